package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Copies the open section of the settings dialog into shopSettings, chosen by settingType 0–11,
 * then refreshes that section's preview on the controller where there is one. An unknown
 * settingType writes nothing but still reaches applyChanges.
 */
public class SettingsClickListener implements View.OnClickListener {

    public final OrderSettingDialog settingsForm;

    public SettingsClickListener(OrderSettingDialog settingsForm) {
        this.settingsForm = settingsForm;
    }

    @Override
    public void onClick(View v) {
        if (settingsForm.settingType == 0) {
            // An empty field stores 0. Any other text must parse as an int, or Integer.parseInt
            // throws NumberFormatException, which this method does not catch.
            if (settingsForm.views.maxOrderInput.getText().toString().isEmpty()) {
                settingsForm.shopSettings.minOrderPrice = 0;
            } else {
                settingsForm.shopSettings.minOrderPrice = Integer.parseInt(settingsForm.views.maxOrderInput.getText().toString());
            }
            // Update preview
            settingsForm.controller.views.maxOrderText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(settingsForm.controller.settings.minOrderPrice)));
        } else if (settingsForm.settingType == 1) {
            // If neither radio is checked, orderType keeps its previous value.
            if (settingsForm.views.systemRadio.isChecked()) {
                settingsForm.shopSettings.orderTypeId = 0;
            } else if (settingsForm.views.manualRadio.isChecked()) {
                settingsForm.shopSettings.orderTypeId = 1;
            }
            // Update preview
            if (settingsForm.controller.settings.orderTypeId == 0) {
                settingsForm.controller.views.orderTypeText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_type_system));
                // The system-order layout is shown only for order type 0 and hidden for any other
                // value.
                settingsForm.controller.views.systemOrderLayout.setVisibility(View.VISIBLE);
            } else {
                settingsForm.controller.views.orderTypeText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_type_manual));
                settingsForm.controller.views.systemOrderLayout.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 2) {
            // Both flag resources are parsed with Integer.parseInt below, so each must hold
            // integer text or every flag line throws.
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // A checked box stores the parsed flag_true value and an unchecked box stores the
            // parsed flag_false value.
            settingsForm.shopSettings.paymentJj = Integer.parseInt(settingsForm.views.acceptCashCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.paymentSeller = Integer.parseInt(settingsForm.views.acceptTransferCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.useConfirmationCode = Integer.parseInt(settingsForm.views.acceptQrisCheck.isChecked() ? prefixTrue : prefixFalse);
            // notes sits among the flags but is stored as raw text, and an empty string is
            // allowed.
            settingsForm.shopSettings.paymentSellerNote = settingsForm.views.noteInput.getText().toString();
            settingsForm.shopSettings.paymentManual = Integer.parseInt(settingsForm.views.acceptCardCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.paymentConfirmMethod = Integer.parseInt(settingsForm.views.requireConfirmCheck.isChecked() ? prefixTrue : prefixFalse);
        } else if (settingsForm.settingType == 3) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // This flag follows the same parsed-resource rule, and the preview below treats only 1
            // as active.
            settingsForm.shopSettings.courrierBusyHourFlag = Integer.parseInt(settingsForm.views.busyHourCheck.isChecked() ? prefixTrue : prefixFalse);
            // Start and end are stored as the raw input text, with no format check.
            settingsForm.shopSettings.courrierBusyHourStartTime = settingsForm.views.busyStartInput.getText().toString();
            settingsForm.shopSettings.courrierBusyHourEndTime = settingsForm.views.busyEndInput.getText().toString();
            // An empty limit stores 0. Other text must parse as an int.
            if (settingsForm.views.busyLimitInput.getText().toString().equals("")) {
                settingsForm.shopSettings.courrierBusyHourPercent = 0;
            } else {
                settingsForm.shopSettings.courrierBusyHourPercent = Integer.parseInt(settingsForm.views.busyLimitInput.getText().toString());
            }
            // Update preview
            if (settingsForm.controller.settings.courrierBusyHourFlag == 1) {
                settingsForm.controller.views.busyHourStatusText.setText(settingsForm.controller.getString(R.string.my_app_setting_busy_hour_active));
                settingsForm.controller.views.busyHourInfoText.setVisibility(View.VISIBLE);
                // The info string takes start, end and limit as its three format arguments, in
                // that order.
                settingsForm.controller.views.busyHourInfoText.setText(String.format(Locale.getDefault(), settingsForm.controller.getString(R.string.my_app_setting_busy_hour_info), settingsForm.controller.settings.courrierBusyHourStartTime, settingsForm.controller.settings.courrierBusyHourEndTime, settingsForm.controller.settings.courrierBusyHourPercent));
            } else {
                settingsForm.controller.views.busyHourStatusText.setText(settingsForm.controller.getString(R.string.my_app_setting_busy_hour_not_active));
                // Hidden whenever busyHourActive is anything other than 1.
                settingsForm.controller.views.busyHourInfoText.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 4) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // Seven checkbox flags, each storing the parsed flag_true or flag_false value.
            settingsForm.shopSettings.expeditionJnt = Integer.parseInt(settingsForm.views.flagStockCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionJne = Integer.parseInt(settingsForm.views.flagPriceCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionTiki = Integer.parseInt(settingsForm.views.flagWeightCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionPos = Integer.parseInt(settingsForm.views.flagDiscountCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionWahana = Integer.parseInt(settingsForm.views.flagInsuranceCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionSicepat = Integer.parseInt(settingsForm.views.flagPhotoCheck.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionCod = Integer.parseInt(settingsForm.views.flagSignatureCheck.isChecked() ? prefixTrue : prefixFalse);
            // An empty minimum stock stores 0.
            if (settingsForm.views.minStockInput.getText().toString().equals("")) {
                settingsForm.shopSettings.expeditionCodCost = 0;
            } else {
                settingsForm.shopSettings.expeditionCodCost = Integer.parseInt(settingsForm.views.minStockInput.getText().toString());
            }
            settingsForm.shopSettings.textCod = settingsForm.views.closingNoteInput.getText().toString();
            // The controller takes the dialog's expeditionCodes reference as is. Null hides the
            // preview, and any non-null value, even an empty one, shows it.
            settingsForm.controller.expeditionText = settingsForm.expeditionCodes;
            if (settingsForm.controller.expeditionText != null) {
                settingsForm.controller.views.expeditionTextView.setVisibility(View.VISIBLE);
                settingsForm.controller.views.expeditionTextView.setText(settingsForm.controller.expeditionText);
            } else {
                settingsForm.controller.views.expeditionTextView.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 5) {
            // With no radio checked, timezone is unchanged. The preview sets text only for 0, 1
            // and 2, so any other value leaves the old text.
            if (settingsForm.views.wibRadio.isChecked()) {
                settingsForm.shopSettings.timezone = 0;
            } else if (settingsForm.views.witaRadio.isChecked()) {
                settingsForm.shopSettings.timezone = 1;
            } else if (settingsForm.views.witRadio.isChecked()) {
                settingsForm.shopSettings.timezone = 2;
            }
            // Update preview
            if (settingsForm.controller.settings.timezone == 0) {
                settingsForm.controller.views.timezoneText.setText(settingsForm.controller.getString(R.string.my_app_setting_timezone_wib));
            } else if (settingsForm.controller.settings.timezone == 1) {
                settingsForm.controller.views.timezoneText.setText(settingsForm.controller.getString(R.string.my_app_setting_timezone_wita));
            } else if (settingsForm.controller.settings.timezone == 2) {
                settingsForm.controller.views.timezoneText.setText(settingsForm.controller.getString(R.string.my_app_setting_timezone_wit));
            }
        } else if (settingsForm.settingType == 6) {
            // Each of the eight quotas stores 0 when its field is empty and otherwise must parse
            // as an int.
            if (settingsForm.views.quota1Input.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmSupplierWarning = 0;
            } else {
                settingsForm.shopSettings.confirmSupplierWarning = Integer.parseInt(settingsForm.views.quota1Input.getText().toString());
            }
            if (settingsForm.views.quota2Input.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmSupplierReject = 0;
            } else {
                settingsForm.shopSettings.confirmSupplierReject = Integer.parseInt(settingsForm.views.quota2Input.getText().toString());
            }
            if (settingsForm.views.quota3Input.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmCustomerWarning = 0;
            } else {
                settingsForm.shopSettings.confirmCustomerWarning = Integer.parseInt(settingsForm.views.quota3Input.getText().toString());
            }
            if (settingsForm.views.quota4Input.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmCustomerReject = 0;
            } else {
                settingsForm.shopSettings.confirmCustomerReject = Integer.parseInt(settingsForm.views.quota4Input.getText().toString());
            }
            if (settingsForm.views.quota5Input.getText().toString().equals("")) {
                settingsForm.shopSettings.sendSupplierWarning = 0;
            } else {
                settingsForm.shopSettings.sendSupplierWarning = Integer.parseInt(settingsForm.views.quota5Input.getText().toString());
            }
            if (settingsForm.views.quota6Input.getText().toString().equals("")) {
                settingsForm.shopSettings.sendSupplierReject = 0;
            } else {
                settingsForm.shopSettings.sendSupplierReject = Integer.parseInt(settingsForm.views.quota6Input.getText().toString());
            }
            if (settingsForm.views.quota7Input.getText().toString().equals("")) {
                settingsForm.shopSettings.receiveCustomerWarning = 0;
            } else {
                settingsForm.shopSettings.receiveCustomerWarning = Integer.parseInt(settingsForm.views.quota7Input.getText().toString());
            }
            if (settingsForm.views.quota8Input.getText().toString().equals("")) {
                settingsForm.shopSettings.receiveCustomerReject = 0;
            } else {
                settingsForm.shopSettings.receiveCustomerReject = Integer.parseInt(settingsForm.views.quota8Input.getText().toString());
            }
        } else if (settingsForm.settingType == 7) {
            // All eight notes are stored verbatim, including empty strings.
            settingsForm.shopSettings.orderFeeProduct = settingsForm.views.note1Input.getText().toString();
            settingsForm.shopSettings.orderFeeService = settingsForm.views.note2Input.getText().toString();
            settingsForm.shopSettings.orderFeeCourrier = settingsForm.views.note3Input.getText().toString();
            settingsForm.shopSettings.orderFeeProductCourrier = settingsForm.views.note4Input.getText().toString();
            settingsForm.shopSettings.orderFeeTopup = settingsForm.views.note5Input.getText().toString();
            settingsForm.shopSettings.orderFeeWithdraw = settingsForm.views.note6Input.getText().toString();
            settingsForm.shopSettings.orderFeePpob = settingsForm.views.note7Input.getText().toString();
            settingsForm.shopSettings.orderFeePpobSystem = settingsForm.views.note8Input.getText().toString();
        } else if (settingsForm.settingType == 8) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // Unlike the other flag sections, sameDayFlag keeps the resource string itself rather
            // than an int.
            settingsForm.shopSettings.partnerPrintFlag = settingsForm.views.sameDayCheck.isChecked() ? prefixTrue : prefixFalse;
            settingsForm.shopSettings.partnerPrintFooterNote = settingsForm.views.sameDayInput.getText().toString();
        } else if (settingsForm.settingType == 9) {
            settingsForm.shopSettings.textCheckout = settingsForm.views.checkoutTextInput.getText().toString();
        } else if (settingsForm.settingType == 10) {
            // Radius is stored as text. The preview shows the default label for an empty value and
            // otherwise formats the text into the value string.
            settingsForm.shopSettings.customerOriginMaxRadius = settingsForm.views.maxRadiusInput.getText().toString();
            // Update preview
            if (settingsForm.controller.settings.customerOriginMaxRadius.equals("")) {
                settingsForm.controller.views.maxRadiusText.setText(settingsForm.controller.getString(R.string.my_app_setting_max_radius_default));
            } else {
                settingsForm.controller.views.maxRadiusText.setText(String.format(Locale.getDefault(), settingsForm.controller.getString(R.string.my_app_setting_max_radius_value), settingsForm.controller.settings.customerOriginMaxRadius));
            }
        } else if (settingsForm.settingType == 11) {
            // discountMode holds the strings "0" or "1". With no radio checked it is unchanged,
            // and the preview updates only for those two values.
            if (settingsForm.views.discountThousandsRadio.isChecked()) {
                settingsForm.shopSettings.discountRoundStyle = "0";
            } else if (settingsForm.views.discountNoneRadio.isChecked()) {
                settingsForm.shopSettings.discountRoundStyle = "1";
            }
            // Update preview
            if (settingsForm.controller.settings.discountRoundStyle.equals("0")) {
                settingsForm.controller.views.discountText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_discount_thousands));
            } else if (settingsForm.controller.settings.discountRoundStyle.equals("1")) {
                settingsForm.controller.views.discountText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_discount_without));
            }
        }
        // Runs after every branch, so each section is applied the same way whichever fields it
        // touched.
        settingsForm.applyChanges();
    }
}
