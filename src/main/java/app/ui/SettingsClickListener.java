/*
 * Reads the input widgets in settingsForm.views and writes the parsed values into
 * settingsForm.shopSettings. For some sections it then redraws a summary on
 * settingsForm.controller from controller.settings. Numeric fields become 0 when blank and
 * otherwise go through Integer.parseInt. Non-numeric or out-of-range text therefore throws
 * NumberFormatException before dismiss() runs, which leaves the dialog open with that section's
 * earlier fields already written. Switches are stored by parsing the flag_true or flag_false
 * string resource, so those resources must hold integer text.
 */
package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Copies the open section of the settings dialog into shopSettings, chosen by settingType 0–11,
 * then refreshes that section's preview on the controller where there is one. An unknown
 * settingType writes nothing but still closes the dialog.
 */
public class SettingsClickListener implements View.OnClickListener {

    /**
     * The dialog whose settingType picks the branch and whose views, shopSettings, controller and
     * expeditionCodes are read or written here.
     */
    public final OrderSettingDialog settingsForm;

    public SettingsClickListener(OrderSettingDialog settingsForm) {
        this.settingsForm = settingsForm;
    }

    @Override
    public void onClick(View v) {
        // Only one branch runs per click, chosen by comparing settingType against 0 to 11 in turn.
        if (settingsForm.settingType == 0) {
            // Blank means a minimum of 0. The summary formats the value from controller.settings,
            // not shopSettings, with the default locale's grouping; for example, 15000 shows as
            // "Rp 15,000" under a US locale.
            if (settingsForm.views.minOrderPrice.getText().toString().isEmpty()) {
                settingsForm.shopSettings.minOrderPrice = 0;
            } else {
                // Text with separators, such as "1.000", is rejected by parseInt and throws here.
                settingsForm.shopSettings.minOrderPrice = Integer.parseInt(settingsForm.views.minOrderPrice.getText().toString());
            }
            // Update preview
            settingsForm.controller.views.minOrderPriceText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(settingsForm.controller.settings.minOrderPrice)));
        } else if (settingsForm.settingType == 1) {
            // If neither radio is checked, orderTypeId keeps its earlier value.
            if (settingsForm.views.systemOrderType.isChecked()) {
                settingsForm.shopSettings.orderTypeId = 0;
            } else if (settingsForm.views.manualOrderType.isChecked()) {
                settingsForm.shopSettings.orderTypeId = 1;
            }
            // Update preview
            if (settingsForm.controller.settings.orderTypeId == 0) {
                // Only the system type 0 shows the payment section. Any other stored value shows
                // the manual label and hides that section.
                settingsForm.controller.views.orderTypeText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_type_system));
                settingsForm.controller.views.paymentLayout.setVisibility(View.VISIBLE);
            } else {
                settingsForm.controller.views.orderTypeText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_type_manual));
                settingsForm.controller.views.paymentLayout.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 2) {
            // Each switch stores whichever flag string matches its state, parsed to an int. This
            // section redraws no summary.
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            settingsForm.shopSettings.paymentJj = Integer.parseInt(settingsForm.views.jjPaymentSwitch.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.paymentSeller = Integer.parseInt(settingsForm.views.sellerPaymentSwitch.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.useConfirmationCode = Integer.parseInt(settingsForm.views.confirmationCodeSwitch.isChecked() ? prefixTrue : prefixFalse);
            // The seller note is stored exactly as typed, blank included.
            settingsForm.shopSettings.paymentSellerNote = settingsForm.views.sellerNote.getText().toString();
            settingsForm.shopSettings.paymentManual = Integer.parseInt(settingsForm.views.manualPaymentSwitch.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.paymentConfirmMethod = Integer.parseInt(settingsForm.views.confirmMethodSwitch.isChecked() ? prefixTrue : prefixFalse);
        } else if (settingsForm.settingType == 3) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            settingsForm.shopSettings.courrierBusyHourFlag = Integer.parseInt(settingsForm.views.busyHourSwitch.isChecked() ? prefixTrue : prefixFalse);
            // Busy-hour start and end are stored as raw text with no time-format check.
            settingsForm.shopSettings.courrierBusyHourStartTime = settingsForm.views.busyHourStart.getText().toString();
            settingsForm.shopSettings.courrierBusyHourEndTime = settingsForm.views.busyHourEnd.getText().toString();
            // A blank percentage is stored as 0. Values beyond the int range make parseInt throw.
            if (settingsForm.views.busyHourPercent.getText().toString().equals("")) {
                settingsForm.shopSettings.courrierBusyHourPercent = 0;
            } else {
                settingsForm.shopSettings.courrierBusyHourPercent = Integer.parseInt(settingsForm.views.busyHourPercent.getText().toString());
            }
            // Update preview
            if (settingsForm.controller.settings.courrierBusyHourFlag == 1) {
                // The label reads active only when the flag in controller.settings is exactly 1;
                // any other value shows the inactive label and hides the detail line. The info
                // string's placeholders must accept start time, end time and percent in that
                // order, or String.format throws.
                settingsForm.controller.views.busyHourFlagText.setText(settingsForm.controller.getString(R.string.my_app_setting_busy_hour_active));
                settingsForm.controller.views.busyHourFlagValue.setVisibility(View.VISIBLE);
                settingsForm.controller.views.busyHourFlagValue.setText(String.format(Locale.getDefault(), settingsForm.controller.getString(R.string.my_app_setting_busy_hour_info), settingsForm.controller.settings.courrierBusyHourStartTime, settingsForm.controller.settings.courrierBusyHourEndTime, settingsForm.controller.settings.courrierBusyHourPercent));
            } else {
                settingsForm.controller.views.busyHourFlagText.setText(settingsForm.controller.getString(R.string.my_app_setting_busy_hour_not_active));
                settingsForm.controller.views.busyHourFlagValue.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 4) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // Each courier checkbox is stored as a parsed flag string, like the switches in the
            // payment section.
            settingsForm.shopSettings.expeditionJnt = Integer.parseInt(settingsForm.views.jntCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionJne = Integer.parseInt(settingsForm.views.jneCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionTiki = Integer.parseInt(settingsForm.views.tikiCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionPos = Integer.parseInt(settingsForm.views.posCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionWahana = Integer.parseInt(settingsForm.views.wahanaCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionSicepat = Integer.parseInt(settingsForm.views.sicepatCheckBox.isChecked() ? prefixTrue : prefixFalse);
            settingsForm.shopSettings.expeditionCod = Integer.parseInt(settingsForm.views.codCheckBox.isChecked() ? prefixTrue : prefixFalse);
            // A blank COD cost is stored as 0.
            if (settingsForm.views.codCost.getText().toString().equals("")) {
                settingsForm.shopSettings.expeditionCodCost = 0;
            } else {
                settingsForm.shopSettings.expeditionCodCost = Integer.parseInt(settingsForm.views.codCost.getText().toString());
            }
            // The COD note is stored as typed.
            settingsForm.shopSettings.textCod = settingsForm.views.codNote.getText().toString();
            // The summary uses the text already prepared on the form in expeditionCodes. Null
            // hides the line, while an empty string still shows an empty one.
            settingsForm.controller.expeditionText = settingsForm.expeditionCodes;
            if (settingsForm.controller.expeditionText != null) {
                settingsForm.controller.views.expeditionValue.setVisibility(View.VISIBLE);
                settingsForm.controller.views.expeditionValue.setText(settingsForm.controller.expeditionText);
            } else {
                settingsForm.controller.views.expeditionValue.setVisibility(View.GONE);
            }
        } else if (settingsForm.settingType == 5) {
            // With no timezone radio checked, the value is kept. In the summary, a stored value
            // outside 0 to 2 leaves the previous label in place.
            if (settingsForm.views.wibTimezone.isChecked()) {
                settingsForm.shopSettings.timezone = 0;
            } else if (settingsForm.views.witaTimezone.isChecked()) {
                settingsForm.shopSettings.timezone = 1;
            } else if (settingsForm.views.witTimezone.isChecked()) {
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
            // Eight limits are handled in turn, each blank-to-0 and otherwise parsed. A bad entry
            // throws partway, so earlier limits are already written and later ones are not. No
            // summary is redrawn.
            if (settingsForm.views.confirmSupplierWarning.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmSupplierWarning = 0;
            } else {
                settingsForm.shopSettings.confirmSupplierWarning = Integer.parseInt(settingsForm.views.confirmSupplierWarning.getText().toString());
            }
            if (settingsForm.views.confirmSupplierReject.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmSupplierReject = 0;
            } else {
                settingsForm.shopSettings.confirmSupplierReject = Integer.parseInt(settingsForm.views.confirmSupplierReject.getText().toString());
            }
            if (settingsForm.views.confirmCustomerWarning.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmCustomerWarning = 0;
            } else {
                settingsForm.shopSettings.confirmCustomerWarning = Integer.parseInt(settingsForm.views.confirmCustomerWarning.getText().toString());
            }
            if (settingsForm.views.confirmCustomerReject.getText().toString().equals("")) {
                settingsForm.shopSettings.confirmCustomerReject = 0;
            } else {
                settingsForm.shopSettings.confirmCustomerReject = Integer.parseInt(settingsForm.views.confirmCustomerReject.getText().toString());
            }
            if (settingsForm.views.sendSupplierWarning.getText().toString().equals("")) {
                settingsForm.shopSettings.sendSupplierWarning = 0;
            } else {
                settingsForm.shopSettings.sendSupplierWarning = Integer.parseInt(settingsForm.views.sendSupplierWarning.getText().toString());
            }
            if (settingsForm.views.sendSupplierReject.getText().toString().equals("")) {
                settingsForm.shopSettings.sendSupplierReject = 0;
            } else {
                settingsForm.shopSettings.sendSupplierReject = Integer.parseInt(settingsForm.views.sendSupplierReject.getText().toString());
            }
            if (settingsForm.views.receiveCustomerWarning.getText().toString().equals("")) {
                settingsForm.shopSettings.receiveCustomerWarning = 0;
            } else {
                settingsForm.shopSettings.receiveCustomerWarning = Integer.parseInt(settingsForm.views.receiveCustomerWarning.getText().toString());
            }
            if (settingsForm.views.receiveCustomerReject.getText().toString().equals("")) {
                settingsForm.shopSettings.receiveCustomerReject = 0;
            } else {
                settingsForm.shopSettings.receiveCustomerReject = Integer.parseInt(settingsForm.views.receiveCustomerReject.getText().toString());
            }
        } else if (settingsForm.settingType == 7) {
            // Fee values are stored as text with no parsing or range check, so any input, blank
            // included, is accepted.
            settingsForm.shopSettings.orderFeeProduct = settingsForm.views.orderFeeProduct.getText().toString();
            settingsForm.shopSettings.orderFeeService = settingsForm.views.orderFeeService.getText().toString();
            settingsForm.shopSettings.orderFeeCourrier = settingsForm.views.orderFeeCourier.getText().toString();
            settingsForm.shopSettings.orderFeeProductCourrier = settingsForm.views.orderFeeProductCourier.getText().toString();
            settingsForm.shopSettings.orderFeeTopup = settingsForm.views.orderFeeTopup.getText().toString();
            settingsForm.shopSettings.orderFeeWithdraw = settingsForm.views.orderFeeWithdraw.getText().toString();
            settingsForm.shopSettings.orderFeePpob = settingsForm.views.orderFeePpob.getText().toString();
            settingsForm.shopSettings.orderFeePpobSystem = settingsForm.views.orderFeePpobSystem.getText().toString();
        } else if (settingsForm.settingType == 8) {
            String prefixTrue = settingsForm.getString(R.string.flag_true);
            String prefixFalse = settingsForm.getString(R.string.flag_false);
            // Unlike the other switches, this flag is kept as the flag string itself rather than
            // parsed to an int.
            settingsForm.shopSettings.partnerPrintFlag = settingsForm.views.partnerPrintSwitch.isChecked() ? prefixTrue : prefixFalse;
            settingsForm.shopSettings.partnerPrintFooterNote = settingsForm.views.partnerPrintFooter.getText().toString();
        } else if (settingsForm.settingType == 9) {
            // Checkout text is stored as typed, with no summary update.
            settingsForm.shopSettings.textCheckout = settingsForm.views.textCheckout.getText().toString();
        } else if (settingsForm.settingType == 10) {
            // The radius is stored as raw text. The summary shows a default label when the radius
            // in controller.settings is empty, and a formatted value otherwise; that radius must
            // be non-null for equals to run.
            settingsForm.shopSettings.customerOriginMaxRadius = settingsForm.views.customerMaxRadius.getText().toString();
            // Update preview
            if (settingsForm.controller.settings.customerOriginMaxRadius.equals("")) {
                settingsForm.controller.views.maxRadiusText.setText(settingsForm.controller.getString(R.string.my_app_setting_max_radius_default));
            } else {
                settingsForm.controller.views.maxRadiusText.setText(String.format(Locale.getDefault(), settingsForm.controller.getString(R.string.my_app_setting_max_radius_value), settingsForm.controller.settings.customerOriginMaxRadius));
            }
        } else if (settingsForm.settingType == 11) {
            // Styles "0" and "1" are strings. With neither radio checked, the previous style
            // stays.
            if (settingsForm.views.thousandsRound.isChecked()) {
                settingsForm.shopSettings.discountRoundStyle = "0";
            } else if (settingsForm.views.withoutRound.isChecked()) {
                settingsForm.shopSettings.discountRoundStyle = "1";
            }
            // Update preview
            if (settingsForm.controller.settings.discountRoundStyle.equals("0")) {
                // The summary needs a non-null discountRoundStyle in controller.settings. A style
                // other than "0" or "1" leaves the label unchanged.
                settingsForm.controller.views.discountRoundText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_discount_thousands));
            } else if (settingsForm.controller.settings.discountRoundStyle.equals("1")) {
                settingsForm.controller.views.discountRoundText.setText(settingsForm.controller.getString(R.string.my_app_setting_order_discount_without));
            }
        }
        // Runs after every branch, so each section is applied the same way whichever fields it
        // touched, and the dialog closes.
        settingsForm.dismiss();
    }
}
