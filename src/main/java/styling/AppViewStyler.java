/*
 * Writes a viewed app's colours and settings into the private "customjj" SharedPreferences file,
 * one key per argument. The constructor opens the file once and both write methods go through that
 * handle. Each method builds one editor batch and ends it with apply, so its values are committed
 * to memory together and written to disk in the background. The two methods write separate key
 * sets, so they can be called in either order and neither removes the other's keys.
 */
package styling;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores a viewed app's look and settings in the "customjj" preferences. The layout_* colour keys
 * are the ones LayoutColors and the drawer adapters read back; the settings keep the names of the
 * app config fields they come from.
 */
public class AppViewStyler {
    /**
     * Opened once in the constructor; every write in this class goes through it.
     */
    public final SharedPreferences prefs;

    public AppViewStyler(Context context) {
        // MODE_PRIVATE limits the file to this app; any reader of these keys must open the same
        // "customjj" name.
        this.prefs = context.getSharedPreferences("customjj", Context.MODE_PRIVATE);
    }

    /**
     * All six values are committed together, and each call overwrites every one of them.
     * premiumFlag is the only one stored as a boolean, so readers must use getBoolean for it and
     * getInt for the other five.
     */
    public void applyColors(int header, int colorCustom, int colorCustomFlag, boolean premiumFlag,
                            int colorFont, int colorIcon) {
        prefs.edit()
                .putInt("layout_color", header)
                .putInt("layout_color_custom", colorCustom)
                .putInt("layout_color_custom_flag", colorCustomFlag)
                .putBoolean("layout_premium_flag", premiumFlag)
                .putInt("layout_color_font", colorFont)
                .putInt("layout_color_icon", colorIcon)
                .apply();
    }

    /**
     * Types differ by key: the three tier flags are stored as booleans, the other flags and fees
     * as ints, and the links and labels as strings. A reader must use the matching getter for each
     * key. A null string argument removes that key rather than storing a value.
     */
    public void applySettings(boolean silverFlag, boolean goldFlag, boolean platinumFlag,
                              int whiteLabelFlag, String urlPrivacy, String urlTerm,
                              String urlForgotPassword, int driverHideMainFlag,
                              int partnerHideMainFlag, int loginContactFlag,
                              String loginContactNumber, int allowSendFile,
                              int hideAccountShopping, int hideAccountDiscussion,
                              int partnerAllFlag, int showPartnerMessage, int interfaceLoginType,
                              int passwordResetType, String textDriver, String textDriverModel,
                              String textDriverLicensePlate, String orderNoLabel,
                              int driverWaitingFlag, int useQuantity, int balanceFlag,
                              int orderFeeTopup, int orderFeeWithdraw, String balanceWithdrawNote) {
        // apply returns nothing and does not block the calling thread; a failed disk write is not
        // reported to the caller.
        prefs.edit()
                .putBoolean("silver_flag", silverFlag)
                .putBoolean("gold_flag", goldFlag)
                .putBoolean("platinum_flag", platinumFlag)
                .putInt("white_label_flag", whiteLabelFlag)
                .putString("url_privacy", urlPrivacy)
                .putString("url_term", urlTerm)
                .putString("url_forgot_password", urlForgotPassword)
                .putInt("driver_hide_main_flag", driverHideMainFlag)
                .putInt("partner_hide_main_flag", partnerHideMainFlag)
                .putInt("login_contact_flag", loginContactFlag)
                .putString("login_contact_number", loginContactNumber)
                .putInt("allow_send_file", allowSendFile)
                .putInt("hide_account_shopping", hideAccountShopping)
                .putInt("hide_account_discussion", hideAccountDiscussion)
                .putInt("partner_all_flag", partnerAllFlag)
                .putInt("show_partner_message", showPartnerMessage)
                .putInt("interface_login_type", interfaceLoginType)
                .putInt("password_reset_type", passwordResetType)
                .putString("text_driver", textDriver)
                .putString("text_driver_model", textDriverModel)
                .putString("text_driver_license_plate", textDriverLicensePlate)
                .putString("order_no_label", orderNoLabel)
                .putInt("driver_waiting_flag", driverWaitingFlag)
                .putInt("use_quantity", useQuantity)
                .putInt("balance_flag", balanceFlag)
                .putInt("order_fee_topup", orderFeeTopup)
                .putInt("order_fee_withdraw", orderFeeWithdraw)
                .putString("balance_withdraw_note", balanceWithdrawNote)
                .apply();
    }
}
