/*
 * Reconfigures the partner commission input each time the commission type spinner changes.
 * Position 1 picks the markup-percent texts, position 2 the markup-nominal texts, and every other
 * position the plain percent texts. Each branch sets the message, both hints, a new length filter
 * and the visibility of the maximum-commission layout. Because every branch sets all of these,
 * switching between types never leaves settings from the previous one.
 */
package app.myapp3;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class CommissionTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MyAppBalanceSettingFragment fragment;

    public CommissionTypeSelectedListener(MyAppBalanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 1 allows at most 3 characters and shows the maximum field. Position 2
        // allows 10 characters and hides it. Position 0 allows 3 characters and hides it.
        if (position == 1) {
            this.fragment.views.partnerCommissionTypeMessage.setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_markup_percent));
            // The same hint goes on the layout and on the field itself, so both show matching
            // text.
            this.fragment.views.partnerCommissionLayout.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint));
            this.fragment.views.partnerCommission.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint));
            // setFilters replaces the whole filter array, so the 10-character limit from the
            // nominal branch does not remain.
            this.fragment.views.partnerCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            // Only the markup-percent type shows the maximum-commission layout.
            this.fragment.views.partnerCommissionMaxLayout.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            this.fragment.views.partnerCommissionTypeMessage.setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_markup_nominal));
            this.fragment.views.partnerCommissionLayout.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint_nominal));
            this.fragment.views.partnerCommission.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint_nominal));
            this.fragment.views.partnerCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
            this.fragment.views.partnerCommissionMaxLayout.setVisibility(View.GONE);
        } else {
            this.fragment.views.partnerCommissionTypeMessage.setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_percent));
            this.fragment.views.partnerCommissionLayout.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint));
            this.fragment.views.partnerCommission.setHint(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_hint));
            this.fragment.views.partnerCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            this.fragment.views.partnerCommissionMaxLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected, the input keeps the settings of the last selected type.
        return;
    }

}
