/*
 * Spinner handler for AppSettingDialog. Positions 1 and 2 show the version-value and version-link
 * fields and hide the no-check notice. Position 0, or any other position, does the reverse.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog owner;

    public SpinnerItemSelectedListener(AppSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1:
            case 2:
                owner.views.checkVersionValueLayout.setVisibility(View.VISIBLE);
                owner.views.checkVersionLinkLayout.setVisibility(View.VISIBLE);
                owner.views.noCheckVersion.setVisibility(View.GONE);
                break;
            // The default case shares this branch, so an unexpected position also hides the
            // version fields.
            case 0:
            default:
                owner.views.checkVersionValueLayout.setVisibility(View.GONE);
                owner.views.checkVersionLinkLayout.setVisibility(View.GONE);
                owner.views.noCheckVersion.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
