/*
 * Click listener that dismisses its product settings dialog, whichever view was clicked.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
  public final ProductSettingsDialog owner;

  public ButtonClickListener(ProductSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }
}
