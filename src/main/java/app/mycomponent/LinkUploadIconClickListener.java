/*
 * Opens the owner's icon picker dialog through the activity's support fragment manager under the
 * tag "upload_icon_component". Nothing happens when the fragment has no activity.
 */
package app.mycomponent;

import android.view.View;

public class LinkUploadIconClickListener implements View.OnClickListener {

    public final MyComponentLinkFragment owner;

    public LinkUploadIconClickListener(MyComponentLinkFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.getActivity() != null) {
            owner.iconPicker.show(owner.getActivity().getSupportFragmentManager(), "upload_icon_component");
        }
    }

}
