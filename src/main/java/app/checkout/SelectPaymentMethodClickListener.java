package app.checkout;

import android.view.View;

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
        // The sheet keeps a reference to the owning fragment through paymentMeta.
        paymentMethodSheet.type = 1;
        paymentMethodSheet.paymentMeta = owner;

        // The tag "dialog_select_method" identifies this sheet in the activity's fragment manager.
        paymentMethodSheet.show(owner.getActivity().getSupportFragmentManager(), "dialog_select_method");
        paymentMethodSheet.setStyle(1, R.style.BottomSheetDialogTheme);
        paymentMethodSheet.setCancelable(true);
    }
}
