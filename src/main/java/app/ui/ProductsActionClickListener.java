/*
 * Clicking only calls setupTabs() on the SetTabDialog passed in.
 */
package app.ui;

import android.view.View;

public class ProductsActionClickListener implements View.OnClickListener {
    public final SetTabDialog fragment;

    public ProductsActionClickListener(SetTabDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.setupTabs();
    }
}
