/*
 * Shows the CtaButtonFormDialog's link picker through the host activity's support fragment
 * manager, under the tag select_my_app_list.
 */
package app.ui;

import android.view.View;

public class SelectAppListClickListener implements View.OnClickListener {

    public final CtaButtonFormDialog fragment;

    public SelectAppListClickListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is non-null while the fragment is attached, which holds when its own view is
        // clicked.
        fragment.linkPicker.show(fragment.getActivity().getSupportFragmentManager()
                , "select_my_app_list");
    }
}
