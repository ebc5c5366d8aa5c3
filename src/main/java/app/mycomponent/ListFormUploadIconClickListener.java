/*
 * On click, opens the list form's icon picker dialog under the tag upload_icon_component, skipping
 * it when the fragment has no activity.
 */
package app.mycomponent;

import android.view.View;

public class ListFormUploadIconClickListener implements View.OnClickListener {

    public final MyComponentListFormFragment fragment;

    public ListFormUploadIconClickListener(MyComponentListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null)
            fragment.iconPickerHelper.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }

}
