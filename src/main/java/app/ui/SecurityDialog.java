/*
 * Bottom sheet for an app's security settings. It shows either the email or the phone verification
 * section according to verifyType. It seeds the switch, radios and section visibility from the
 * settings model, formats the price warnings and the balance, and wires listeners that each
 * receive this dialog. The caller must set verifyType, settings and balance before the view is
 * created, since onCreateView reads them directly, and settings must be non-null. The views holder
 * is kept both in the views field and as the root view's tag.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.myapp5.MyAppSecurityFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class SecurityDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView and null until then.
     */
    public SecurityViews views;

    /**
     * 0 shows the email section and 1 the phone section; any other value changes neither a section
     * nor the title.
     */
    public int verifyType;
    public MyAppSecurityFragment presenter;
    /**
     * Balance as a decimal integer string, or null to leave the balance text untouched.
     */
    public String balance;
    public AppConfigModel settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_security, container, false);

        views = new SecurityViews(view);
        view.setTag(views);

        if (verifyType == 0) {
            views.verifiedEmailLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_need_verified_email));
        } else if (verifyType == 1) {
            views.verifiedPhoneLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_need_verified_phone));
        }

        // A needVerifiedEmail of 1 means on; any other value turns the switch off and hides the
        // email type group.
        views.needVerifiedEmailSwitch.setChecked(settings.needVerifiedEmail == 1);
        if (settings.needVerifiedEmail == 1) {
            views.verifiedEmailTypeGroup.setVisibility(View.VISIBLE);
        } else {
            views.verifiedEmailTypeGroup.setVisibility(View.GONE);
        }
        // The listener is attached after setChecked, so setting the initial state does not fire
        // it.
        views.needVerifiedEmailSwitch.setOnCheckedChangeListener(new CheckedVisibilityListener(SecurityDialog.this));

        // 0 checks the link radio and 1 the OTP radio; other values check neither.
        if (settings.verifiedEmailType == 0) {
            views.typeLinkRadio.setChecked(true);
        } else if (settings.verifiedEmailType == 1) {
            views.typeOtpRadio.setChecked(true);
        }

        // 0 means no phone verification and hides the type layout; 1 and 2 check warn or required
        // and show it; other values change nothing.
        if (settings.needVerifiedPhone == 0) {
            views.phoneTypeNoRadio.setChecked(true);
            views.verifiedPhoneTypeLayout.setVisibility(View.GONE);
        } else if (settings.needVerifiedPhone == 1) {
            views.phoneTypeWarnRadio.setChecked(true);
            views.verifiedPhoneTypeLayout.setVisibility(View.VISIBLE);
        } else if (settings.needVerifiedPhone == 2) {
            views.phoneTypeRequiredRadio.setChecked(true);
            views.verifiedPhoneTypeLayout.setVisibility(View.VISIBLE);
        }

        // Both warnings share one format string, each filled with its own price using the default
        // locale.
        views.smsWarningText.setText(String.format(Locale.getDefault(), getString(R.string.my_app_setting_need_verified_phone_warning), settings.smsPrice));
        views.missCallWarningText.setText(String.format(Locale.getDefault(), getString(R.string.my_app_setting_need_verified_phone_warning), settings.misscallPrice));

        // Only "0" and "1" are recognised. A null type is set to "0" in the settings model itself,
        // so the default stays after the dialog closes.
        if (settings.verifiedPhoneType != null) {
            if (settings.verifiedPhoneType.equals("0")) {
                views.missCallRadio.setChecked(true);
            } else if (settings.verifiedPhoneType.equals("1")) {
                views.smsRadio.setChecked(true);
            }
        } else {
            settings.verifiedPhoneType = "0";
            views.missCallRadio.setChecked(true);
        }

        // Attached after the initial radio check, so setting the default does not trigger it.
        views.phoneTypeGroup.setOnCheckedChangeListener(new PhoneTypeCheckListener(SecurityDialog.this));

        if (balance != null) {
            // The number is grouped using the default locale, so 1500000 becomes 1,500,000 in an
            // English locale and is shown as Rp 1,500,000. A non-integer string makes parseInt
            // throw.
            String s = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(balance));
            views.balanceText.setText(String.format(Locale.getDefault(), "Rp %s", s));
        }

        views.topUpButton.setOnClickListener(new SecurityTopUpClickListener(SecurityDialog.this));
        views.saveButton.setOnClickListener(new SecuritySaveClickListener(SecurityDialog.this));
        views.backImage.setOnClickListener(new SecurityBackClickListener(SecurityDialog.this));

        return view;
    }

    /**
     * Holds the widgets of the dialog_security layout, each looked up once from the root view.
     */
    public static class SecurityViews {
        public final TextView titleText;
        public final ImageView backImage;
        public final Button saveButton;
        public final LinearLayout verifiedEmailLayout;
        public final RadioButton typeLinkRadio;
        public final RadioButton typeOtpRadio;
        public final RadioGroup verifiedEmailTypeGroup;
        public final CustomFontSwitch needVerifiedEmailSwitch;
        public final RadioButton phoneTypeNoRadio;
        public final RadioButton phoneTypeWarnRadio;
        public final RadioButton phoneTypeRequiredRadio;
        public final LinearLayout verifiedPhoneLayout;
        public final RadioGroup phoneTypeGroup;
        public final RadioButton missCallRadio;
        public final RadioButton smsRadio;
        public final LinearLayout verifiedPhoneTypeLayout;
        public final TextView missCallWarningText;
        public final TextView smsWarningText;
        public final TextView balanceText;
        public final Button topUpButton;

        public SecurityViews(View view) {
            titleText = view.findViewById(R.id.security_title);
            backImage = view.findViewById(R.id.security_back);
            saveButton = view.findViewById(R.id.security_save);

            verifiedEmailLayout = view.findViewById(R.id.verified_email_layout);
            needVerifiedEmailSwitch = view.findViewById(R.id.need_verified_email_switch);
            verifiedEmailTypeGroup = view.findViewById(R.id.verified_email_type);
            typeLinkRadio = view.findViewById(R.id.type_link);
            typeOtpRadio = view.findViewById(R.id.type_otp);

            verifiedPhoneLayout = view.findViewById(R.id.verified_phone_layout);
            phoneTypeGroup = view.findViewById(R.id.phone_type_layout);
            phoneTypeNoRadio = view.findViewById(R.id.phone_type_no);
            phoneTypeWarnRadio = view.findViewById(R.id.phone_type_warn);
            phoneTypeRequiredRadio = view.findViewById(R.id.phone_type_required);
            verifiedPhoneTypeLayout = view.findViewById(R.id.verified_phone_type_layout);
            missCallRadio = view.findViewById(R.id.verified_phone_type_miss_call);
            smsRadio = view.findViewById(R.id.verified_phone_type_sms);
            missCallWarningText = view.findViewById(R.id.verified_phone_type_miss_call_warning);
            smsWarningText = view.findViewById(R.id.verified_phone_type_sms_warning);

            balanceText = view.findViewById(R.id.balance_value);
            topUpButton = view.findViewById(R.id.top_up_button);
        }
    }
}
