package app.ui;

import android.view.View;

/**
 * Holds no state; each click is passed to the owning security dialog.
 */
public class ActionClickListener3 implements View.OnClickListener {
    public final SecurityDialog owner;

    public ActionClickListener3(SecurityDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
