/*
 * Opens the dialog's product picker under the tag "select_my_app_list", using the hosting
 * activity's support fragment manager. productPicker must already be set.
 */
package app.ui;

import android.view.View;

public class OpenAppSelectClickListener implements View.OnClickListener {
    public final CtaButtonCreateDialog fragment;

    public OpenAppSelectClickListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.productPicker.show(this.fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
