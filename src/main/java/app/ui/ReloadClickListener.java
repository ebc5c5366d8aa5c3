/*
 * Click handler that only dismisses its PointAdjustDialog; it starts no reload itself.
 */
package app.ui;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {

    public final PointAdjustDialog owner;

    public ReloadClickListener(PointAdjustDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
