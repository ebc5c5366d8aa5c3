/*
 * Click handler that dismisses the popup info dialog it belongs to; it is attached to the close
 * icon.
 */
package app.ui;

import android.view.View;

public class PopupCloseClickListener implements View.OnClickListener {
    public final PopupInfoDialogFragment owner;

    public PopupCloseClickListener(PopupInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
