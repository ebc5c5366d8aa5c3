/*
 * Expands or collapses the payment info panel on click and flips the arrow icon to match. The
 * panel's current visibility decides which way it goes.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleArrowClickListener implements View.OnClickListener {
    public final PluginConfirmationFragment owner;

    public ToggleArrowClickListener(PluginConfirmationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open, so an INVISIBLE or GONE panel is expanded.
        if (owner.views.paymentInfo.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(owner.views.paymentInfo);
            owner.views.paymentArrow.setImageResource(R.drawable.ic_arrow_down_primary);
        }
        else {
            AppUtils.expand(owner.views.paymentInfo);
            owner.views.paymentArrow.setImageResource(R.drawable.ic_arrow_up_primary);
        }
    }
}
