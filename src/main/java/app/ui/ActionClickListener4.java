package app.ui;

import android.view.View;

public class ActionClickListener4 implements View.OnClickListener {

    public final SuspendDriverDialog owner;

    public ActionClickListener4(SuspendDriverDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Redraws the dialog with both display flags cleared.
        owner.dismiss();
    }
}
