package app.mycomponent;

import android.view.View;

public class CustomFormUploadIconClickListener implements View.OnClickListener {
    public final MyComponentCustomFormFragment2 fragment;

    public CustomFormUploadIconClickListener(MyComponentCustomFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when detached, because the dialog needs the activity's fragment manager. The tag
        // names it there.
        if (fragment.getActivity() != null) {
            fragment.uploader.show(
                fragment.getActivity().getSupportFragmentManager(),
                "upload_icon_component"
            );
        }
    }
}
