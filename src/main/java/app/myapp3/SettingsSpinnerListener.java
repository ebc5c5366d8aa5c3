/*
 * Shows the balance partner type warning when the spinner's first entry is selected and hides it
 * for any other entry; clearing the selection leaves the warning as it was.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MyAppBalanceSettingFragment fragment;

    public SettingsSpinnerListener(final MyAppBalanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (position == 0) {
            fragment.views.warningBalancePartnerType.setVisibility(View.VISIBLE);
        } else {
            fragment.views.warningBalancePartnerType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }

}
