/*
 * Builds a settings object from one JSON object, with the integer type argument choosing which
 * group of keys is read. The constructor runs one branch. It copies some values into the public
 * fields below and reads the rest into locals that go out of scope; types 3 and 7 also pass nested
 * arrays to ViewSection and ComponentImage. A key read through an isNull guard falls back to 0,
 * false, null or a fixed default, while a key read with a bare getInt or getJSONArray must be
 * present. All reading shares one try block, so the first JSONException ends the branch and leaves
 * every later field at its Java default.
 */
package app.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ComponentImage;

/**
 * Which public fields carry parsed values depends on the type passed in. For example, a type 17
 * object sets header, premiumFlag, colorCustom, colorCustomFlag, colorFont and allowSendFile, and
 * leaves every other field at 0, false or null.
 */
public class AppConfig {
    /**
     * A type other than 0 to 7, 17 or 34 matches no branch, so every field keeps its Java default.
     * A null jsonObject fails on the first isNull call with a NullPointerException, which the
     * JSONException handler does not catch.
     */
    public AppConfig(JSONObject jsonObject, int type) {
        // Values that are not kept are still read, so a missing required key stops the parsing.
        try {
            // Type 0 reads only guarded strings, so absent or null keys cannot end it; it stores
            // nothing.
            if (type == 0) {
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                String share_url = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
            }
            else if (type == 1) {

                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // is_web, playstore_flag, generate_flag, ack_content and ack_us_export_laws are
                // read with bare getInt. A type 1 object that lacks any of them, or holds JSON
                // null there, throws and ends parsing; nothing in this branch is stored either
                // way.
                int is_web = jsonObject.getInt("is_web");
                String domain_name = jsonObject.isNull("domain_name") ? null : jsonObject.getString("domain_name");
                String domain_suffix = jsonObject.isNull("domain_suffix") ? null : jsonObject.getString("domain_suffix");
                int playstore_flag = jsonObject.getInt("playstore_flag");
                int generate_flag = jsonObject.getInt("generate_flag");
                String demo_web = jsonObject.isNull("demo_web") ? null : jsonObject.getString("demo_web");
                String codename = jsonObject.isNull("codename") ? null : jsonObject.getString("codename");
                String package_name = jsonObject.isNull("package_name") ? null : jsonObject.getString("package_name");
                int ack_content = jsonObject.getInt("ack_content");
                int ack_us_export_laws = jsonObject.getInt("ack_us_export_laws");
                String feature_graphic = jsonObject.isNull("feature_graphic") ? null : jsonObject.getString("feature_graphic");
                String screenshot_1 = jsonObject.isNull("screenshot_1") ? null : jsonObject.getString("screenshot_1");
                String screenshot_2 = jsonObject.isNull("screenshot_2") ? null : jsonObject.getString("screenshot_2");
            }
            else if (type == 2) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String codename = jsonObject.isNull("codename") ? null : jsonObject.getString("codename");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // category is the one required key in type 2; every other key here may be absent
                // or null.
                int category = jsonObject.getInt("category");
                String short_description = jsonObject.isNull("short_description") ? null : jsonObject.getString("short_description");
                String description = jsonObject.isNull("description") ? null : jsonObject.getString("description");
            }
            else if (type == 3) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // layout, header, navigation, template, color_change_flag and components are all
                // required here. header is the only value stored, and it is written before the
                // later required reads, so an object missing navigation still sets header.
                int layout = jsonObject.getInt("layout");
                header = jsonObject.getInt("header");
                int navigation = jsonObject.getInt("navigation");
                int border_flag = jsonObject.getInt("template");
                int grid_flag = jsonObject.getInt("template");
                int color_change_flag = jsonObject.getInt("color_change_flag");
                // parseSectionsType0 builds one ViewSection per element; a missing components key
                // throws here, after header has already been set.
                ArrayList<ViewSection> sections0 = ViewSection.parseSectionsType0(jsonObject.getJSONArray("components"));
            }
            else if (type == 4) {
                // Type 4 requires ack_content, ack_us_export_laws, auto_order, use_quantity,
                // use_expedition and order_type_id; the strings around them are optional.
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String web = jsonObject.isNull("web") ? null : jsonObject.getString("web");
                String email = jsonObject.isNull("email") ? null : jsonObject.getString("email");
                String phone = jsonObject.isNull("phone") ? null : jsonObject.getString("phone");
                int ack_content = jsonObject.getInt("ack_content");
                int ack_us_export_laws = jsonObject.getInt("ack_us_export_laws");
                String feature_graphic = jsonObject.isNull("feature_graphic") ? null : jsonObject.getString("feature_graphic");
                String screenshot_1 = jsonObject.isNull("screenshot_1") ? null : jsonObject.getString("screenshot_1");
                String screenshot_2 = jsonObject.isNull("screenshot_2") ? null : jsonObject.getString("screenshot_2");
                int auto_order = jsonObject.getInt("auto_order");
                int use_quantity = jsonObject.getInt("use_quantity");
                // useQuantity is the only value type 4 keeps. It is stored after ack_content,
                // ack_us_export_laws and auto_order are read, so if any of those is missing,
                // useQuantity stays 0.
                this.useQuantity = use_quantity;
                int use_expedition = jsonObject.getInt("use_expedition");
                int order_type_id = jsonObject.getInt("order_type_id");
            }
            else if (type == 5) {
                // Types 5 and 6 read the same three guarded strings as type 0 and store nothing.
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
            }
            else if (type == 6) {
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
            }
            else if (type == 7) {
                // Type 7 fills most public fields. Its required reads are layout, header,
                // navigation, components and slider; every other key is guarded and may be absent
                // or null.
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                int layout = jsonObject.getInt("layout");
                header = jsonObject.getInt("header");
                int navigation = jsonObject.getInt("navigation");

                /**
                 * Color custom
                 */
                this.colorCustom = jsonObject.isNull("color_custom") ? 0 : jsonObject.getInt("color_custom");
                // Both colour values default to 0 when absent. They are stored before the
                // components array is read, so they survive a missing components key.
                this.colorCustomFlag = jsonObject.isNull("color_custom_flag") ? 0 : jsonObject.getInt("color_custom_flag");

                // A missing components key throws here and leaves every field assigned below, from
                // premiumFlag to balanceWithdrawNote, at its Java default. A malformed element
                // only drops that one element inside parseSectionsType5.
                ViewSection.parseSectionsType5(jsonObject.getJSONArray("components"));

                // Each tier flag is true only when the key exists and its integer value is exactly
                // 1: a 1 gives true, while 0, 2 or an absent key give false. A non-numeric value
                // makes getInt throw.
                boolean premium_flag = !jsonObject.isNull("premium_flag") && jsonObject.getInt("premium_flag") == 1;
                this.premiumFlag = premium_flag;
                boolean silver_flag = !jsonObject.isNull("silver_flag") && jsonObject.getInt("silver_flag") == 1;
                this.silverFlag = silver_flag;
                boolean gold_flag = !jsonObject.isNull("gold_flag") && jsonObject.getInt("gold_flag") == 1;
                this.goldFlag = gold_flag;
                boolean platinum_flag = !jsonObject.isNull("platinum_flag") && jsonObject.getInt("platinum_flag") == 1;
                this.platinumFlag = platinum_flag;
                // balanceFlag keeps the raw integer rather than a boolean, so values other than 0
                // and 1 pass through unchanged.
                int balance_flag  = jsonObject.isNull("balance_flag") ? 0 :  jsonObject.getInt("balance_flag");
                this.balanceFlag = balance_flag;

                // An absent or JSON null purchasable reads as false; otherwise getBoolean must
                // accept the value or the branch ends.
                boolean purchasable = jsonObject.isNull("purchasable") ? false : jsonObject.getBoolean("purchasable");
                // None of the admob values is stored. Each defaults to 0 or null, so only a value
                // of the wrong type could stop parsing here.
                int admob_flag = jsonObject.isNull("admob_flag") ? 0 : jsonObject.getInt("admob_flag");
                String admob_app_id = jsonObject.isNull("admob_app_id") ? null : jsonObject.getString("admob_app_id");
                int admob_banner_flag = jsonObject.isNull("admob_banner_flag") ? 0 : jsonObject.getInt("admob_banner_flag");
                String admob_ad_unit_id = jsonObject.isNull("admob_ad_unit_id") ? null : jsonObject.getString("admob_ad_unit_id");
                int admob_interstitial_flag = jsonObject.isNull("admob_interstitial_flag") ? 0 : jsonObject.getInt("admob_interstitial_flag");
                String admob_interstitial_ad_unit_id = jsonObject.isNull("admob_interstitial_ad_unit_id") ? null : jsonObject.getString("admob_interstitial_ad_unit_id");
                int admob_interstitial_delay = jsonObject.isNull("admob_interstitial_delay") ? 0 : jsonObject.getInt("admob_interstitial_delay");

                /**
                 * Splash
                 */
                int splash_flag = jsonObject.isNull("splash_flag") ? 0 : jsonObject.getInt("splash_flag");
                int splash_color = jsonObject.isNull("splash_color") ? 0 : jsonObject.getInt("splash_color");
                String splash_logo = jsonObject.isNull("splash_logo") ? null : jsonObject.getString("splash_logo");
                int splash_type = jsonObject.isNull("splash_type") ? 0 : jsonObject.getInt("splash_type");

                // search_box, num_list and the other unstored integers in this branch default to
                // 0, so their absence changes nothing. Only a value getInt cannot convert, such as
                // a non-numeric string, stops the branch.
                int search_box = jsonObject.isNull("search_box") ? 0 : jsonObject.getInt("search_box");
                int num_list = jsonObject.isNull("num_list") ? 0 : jsonObject.getInt("num_list");
                // colorFont is the one stored integer whose fallback is not 0: an absent key gives
                // 0xFFFFFFFF, which is -1 as a Java int. A type whose branch never reads
                // color_font leaves it at 0 instead.
                this.colorFont = jsonObject.isNull("color_font") ? 0xFFFFFFFF : jsonObject.getInt("color_font");

                // slider is required. getJSONArray throws when it is missing or not an array,
                // which skips colorIcon, the URL fields, widgetTemplate and everything after.
                JSONArray sliders = jsonObject.getJSONArray("slider");
                ComponentImage.parseImageList(sliders);

                int slider_interval = jsonObject.isNull("slider_interval") ? 0 : jsonObject.getInt("slider_interval");

                int hide_login = jsonObject.isNull("hide_login") ? 0 : jsonObject.getInt("hide_login");
                String search_hint = jsonObject.isNull("search_hint") ? null : jsonObject.getString("search_hint");
                this.colorIcon = jsonObject.isNull("color_icon") ? 0 : jsonObject.getInt("color_icon");

                int hide_message = jsonObject.isNull("hide_message") ? 0 : jsonObject.getInt("hide_message");
                int hide_near_me = jsonObject.isNull("hide_near_me") ? 0 : jsonObject.getInt("hide_near_me");

                // Both hide flags are stored as raw integers, 0 when absent.
                this.hideAccountShopping = jsonObject.isNull("hide_account_shopping") ? 0 : jsonObject.getInt("hide_account_shopping");
                this.hideAccountDiscussion = jsonObject.isNull("hide_account_discussion") ? 0 : jsonObject.getInt("hide_account_discussion");

                int driver_flag = jsonObject.isNull("driver_flag") ? 0 : jsonObject.getInt("driver_flag");
                int driver_status = jsonObject.isNull("driver_status") ? 0 : jsonObject.getInt("driver_status");
                int driver_type = jsonObject.isNull("driver_type") ? 0 : jsonObject.getInt("driver_type");
                String driver_icon = jsonObject.isNull("driver_icon") ? null : jsonObject.getString("driver_icon");

                int direct_user_review = jsonObject.isNull("direct_user_review") ? 0 : jsonObject.getInt("direct_user_review");
                int need_user_area = jsonObject.isNull("need_user_area") ? 0 : jsonObject.getInt("need_user_area");

                // whiteLabelFlag and the three URLs are optional; each URL stays null when the key
                // is absent or JSON null.
                this.whiteLabelFlag = jsonObject.isNull("white_label_flag") ? 0 : jsonObject.getInt("white_label_flag");
                this.urlPrivacy = jsonObject.isNull("url_privacy") ? null : jsonObject.getString("url_privacy");
                this.urlTerm = jsonObject.isNull("url_term") ? null : jsonObject.getString("url_term");
                this.urlForgotPassword = jsonObject.isNull("url_forgot_password") ? null : jsonObject.getString("url_forgot_password");

                this.driverHideMainFlag = jsonObject.isNull("driver_hide_main_flag") ? 0 : jsonObject.getInt("driver_hide_main_flag");
                this.loginContactFlag = jsonObject.isNull("login_contact_flag") ? 0 : jsonObject.getInt("login_contact_flag");;
                this.loginContactNumber = jsonObject.isNull("login_contact_number") ? null : jsonObject.getString("login_contact_number");;

                this.allowSendFile = jsonObject.isNull("allow_send_file") ? 0 : jsonObject.getInt("allow_send_file");;

                int border_type = jsonObject.isNull("border_type") ? 0 : jsonObject.getInt("border_type");
                int col_num = jsonObject.isNull("col_num") ? 0 : jsonObject.getInt("col_num");
                int font_type = jsonObject.isNull("font_type") ? 0 : jsonObject.getInt("font_type");

                // partnerHideMainFlag and partnerAllFlag are stored; the partner and admin status
                // values around them are read and dropped.
                this.partnerHideMainFlag = jsonObject.isNull("partner_hide_main_flag") ? 0 : jsonObject.getInt("partner_hide_main_flag");
                int partner_flag = jsonObject.isNull("partner_flag") ? 0 : jsonObject.getInt("partner_flag");
                this.partnerAllFlag = jsonObject.isNull("partner_all_flag") ? 0 : jsonObject.getInt("partner_all_flag");
                int partner_status = jsonObject.isNull("partner_status") ? 0 : jsonObject.getInt("partner_status");
                int admin_status = jsonObject.isNull("admin_status") ? 0 : jsonObject.getInt("admin_status");

                String header_logo = jsonObject.isNull("header_logo") ? null : jsonObject.getString("header_logo");
                String hl_default = jsonObject.isNull("hl_default") ? null : jsonObject.getString("hl_default");
                int hl_in = jsonObject.isNull("hl_in") ? 0 : jsonObject.getInt("hl_in");
                int hl_en = jsonObject.isNull("hl_en") ? 0 : jsonObject.getInt("hl_en");

                int balance_show_header_flag = jsonObject.isNull("balance_show_header_flag") ? 0 : jsonObject.getInt("balance_show_header_flag");
                int balance_show_header_topup = jsonObject.isNull("balance_show_header_topup") ? 0 : jsonObject.getInt("balance_show_header_topup");
                int balance_total = jsonObject.isNull("balance_total") ? 0 : jsonObject.getInt("balance_total");

                int balance_customer_flag = jsonObject.isNull("balance_customer_flag") ? 0 : jsonObject.getInt("balance_customer_flag");
                String currency = jsonObject.isNull("currency") ? null : jsonObject.getString("currency");

                int popup_flag = jsonObject.isNull("popup_flag") ? 0 : jsonObject.getInt("popup_flag");
                String popup_image = jsonObject.isNull("popup_image") ? null : jsonObject.getString("popup_image");
                String popup_value = jsonObject.isNull("popup_value") ? null : jsonObject.getString("popup_value");

                // showPartnerMessage is stored as its raw integer; show_message_type next to it is
                // not kept.
                this.showPartnerMessage = jsonObject.isNull("show_partner_message") ? 0 : jsonObject.getInt("show_partner_message");
                int show_message_type = jsonObject.isNull("show_message_type") ? 0 : jsonObject.getInt("show_message_type");

                String user_name = jsonObject.isNull("user_name") ? null : jsonObject.getString("user_name");
                String user_username = jsonObject.isNull("user_username") ? null : jsonObject.getString("user_username");
                String user_view_uid = jsonObject.isNull("user_view_uid") ? null : jsonObject.getString("user_view_uid");

                // The login and driver text fields below are all optional: integers fall back to 0
                // and strings to null.
                this.interfaceLoginType = jsonObject.isNull("interface_login_type") ? 0 : jsonObject.getInt("interface_login_type");
                this.passwordResetType = jsonObject.isNull("password_reset_type") ? 0 : jsonObject.getInt("password_reset_type");
                this.textDriver = jsonObject.isNull("text_driver") ? null : jsonObject.getString("text_driver");
                this.textDriverModel = jsonObject.isNull("text_driver_model") ? null : jsonObject.getString("text_driver_model");
                this.textDriverLicensePlate = jsonObject.isNull("text_driver_license_plate") ? null : jsonObject.getString("text_driver_license_plate");
                this.driverWaitingFlag = jsonObject.isNull("driver_waiting_flag") ? 0 : jsonObject.getInt("driver_waiting_flag");
                this.orderNoLabel = jsonObject.isNull("order_no_label") ? null : jsonObject.getString("order_no_label");

                String user_photo = jsonObject.isNull("user_photo") ? null : jsonObject.getString("user_photo");
                String user_points = jsonObject.isNull("user_points") ? null : jsonObject.getString("user_points");
                String user_phone = jsonObject.isNull("user_phone") ? null : jsonObject.getString("user_phone");
                // Unlike type 4, which requires use_quantity, type 7 treats it as optional and
                // stores 0 when it is absent.
                this.useQuantity = jsonObject.isNull("use_quantity") ? 0 : jsonObject.getInt("use_quantity");

                // widgetTemplate has three states: null when the key is absent or JSON null, an
                // empty set for an empty array, and otherwise the distinct strings of the array.
                // For example, ["a","b","a"] yields a set of two.
                if (!jsonObject.isNull("widget_template")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("widget_template");
                    this.widgetTemplate = new HashSet<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element that getString rejects is reported and skipped, and the loop
                        // goes on with the next index. A non-array value under the key makes
                        // getJSONArray throw to the outer handler instead.
                        try {
                            this.widgetTemplate.add(jsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    this.widgetTemplate = null;
                }

                // Both fees are whole integers, 0 when absent; getInt truncates a fractional JSON
                // number, so 2.5 is stored as 2.
                this.orderFeeTopup = jsonObject.isNull("order_fee_topup") ? 0 : jsonObject.getInt("order_fee_topup");
                this.orderFeeWithdraw = jsonObject.isNull("order_fee_withdraw") ? 0 : jsonObject.getInt("order_fee_withdraw");

                // Driver.
                int driver_app_html_flag = jsonObject.isNull("driver_app_html_flag") ? 0 : jsonObject.getInt("driver_app_html_flag");
                String driver_app_html_code = jsonObject.isNull("driver_app_html_code") ? null : jsonObject.getString("driver_app_html_code");

                // Partner.
                int partner_app_html_flag = jsonObject.isNull("partner_app_html_flag") ? 0 : jsonObject.getInt("partner_app_html_flag");
                String partner_app_html_code = jsonObject.isNull("partner_app_html_code") ? null : jsonObject.getString("partner_app_html_code");

                // balanceWithdrawNote is the last value read in type 7, so any earlier throw
                // leaves it null.
                this.balanceWithdrawNote = jsonObject.isNull("balance_withdraw_note") ? null : jsonObject.getString("balance_withdraw_note");

            }
            else if (type == 17) {
                // Type 17 reads a small guarded subset of the type 7 keys, so unlike types 3 and
                // 7, a missing header yields 0 instead of a JSONException.
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                this.header = jsonObject.isNull("header") ? 0 : jsonObject.getInt("header");
                // Same rule as type 7: only an integer value of exactly 1 sets premiumFlag.
                this.premiumFlag = !jsonObject.isNull("premium_flag") && jsonObject.getInt("premium_flag") == 1;

                /**
                 * Color custom
                 */
                this.colorCustom = jsonObject.isNull("color_custom") ? 0 : jsonObject.getInt("color_custom");
                this.colorCustomFlag = jsonObject.isNull("color_custom_flag") ? 0 : jsonObject.getInt("color_custom_flag");
                this.colorFont = jsonObject.isNull("color_font") ? 0xFFFFFFFF : jsonObject.getInt("color_font");

                this.allowSendFile = jsonObject.isNull("allow_send_file") ? 0 : jsonObject.getInt("allow_send_file");
            }
            else if (type == 34) {
                // Type 34 stores nothing. The nested setting object is read only when present, and
                // its keys fall back to 0 and null.
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String search_hint = jsonObject.isNull("search_hint") ? null : jsonObject.getString("search_hint");
                if (!jsonObject.isNull("setting")) {
                    JSONObject settingJson = jsonObject.getJSONObject("setting");
                    int use_label_flag = settingJson.isNull("use_label_flag") ? 0 : settingJson.getInt("use_label_flag");
                    String label_default = settingJson.isNull("label_default") ? null : settingJson.getString("label_default");
                }
            }
        } catch (JSONException e) {
            // The exception is printed and the constructor returns normally, so the caller gets a
            // partly filled object rather than an exception.
            e.printStackTrace();
        }
    }

    /**
     * Set by types 3 and 7, where the key is required, and by type 17, where it falls back to 0.
     */
    public int header;
    public int orderFeeTopup;
    public int orderFeeWithdraw;
    public int hideAccountShopping;
    public int hideAccountDiscussion;
    /**
     * The tier flags are false for every type except 7; premiumFlag is also set by type 17.
     */
    public boolean premiumFlag;
    public boolean silverFlag;
    public boolean goldFlag;
    public boolean platinumFlag;
    public int balanceFlag;
    /**
     * The colour fields are filled only by types 7 and 17, except colorIcon, which only type 7
     * sets.
     */
    public int colorCustom;
    public int colorCustomFlag;
    public int colorFont;
    public int colorIcon;
    public int whiteLabelFlag;
    public String urlPrivacy;
    public String urlTerm;
    public String urlForgotPassword;
    public int driverHideMainFlag;
    /**
     * Set by type 4, where the key is required, and by type 7, where it defaults to 0.
     */
    public int useQuantity;
    public String textDriver;
    public String textDriverModel;
    public String textDriverLicensePlate;
    public int driverWaitingFlag;
    public String orderNoLabel;
    public int loginContactFlag;
    public String loginContactNumber;
    /**
     * Stays null for every type except 7, and for type 7 when the key is absent.
     */
    public Set<String> widgetTemplate;
    public int interfaceLoginType;
    public int passwordResetType;
    public int partnerHideMainFlag;
    public int partnerAllFlag;
    public int showPartnerMessage;
    /**
     * Set by types 7 and 17, 0 when absent.
     */
    public int allowSendFile;
    public String balanceWithdrawNote;
}
