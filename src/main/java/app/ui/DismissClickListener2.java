package app.ui;

import android.view.View;

/**
 * Forwards every click to the owning sheet and ignores the clicked view.
 */
public class DismissClickListener2 implements View.OnClickListener {
    public final StoreListBottomSheet owner;

    public DismissClickListener2(StoreListBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
