/*
 * Opens a PaymentMethodSheet on click. It is shown through the activity's support fragment
 * manager, bottom-sheet styled and cancelable.
 */
package app.checkout;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.PaymentMethodSheet;

public class SelectPaymentMethodClickListener implements View.OnClickListener {
    public final CheckoutDomainFragment owner;

    public SelectPaymentMethodClickListener(CheckoutDomainFragment checkoutDomainFragment) {
        owner = checkoutDomainFragment;
    }

    @Override
    public void onClick(View v) {
        PaymentMethodSheet paymentMethodSheet = new PaymentMethodSheet();
        // Sets type 1 and passes the checkout fragment as paymentMeta, so the sheet works with
        // that fragment when a method is chosen.
        paymentMethodSheet.type = 1;
        paymentMethodSheet.paymentMeta = owner;

        paymentMethodSheet.show(owner.getActivity().getSupportFragmentManager(), "dialog_select_method");
        paymentMethodSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        paymentMethodSheet.setCancelable(true);
    }
}
