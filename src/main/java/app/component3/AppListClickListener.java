/*
 * Opens the fragment's product picker as a dialog when the bound view is clicked, using the host
 * activity's fragment manager and the tag select_my_app_list.
 */
package app.component3;

import android.view.View;

public class AppListClickListener implements View.OnClickListener {

    public final CtaCreateFragment fragment;

    public AppListClickListener(CtaCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.productPicker.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
