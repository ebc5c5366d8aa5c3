/*
 * Applies the hide-message choices from an interface user dialog. In mode 0 it writes the switch
 * and message type into settings and refreshes the account fragment's status text; the dialog is
 * dismissed in every mode.
 */
package app.ui;

import android.view.View;

import app.myapp5.MyAppInterfaceUserSettingFragment;
import com.welvevex.buataplikasiandroid.R;

public class HideMessageClickListener implements View.OnClickListener {
  public final InterfaceUserDialog owner;

  public HideMessageClickListener(InterfaceUserDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (owner.mode == 0) {

      String HIDE_TRUE = owner.getString(R.string.flag_true);
      String HIDE_FALSE = owner.getString(R.string.flag_false);

      // The switch is inverted: checked stores flag_false, unchecked stores flag_true, and both
      // strings must parse as integers.
      owner.settings.hideMessage =
          Integer.parseInt(owner.views.hideMessageSwitch.isChecked() ? HIDE_FALSE : HIDE_TRUE);

      // If neither radio button is checked, showMessageType keeps its earlier value.
      if (owner.views.adminTypeButton.isChecked()) {
        owner.settings.showMessageType = 0;
      } else if (owner.views.allUserTypeButton.isChecked()) {
        owner.settings.showMessageType = 1;
      }

      MyAppInterfaceUserSettingFragment account = owner.account;
      // The status text follows account.appSetting.hideMessage, and 0 shows as active.
      if (account.appSetting.hideMessage == 0) {
        account.views.hideMessageText.setText(
            account.getString(R.string.my_app_setting_hide_message_active));
      } else {
        account.views.hideMessageText.setText(
            account.getString(R.string.my_app_setting_hide_message_not_active));
      }
    }

    owner.dismiss();
  }
}
