/*
 * Opens the component editor for whatever index the menu adapter reports as selected, passing that
 * index through as is.
 */
package app.myapp.layout;

import android.view.View;

public class ComponentMenuClickListener implements View.OnClickListener {

    public final MyAppMenuFragment fragment;

    public ComponentMenuClickListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openComponentEditor(fragment.adapter.getSelectedIndex());
    }
}
