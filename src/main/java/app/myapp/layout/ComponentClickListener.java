/*
 * Opens the fragment's prepared builder dialog under the tag new_component when its view is
 * clicked.
 */
package app.myapp.layout;

import android.view.View;

public class ComponentClickListener implements View.OnClickListener {

    public final MyAppMenuFragment fragment;

    public ComponentClickListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Skipped when the fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.builder.show(fragment.getActivity().getSupportFragmentManager(), "new_component");
        }
    }
}
