/*
 * Opens the owner's upload-icon dialog when the control is tapped, using the host activity's
 * fragment manager under a fixed tag.
 */
package app.mycomponent;

import android.view.View;

public class MapFormUploadIconClickListener implements View.OnClickListener {
    public final MyComponentMapFormFragment owner;

    public MapFormUploadIconClickListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the fragment has no activity, since then there is no fragment manager
        // to show the dialog with.
        if (owner.getActivity() != null) {
            owner.uploadDialog.show(owner.getActivity().getSupportFragmentManager(), "upload_icon_component");
        }
    }
}
