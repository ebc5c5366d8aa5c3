/*
 * Click handler that empties the map form's store field when it has an Editable, and always resets
 * the fragment's appUid to an empty string.
 */
package app.mycomponent;

import android.view.View;

public class MapCreateClearTextClickListener implements View.OnClickListener {
    public final MyMapCreateFormFragment fragment;

    public MapCreateClearTextClickListener(MyMapCreateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.views.store.getText() != null) {
            this.fragment.views.store.getText().clear();
        }
        this.fragment.appUid = "";
    }
}
