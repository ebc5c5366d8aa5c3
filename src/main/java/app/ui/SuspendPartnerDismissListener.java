/*
 * Click listener that only dismisses its suspend-partner dialog, ignoring the clicked view; it
 * keeps no other state.
 */
package app.ui;

import android.view.View;

public class SuspendPartnerDismissListener implements View.OnClickListener {
  public final SuspendPartnerDialog owner;

  public SuspendPartnerDismissListener(SuspendPartnerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }
}
