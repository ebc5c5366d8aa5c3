/*
 * Click listener that closes its suspend-driver dialog whatever view is clicked; it holds nothing
 * but that dialog.
 */
package app.ui;

import android.view.View;

public class SuspendDriverDismissListener implements View.OnClickListener {

    public final SuspendDriverDialog owner;

    public SuspendDriverDismissListener(SuspendDriverDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog.
        owner.dismiss();
    }
}
