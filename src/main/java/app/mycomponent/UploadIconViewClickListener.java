/*
 * Shows the Ppob component fragment's controller under the tag upload_icon_component through the
 * activity's support fragment manager when clicked.
 */
package app.mycomponent;

import android.view.View;

public class UploadIconViewClickListener implements View.OnClickListener {

    public final PpobComponentFormFragment fragment;

    public UploadIconViewClickListener(PpobComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}
