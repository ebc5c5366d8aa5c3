/*
 * Opens the CTA menu fragment's mediaPicker under the tag upload_icon_component through the
 * activity's support fragment manager on click; the clicked view is not used.
 */
package app.mycomponent;

import android.view.View;

public class UploadIconButtonClickListener implements View.OnClickListener {

    public final MyComponentCtaMenuFormFragment fragment;

    public UploadIconButtonClickListener(MyComponentCtaMenuFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mediaPicker.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}
