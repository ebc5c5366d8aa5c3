/*
 * On click, shows the fragment's iconUploader through the activity's support fragment manager
 * under the tag "upload_icon_component". It does nothing once the fragment has no activity.
 */
package app.mycomponent;

import android.view.View;

public class IconChooserClickListener implements View.OnClickListener {

    public final MyComponentCustomFormFragment fragment;

    public IconChooserClickListener(MyComponentCustomFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.iconUploader.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
        }
    }

}
