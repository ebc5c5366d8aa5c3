/*
 * Click handler that dismisses the ShowStoreDialog passed to its constructor.
 */
package app.ui;

import android.view.View;

public class CloseIconListener implements View.OnClickListener {

    public final ShowStoreDialog fragment;

    public CloseIconListener(ShowStoreDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
