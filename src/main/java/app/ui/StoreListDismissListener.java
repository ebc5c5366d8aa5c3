/*
 * Closes the owning store list bottom sheet when its view is clicked.
 */
package app.ui;

import android.view.View;

public class StoreListDismissListener implements View.OnClickListener {
    public final StoreListBottomSheet owner;

    public StoreListDismissListener(StoreListBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
