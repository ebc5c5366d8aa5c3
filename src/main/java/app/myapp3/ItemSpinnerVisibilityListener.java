/*
 * Shows the header logo only while position 1 of the spinner is selected. Every other position,
 * including 0 and 2, hides it with GONE so it takes no layout space.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class ItemSpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {
    public final MyAppPartnerFormFragment fragment;

    public ItemSpinnerVisibilityListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 1) {
            fragment.views.headerLogo.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            fragment.views.headerLogo.setVisibility(View.GONE);
        } else {
            fragment.views.headerLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the selection leaves the logo's visibility as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
