/*
 * Click handler that shows the CtaButtonCreateDialog's paymentPicker through the activity's
 * support fragment manager, under the tag select_my_app_list.
 */
package app.ui;

import android.view.View;

public class OpenSelectAppClickListener implements View.OnClickListener {
    public final CtaButtonCreateDialog fragment;

    public OpenSelectAppClickListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.paymentPicker.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
