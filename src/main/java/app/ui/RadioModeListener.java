package app.ui;

import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

public class RadioModeListener implements RadioGroupPlus.OnCheckedChangeListener {

    public final PaymentConfirmDialog fragment;

    public RadioModeListener(PaymentConfirmDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Maps the three radio buttons to paymentMethod 3, 2 and 1. Any other checked id keeps the
     * previous value.
     */
    @Override
    public void onCheckedChanged(RadioGroupPlus group, int checkedId) {
        if (checkedId == fragment.views.transferCheck.getId()) {
            fragment.paymentMethod = 3;
        } else if (checkedId == fragment.views.cashCheck.getId()) {
            fragment.paymentMethod = 2;
        } else if (checkedId == fragment.views.balanceCheck.getId()) {
            fragment.paymentMethod = 1;
        }
    }
}
