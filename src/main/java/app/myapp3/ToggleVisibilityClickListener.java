/*
 * Toggles the payment info section of PaymentConfirmationFragment. A visible section is collapsed
 * and the arrow points down; any other state, invisible or gone, is expanded with the arrow
 * pointing up. Visibility is read afresh on every click.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    public final PaymentConfirmationFragment holder;

    public ToggleVisibilityClickListener(PaymentConfirmationFragment confirmationFragment) {
        holder = confirmationFragment;
    }

    @Override
    public void onClick(View view) {
        if (holder.viewHolder.paymentInfo.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(holder.viewHolder.paymentInfo);
            holder.viewHolder.paymentArrow.setImageResource(R.drawable.ic_arrow_down_primary);
        } else {
            AppUtils.expand(holder.viewHolder.paymentInfo);
            holder.viewHolder.paymentArrow.setImageResource(R.drawable.ic_arrow_up_primary);
        }
    }
}
