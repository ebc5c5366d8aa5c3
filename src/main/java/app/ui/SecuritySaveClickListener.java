/*
 * Save handler for SecurityDialog. A verifyType of 0 edits the email verification settings and 1
 * edits the phone ones, writing into owner.settings. It then refreshes the matching summary text
 * on the presenter from presenter.appSettings and closes the dialog. Any other verifyType only
 * dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SecuritySaveClickListener implements View.OnClickListener {
    public final SecurityDialog owner;

    public SecuritySaveClickListener(SecurityDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.verifyType == 0) {
            // needVerifiedEmail is parsed from the flag_true and flag_false strings, so those
            // resources must hold integers or parseInt throws NumberFormatException.
            final String trueValue = owner.getString(R.string.flag_true),
                    falseValue = owner.getString(R.string.flag_false);
            owner.settings.needVerifiedEmail = Integer.parseInt(
                    (owner.views.needVerifiedEmailSwitch.isChecked()) ? trueValue : falseValue);

            // If neither radio is checked, verifiedEmailType keeps its old value. The phone radio
            // groups below follow the same rule.
            if(owner.views.typeLinkRadio.isChecked()) {
                owner.settings.verifiedEmailType = 0;
            } else if(owner.views.typeOtpRadio.isChecked()) {
                owner.settings.verifiedEmailType = 1;
            }

            // The summary reads presenter.appSettings, not owner.settings, so it shows the value
            // just saved only when both refer to the same object.
            if(owner.presenter.appSettings.needVerifiedEmail == 1) {
                owner.presenter.views.emailText.setText(owner.presenter.getString(R.string.my_app_setting_need_verified_email_active));
            } else {
                owner.presenter.views.emailText.setText(owner.presenter.getString(R.string.my_app_setting_need_verified_email_no_active));
            }
        } else if (owner.verifyType == 1) {
            if(owner.views.phoneTypeNoRadio.isChecked()) {
                owner.settings.needVerifiedPhone = 0;
            } else if(owner.views.phoneTypeWarnRadio.isChecked()) {
                owner.settings.needVerifiedPhone = 1;
            } else if(owner.views.phoneTypeRequiredRadio.isChecked()) {
                owner.settings.needVerifiedPhone = 2;
            }

            if (owner.views.missCallRadio.isChecked()) {
                // The phone verification method is stored as the string "0" or "1", unlike the
                // integer fields.
                owner.settings.verifiedPhoneType = "0";
            } else if (owner.views.smsRadio.isChecked()) {
                owner.settings.verifiedPhoneType = "1";
            }

            // A value other than 0, 1 or 2 leaves the phone summary text unchanged.
            if(owner.presenter.appSettings.needVerifiedPhone == 0) {
                owner.presenter.views.phoneText.setText(owner.presenter.getString(R.string.my_app_setting_need_verified_phone_no));
            } else if(owner.presenter.appSettings.needVerifiedPhone == 1) {
                owner.presenter.views.phoneText.setText(owner.presenter.getString(R.string.my_app_setting_need_verified_phone_warn));
            } else if(owner.presenter.appSettings.needVerifiedPhone == 2) {
                owner.presenter.views.phoneText.setText(owner.presenter.getString(R.string.my_app_setting_need_verified_phone_required));
            }
        }

        owner.dismiss();
    }
}
