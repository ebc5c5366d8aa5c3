/*
 * On click, shows the component form's icon uploader dialog on the host activity's fragment
 * manager, tagged upload_icon_component.
 */
package app.mycomponent;

import android.view.View;

public class ShowIconUploaderClickListener implements View.OnClickListener {

    public final MyComponentFormFragment fragment;

    public ShowIconUploaderClickListener(MyComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.iconUploader.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }

}
