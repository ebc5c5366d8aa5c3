package app.ui;

import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

public class RadioModeListener implements RadioGroupPlus.OnCheckedChangeListener {

    public final PaymentConfirmDialog fragment;

    public RadioModeListener(PaymentConfirmDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Maps the transfer, cash and balance buttons to paymentMethod 1, 2 and 3, the payment types
     * that ConfirmInvoiceDialog and the invoice list read. Any other checked id keeps the previous
     * value.
     */
    @Override
    public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
        if (checkedId == fragment.views.transferCheck.getId()) {
            fragment.paymentMethod = 1;
        } else if (checkedId == fragment.views.cashCheck.getId()) {
            fragment.paymentMethod = 2;
        } else if (checkedId == fragment.views.balanceCheck.getId()) {
            fragment.paymentMethod = 3;
        }
    }
}
