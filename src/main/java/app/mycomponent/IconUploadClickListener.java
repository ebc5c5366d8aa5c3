/*
 * Click listener that shows the text form's componentPresenter dialog through the activity's
 * support fragment manager, under the tag upload_icon_component.
 */
package app.mycomponent;

import android.view.View;

public class IconUploadClickListener implements View.OnClickListener {
    public final MyComponentTextFormFragment fragment;

    public IconUploadClickListener(MyComponentTextFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.componentPresenter.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}
