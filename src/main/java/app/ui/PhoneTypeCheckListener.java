/*
 * Shows the SecurityDialog's verified-phone-type layout when the phone-type radio group selects
 * required or warn, and sets it GONE for the no option. Any other id, including -1 when the check
 * is cleared, leaves visibility unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.welvevex.buataplikasiandroid.R;

public class PhoneTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SecurityDialog fragment;
    public PhoneTypeCheckListener(SecurityDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.phone_type_no:
                fragment.views.verifiedPhoneTypeLayout.setVisibility(View.GONE);
                break;
            case R.id.phone_type_required:
                fragment.views.verifiedPhoneTypeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.phone_type_warn:
                fragment.views.verifiedPhoneTypeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
