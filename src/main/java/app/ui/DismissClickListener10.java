package app.ui;

import android.view.View;

public class DismissClickListener10 implements View.OnClickListener {
  public final SuspendPartnerDialog owner;

  public DismissClickListener10(SuspendPartnerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }
}
