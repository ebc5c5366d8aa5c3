/*
 * Click handler that calls the owning form fragment's controller.show with the hosting activity's
 * support fragment manager and the tag "upload_icon_component".
 */
package app.mycomponent;

import android.view.View;

public class PpobFormUploadIconClickListener implements View.OnClickListener {

    public final MyComponentPpobFormFragment fragment;

    public PpobFormUploadIconClickListener(MyComponentPpobFormFragment formFragment) {
        fragment = formFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}
