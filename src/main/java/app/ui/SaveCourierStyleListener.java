/*
 * Saves a product-settings dialog's courier driver choices and closes the dialog. On click it
 * records the style from the radio buttons and the radius text in dialog.settings, refreshes the
 * session fragment's style label, then dismisses.
 */
package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.myapp5.ProductSettingFragment;

public class SaveCourierStyleListener implements View.OnClickListener {

    public final ProductSettingsDialog dialog;

    public SaveCourierStyleListener(ProductSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The active radio stores "0" and the all radio stores "1"; with neither checked, the
        // previous style stays.
        if (this.dialog.views.activeRadio.isChecked()) {
            this.dialog.settings.itemCourierDriverStyle = "0";
        } else if (this.dialog.views.allRadio.isChecked()) {
            this.dialog.settings.itemCourierDriverStyle = "1";
        }

        this.dialog.settings.itemCourrierDriverRadius = this.dialog.views.radiusInput.getText().toString();

        ProductSettingFragment session = this.dialog.session;

        // The label is chosen from the fragment's own settings; a null or any other value leaves
        // the label unchanged.
        if (session.settings.itemCourierDriverStyle != null) {
            if (session.settings.itemCourierDriverStyle.equals("0")) {
                session.views.courierStyleText.setText(session.getString(R.string.my_app_setting_item_courrier_driver_style_active));
            } else if (session.settings.itemCourierDriverStyle.equals("1")) {
                session.views.courierStyleText.setText(session.getString(R.string.my_app_setting_item_courrier_driver_style_all));
            }
        }

        this.dialog.dismiss();
    }
}
