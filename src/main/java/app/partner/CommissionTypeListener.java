/*
 * Reconfigures the commission part of the partner form whenever the commission-type spinner
 * changes. Each spinner position sets the explanatory message, the commission field's hint and its
 * length limit, and whether the maximum-value field is shown. Every branch writes the hint, the
 * limit and the max-value visibility, so no setting carries over from the previously chosen type.
 */
package app.partner;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

public class CommissionTypeListener implements AdapterView.OnItemSelectedListener {

    public final PartnerFormFragment fragment;

    public CommissionTypeListener(@NonNull PartnerFormFragment newFragment) {
        this.fragment = newFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the percent type. The 3-character limit fits a value such as 100, and the
        // maximum-value field is hidden.
        if (position == 0) {
            this.fragment.views.commissionTypeMessage.setVisibility(View.VISIBLE);
            this.fragment.views.commissionTypeMessage
                .setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_percent));
            this.fragment.views.commissionLayout
                .setHint(this.fragment.getString(R.string.account_profile_form_commission_hint));
            this.fragment.views.commissionField
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            this.fragment.views.maxValueLayout.setVisibility(View.GONE);
        } else if (position == 1) {
            this.fragment.views.commissionTypeMessage.setVisibility(View.VISIBLE);
            this.fragment.views.commissionTypeMessage
                .setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_markup_percent));
            this.fragment.views.commissionLayout
                .setHint(this.fragment.getString(R.string.account_profile_form_commission_hint));
            this.fragment.views.commissionField
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            this.fragment.views.maxValueLayout.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            this.fragment.views.commissionTypeMessage.setVisibility(View.VISIBLE);
            this.fragment.views.commissionTypeMessage
                    .setText(this.fragment.getString(R.string.my_app_balance_setting_partner_commission_type_message_markup_nominal));
            this.fragment.views.commissionLayout
                    .setHint(this.fragment.getString(R.string.account_profile_form_commission_hint_nominal));
            this.fragment.views.commissionField
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            this.fragment.views.maxValueLayout.setVisibility(View.GONE);
        } else {
            this.fragment.views.commissionTypeMessage.setVisibility(View.GONE);
            this.fragment.views.commissionLayout
                .setHint(this.fragment.getString(R.string.account_profile_form_commission_hint));
            this.fragment.views.commissionField
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            this.fragment.views.maxValueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
