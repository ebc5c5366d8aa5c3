/*
 * Shows the form's header logo only when the spinner's entry at position 1 is chosen, and hides it
 * for every other position.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class VisibilitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MyAppDriverFormFragment host;

    public VisibilitySpinnerListener(MyAppDriverFormFragment host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Positions 0, 2 and beyond all give GONE, so the hidden logo takes no space in the
        // layout.
        if (position == 1) {
            host.views.headerLogo.setVisibility(View.VISIBLE);
        }
        else if (position == 2) {
            host.views.headerLogo.setVisibility(View.GONE);
        }
        else {
            host.views.headerLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
