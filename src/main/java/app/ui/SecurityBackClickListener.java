/*
 * Click handler that closes the security dialog by dismissing it.
 */
package app.ui;

import android.view.View;

public class SecurityBackClickListener implements View.OnClickListener {
    public final SecurityDialog owner;

    public SecurityBackClickListener(SecurityDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
