/*
 * Sets the layout's font color to -1 and redraws the color settings so the cleared value shows at
 * once.
 */
package app.myapp.layout;

import android.view.View;

public class ClearSelectionClickListener implements View.OnClickListener {

    public final SettingsColorFragment fragment;

    public ClearSelectionClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clear selection
        fragment.layout.colorFont = -1;
        fragment.refreshLayout();
    }
}
