/*
 * Keeps the order switch's label in step with its state: the active text when it is checked, the
 * inactive text otherwise.
 */
package app.partner;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

public class OrderSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final PartnerFormFragment fragment;

    public OrderSwitchListener(@NonNull PartnerFormFragment newFragment) {
        this.fragment = newFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // It runs on user taps and also on setChecked calls that change the state, such as the one
        // in populate, so the label follows the loaded data.
        if (isChecked) {
            this.fragment.views.orderSwitch
                    .setText(this.fragment.getString(R.string.account_profile_form_order_active));
        } else {
            this.fragment.views.orderSwitch
                    .setText(this.fragment.getString(R.string.account_profile_form_order_inactive));
        }
    }
}
