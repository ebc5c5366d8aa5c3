/*
 * Click handler that shows the fragment's botListDialog through the activity's support fragment
 * manager, under the tag select_my_app_list; botListDialog must be set before the click.
 */
package app.component3;

import android.view.View;

public class OpenOtherPickerClickListener implements View.OnClickListener {
    public final CtaFormFragment fragment;

    public OpenOtherPickerClickListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.botListDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
