/*
 * Switches the white-label form between two states by spinner position. Position 0 shows
 * forgotPasswordLayout and hides warningMessage; any other position does the opposite. Clearing
 * the selection changes nothing.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WhiteLabelFragment owner;

    public SpinnerSelectionListener(WhiteLabelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
        // Only the first entry counts as special. Example: position 1 or 3 both hide the layout
        // and show the warning.
        if (position == 0) {
            this.owner.binding.forgotPasswordLayout.setVisibility(View.VISIBLE);
            this.owner.binding.warningMessage.setVisibility(View.GONE);
        } else {
            this.owner.binding.forgotPasswordLayout.setVisibility(View.GONE);
            this.owner.binding.warningMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
