/*
 * Opens the fragment's other picker when clicked, through the host activity's fragment manager,
 * under the same select_my_app_list tag the product picker uses.
 */
package app.component3;

import android.view.View;

public class ComponentListClickListener implements View.OnClickListener {

    public final CtaCreateFragment fragment;

    public ComponentListClickListener(CtaCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.otherPicker.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
