/*
 * On click, empties the store input field and resets the fragment's iconName to an empty string,
 * so no stale icon name stays with the cleared text.
 */
package app.mycomponent;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
    public final MyMapFormFragment fragment;

    public ClearTextClickListener(MyMapFormFragment mapForm) {
        fragment = mapForm;
    }

    @Override
    public void onClick(View v) {
        // Only the clear call is guarded; iconName is reset even when the field has no editable
        // text.
        if (fragment.views.storeInput.getText() != null) {
            fragment.views.storeInput.getText().clear();
        }
        fragment.iconName = "";
    }
}
