/*
 * Opens the voucher edit dialog for the tapped row. Before showing it, the listener copies in the
 * app id from discountState, the voucher's id, partner id and name, the voucher itself, and the
 * discount fragment as its partner selector.
 */
package app.discount;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.Voucher;
import app.myapp3.MyAppDiscountFragment;
import app.ui.DiscountEditDialog;

public class DiscountEditClickListener implements View.OnClickListener
{
    public final DiscountAdapter holder;
    public final Voucher discount;

    public DiscountEditClickListener(DiscountAdapter holder, Voucher voucher)
    {
        this.holder = holder;
        this.discount = voucher;
    }

    @Override
    public void onClick(View view)
    {
        DiscountEditDialog discountUpdateDialog = new DiscountEditDialog();

        // Set up transfer data
        String appUniqueId = holder.discountState.uniqueId;
        String discountUniqueId = discount.uniqueId;
        String partnerId = discount.partnerViewUid;
        String partnerName = discount.partnerName;
        MyAppDiscountFragment discountFragment = holder.discountFragment;
        // All fields are set before show, so the dialog already holds them when the fragment
        // manager creates it.
        discountUpdateDialog.appUniqueId = appUniqueId;
        discountUpdateDialog.discountUniqueId = discountUniqueId;
        discountUpdateDialog.partnerId = partnerId;
        discountUpdateDialog.partnerName = partnerName;
        discountUpdateDialog.discountData = discount;
        discountUpdateDialog.partnerSelector = discountFragment;

        // The context must be an AppCompatActivity, because its support fragment manager hosts the
        // dialog under the tag discount_update_dialog.
        discountUpdateDialog.show(((AppCompatActivity) holder.context).getSupportFragmentManager(), "discount_update_dialog");
        discountUpdateDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
    }
}
