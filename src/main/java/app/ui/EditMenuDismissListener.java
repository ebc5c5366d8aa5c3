/*
 * Click handler that dismisses the EditMenuDialog passed to its constructor.
 */
package app.ui;

import android.view.View;

public class EditMenuDismissListener implements View.OnClickListener {

    public final EditMenuDialog fragment;

    public EditMenuDismissListener(EditMenuDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }

}
