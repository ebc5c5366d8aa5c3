package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

/** Button listener to show an info popup about showing the customer phone to drivers */
public class ShowCustomerPhoneClickListener implements View.OnClickListener {
  public final DriverSettingFragment fragment;

  public ShowCustomerPhoneClickListener(DriverSettingFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only shows an explanation sheet. It does not change the setting.
   */
  @Override
  public void onClick(View view) {
    PopupHelper.showMessageSheet(
      fragment.getContext(),
      fragment.getString(R.string.my_app_driver_setting_popup_driver_show_customer_phone_title),
      fragment.getString(R.string.my_app_driver_setting_popup_driver_show_customer_phone_message)
    );
  }
}
