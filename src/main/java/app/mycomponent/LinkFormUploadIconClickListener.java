/*
 * Opens the link form's upload-icon preview dialog when the icon is tapped, showing it under the
 * tag "upload_icon_component".
 */
package app.mycomponent;

import android.view.View;

public class LinkFormUploadIconClickListener implements View.OnClickListener {

    public final MyComponentLinkFormFragment fragment;

    public LinkFormUploadIconClickListener(MyComponentLinkFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity and so no fragment manager; the tap then does
        // nothing.
        if (fragment.getActivity()!=null) {
            fragment.previewLoader.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
        }
    }
}
