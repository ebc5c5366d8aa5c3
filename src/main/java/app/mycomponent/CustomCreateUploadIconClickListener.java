/*
 * On click, shows the fragment's uploader dialog through the activity's support fragment manager
 * under the tag "upload_icon_component".
 */
package app.mycomponent;

import android.view.View;

public class CustomCreateUploadIconClickListener implements View.OnClickListener {
    public final MyComponentCustomCreateFormFragment fragment;

    public CustomCreateUploadIconClickListener(MyComponentCustomCreateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment manager comes from the activity, so the click does nothing while the
        // fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.uploader.show(
                fragment.getActivity().getSupportFragmentManager(),
                "upload_icon_component"
            );
        }
    }
}
