/*
 * Shows the HTML fragment's formController through the activity's support fragment manager under
 * the tag upload_icon_component when clicked; the clicked view itself is ignored.
 */
package app.mycomponent;

import android.view.View;

public class HtmlUploadIconClickListener implements View.OnClickListener {

    public final MyComponentHtmlFragment fragment;

    public HtmlUploadIconClickListener(MyComponentHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.formController.show(fragment.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}
