/*
 * Shows the map component fragment's controller under the tag upload_icon_component on click, and
 * does nothing when the fragment has no activity, for example after it has detached.
 */
package app.mycomponent;

import android.view.View;

public class UploadIconDialogClickListener implements View.OnClickListener {

    public final MapComponentFormFragment fragment;

    public UploadIconDialogClickListener(MapComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.controller.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
        }
    }
}
