/*
 * Click handler whose action depends on kind: 0 moves the target product fragment to its next page
 * and loads it, and any other value cancels the target dialog.
 */
package app.myapp;

import android.view.View;

import android.content.DialogInterface;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens a page. Every other value treats the target as a DialogInterface.
        switch (kind) {
            case 0: {
                // Load the next page.
                MyAppProductFragment fragment = (MyAppProductFragment) target;
                // The page is advanced before loadViewList so the load uses the new value; for
                // example page 2 becomes 3.
                fragment.setCurrentPage(fragment.getCurrentPage() + 1);
                fragment.loadViewList();
                return;
            }
            default: {
                DialogInterface holder = (DialogInterface) target;
                holder.cancel();
                return;
            }
        }
    }
}
