package app.myapp;

import android.view.View;

import app.component.ComponentGridHolder;

/**
 * One listener for two actions. The target's type must match kind, or the cast fails on click.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens a page. Every other value treats the target as a ComponentGridHolder.
        switch (kind) {
            case 0: {
                // Load the next page.
                MyAppProductFragment fragment = (MyAppProductFragment) target;
                // The page is advanced before loading, so loadViewList sees the new value.
                fragment.currentPage++;
                fragment.loadViewList();
                return;
            }
            default: {
                ComponentGridHolder holder = (ComponentGridHolder) target;
                holder.cancel();
                return;
            }
        }
    }
}
