/*
 * Click handler that shows the fragment's appListDialog through the activity's support fragment
 * manager, under the same select_my_app_list tag as the other picker.
 */
package app.component3;

import android.view.View;

public class OpenProductPickerClickListener implements View.OnClickListener {
    public final CtaFormFragment fragment;

    public OpenProductPickerClickListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.appListDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
