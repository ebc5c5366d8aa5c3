/*
 * Starts another product load for the fragment each time the reload button is clicked.
 */
package category;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {

    public final ProductFragment fragment;

    public ReloadClickListener(final ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.loadProducts();
    }
}
