/*
 * Maps each numeric setting id to the data needed to show it: the string resource for its label, a
 * group index from 0 to 7, and the view id that displays it. The ids are consecutive int constants
 * from 1 to 116. getSettingIds hands out the whole range. The three switch lookups each turn an id
 * into one of the three values, and each throws NullPointerException for any id outside 1 to 116.
 * Adding a setting means adding a constant and a matching case in all three switches, and raising
 * the bound in getSettingIds if the new id is the highest. Two small helpers sit alongside the
 * tables: writeMappedValue writes one map entry to an upload host under a field name, and
 * storeAndResolve stores a Long and then reads a delayed value.
 */
package app.settings;

import app.report.CreateBlogFragment;
import app.storage.SettingStore;
import app.task.IntArrays;
import app.timing.DelayedValue;
import com.welvevex.buataplikasiandroid.R;

import java.io.IOException;
import java.util.Map;

/**
 * Lookup tables for the app setting ids 1 to 116.
 *
 * Each setting id maps to a string resource id (for its label), a group index
 * and the id of the view that shows it.
 */
public final class SettingsHelper {

    // General:
    private static final int AUTO_ORDER = 1;
    /**
     * The General ids run from 1 (AUTO_ORDER) to 20 (ORDER_DISCOUNT_TITLE) with no gaps, and
     * getSettingGroup puts all of them in group 0. The values must stay unique, because a
     * duplicate would make the switch statements below fail to compile.
     */
    private static final int USE_QUANTITY = 2;
    private static final int USE_EXPEDITION = 3;
    private static final int USE_DROPSHIP = 4;
    private static final int MIN_ORDER_PRICE = 5;
    private static final int ORDER_SHOW_QR = 6;
    private static final int ORDER_TYPE = 7;
    private static final int PAYMENT_MANUAL_COURRIER = 8;
    private static final int COURRIER_BUSY_HOUR_FLAG = 9;
    private static final int AVAILABLE_EXPEDITION = 10;
    private static final int TIMEZONE = 11;
    private static final int USE_TIMEZONE = 12;
    private static final int RESPOND_ORDER = 13;
    private static final int ORDER_TRANSACTION_FEE = 14;
    private static final int HIDE_ORDER_MESSAGE = 15;
    private static final int PARTNER_PRINT_FLAG = 16;
    private static final int TEXT_CHECKOUT = 17;
    private static final int CUSTOMER_ORIGIN_MAX_RADIUS = 18;
    private static final int RTC_VOICE_FLAG = 19;
    private static final int ORDER_DISCOUNT_TITLE = 20;

    // Auth:
    private static final int LOGIN_TYPE = 21;
    /**
     * The Auth ids run from 21 to 28, and getSettingGroup returns 1 for each of them.
     * IMEI_BLOCK_LABEL (28) is the last id in this run.
     */
    private static final int NEED_IMEI = 22;
    private static final int NEED_PIN = 23;
    private static final int NEED_VERIFIED_EMAIL = 24;
    private static final int NEED_VERIFIED_PHONE = 25;
    private static final int BLOCK_USER_FIRST = 26;
    private static final int MAINTENANCE_FLAG = 27;
    private static final int IMEI_BLOCK_LABEL = 28;

    // Home:
    private static final int SEARCH_BOX = 29;
    /**
     * The Home ids run from 29 to 40 and fall in group 2. HL is 37 and is handled like every other
     * id in this run.
     */
    private static final int NUM_LIST = 30;
    private static final int NOTIF_NEW_LIST = 31;
    private static final int NOTIF_NEW_USER = 32;
    private static final int NEED_LOGIN = 33;
    private static final int DIRECT_USER_REVIEW = 34;
    private static final int DIRECT_USER_AREA = 35;
    private static final int NEARME_RADIUS = 36;
    private static final int HL = 37;
    private static final int SEARCH_PRODUCTS = 38;
    private static final int ALLOW_SEND_FILE = 39;
    private static final int APP_CHECK_VERSION = 40;

    // Hide
    private static final int HIDE_LOGIN = 41;
    /**
     * The Hide ids run from 41 to 47 and fall in group 3. DRIVER_BOARD_TEXT (47) belongs to this
     * group in getSettingGroup. Its label and view both come from the custom icon resources, so
     * searching for its name among the resources finds nothing.
     */
    private static final int HIDE_MESSAGE = 42;
    private static final int HIDE_CART = 43;
    private static final int HIDE_NEAR_ME = 44;
    private static final int HIDE_ACCOUNT_SHOPPING = 45;
    private static final int HIDE_ACCOUNT_DISCUSSION = 46;
    private static final int DRIVER_BOARD_TEXT = 47;

    // Info:
    private static final int HIDE_INFO = 48;
    /**
     * The Info ids run from 48 to 56 and fall in group 4. ITEM_COURRIER_DRIVER_STYLE (56) closes
     * this run.
     */
    private static final int HIDE_INFO_SELLER = 49;
    private static final int HIDE_INFO_PRODUCT = 50;
    private static final int HIDE_INFO_RATING = 51;
    private static final int HIDE_INFO_MESSAGE = 52;
    private static final int HIDE_INFO_MENU = 53;
    private static final int PRODUCT_SHOW_DISCOUNT = 54;
    private static final int PRODUCT_SHOW_RELATED = 55;
    private static final int ITEM_COURRIER_DRIVER_STYLE = 56;

    // Balance:
    private static final int BALANCE_SHOW_HEADER = 57;
    /**
     * The first Balance run covers ids 57 to 70. Together with the next run (71 to 76),
     * getSettingGroup puts all twenty in group 5.
     */
    private static final int USE_CODE = 58;
    private static final int TOPUP_PAYMENT_NOTE_HINT = 59;
    private static final int TOPUP_MIN_HINT = 60;
    private static final int TOPUP_MAX_HINT = 61;
    private static final int WITHDRAW_MIN_HINT = 62;
    private static final int WITHDRAW_MAX_HINT = 63;
    private static final int BALANCE_WITHDRAW_NOTE_HINT = 64;
    private static final int BALANCE_WITHDRAW_DETAIL_HINT = 65;
    private static final int COURRIER_MIN_BALANCE_HINT = 66;
    private static final int COURRIER_COMMISSION_HINT = 67;
    private static final int COURRIER_TOPUP_MIN_HINT = 68;
    private static final int COURRIER_WITHDRAW_MIN_HINT = 69;
    private static final int COURRIER_FLAG_HINT = 70;

    /**
     * The partner-side Balance ids continue directly from 70, at 71 to 76, and still map to group
     * 5 rather than to the Partner group 7.
     */
    private static final int PARTNER_MIN_BALANCE_HINT = 71;
    private static final int PARTNER_COMMISSION_HINT = 72;
    private static final int PARTNER_COMMISSION_STYLE_TITLE = 73;
    private static final int PARTNER_TOPUP_MIN_HINT = 74;
    private static final int PARTNER_WITHDRAW_MIN_HINT = 75;
    private static final int PARTNER_BALANCE_STYLE_TITLE = 76;

    // Driver:
    private static final int AUTO_FIND = 77;
    /**
     * The Driver ids start at 77 (AUTO_FIND), and every id from 77 to 108 maps to group 6. This
     * run covers ids 77 to 84.
     */
    private static final int DRIVER_AUTO_ACCEPT_FLAG = 78;
    private static final int FIND_DURATION_HINT = 79;
    private static final int DRIVER_NOTIFICATION_DURATION = 80;
    private static final int FIND_RADIUS_HINT = 81;
    private static final int DRIVER_MIN_DONE_DURATION = 82;
    private static final int DRIVER_GUIDE_LINK_HINT = 83;
    private static final int DRIVER_EMERGENCY_NUMBER_HINT = 84;

    /**
     * The Driver ids continue at 85 to 92 and stay in group 6.
     */
    private static final int WAITING = 85;
    private static final int WAITING_RADIUS = 86;
    private static final int DRIVER_CANCEL = 87;
    private static final int DRIVER_CANCEL_ORDER = 88;
    private static final int DRIVER_ALLOW_ORDER_FLAG = 89;
    private static final int MANY_ORDER = 90;
    private static final int DRIVER_LOCK = 91;
    private static final int COURRIER_FORM = 92;

    /**
     * The Driver ids continue at 93 to 101 and stay in group 6.
     */
    private static final int COURRIER_ADJUST_FLAG = 93;
    private static final int DRIVER_ADJUST_HINT = 94;
    private static final int SHOW_CUSTOMER_PHONE = 95;
    private static final int SHOW_PARTNER_PHONE = 96;
    private static final int ORDER_DRIVER_AUTO_CANCEL_TIME = 97;
    private static final int DRIVER_CANCEL_ADMIN = 98;
    private static final int COURRIER_TIP_FLAG = 99;
    private static final int COURRIER_BUDGET_MIN_FLAG = 100;
    private static final int COURRIER_BUDGET_MAX_FLAG = 101;

    /**
     * The customer-facing ids 102 to 107 and TEXT_DRIVER (108) still belong to group 6, so 108 is
     * the last id of that group.
     */
    private static final int CUSTOMER_CANCEL = 102;
    private static final int CUSTOMER_INFORMATION = 103;
    private static final int CUSTOMER_ORDER_MANY_COURRIER = 104;
    private static final int CUSTOMER_DENY_COURRIER_FLAG = 105;
    private static final int CUSTOMER_DENY_COURRIER_RADIUS = 106;
    private static final int ORDER_DRIVER_RULE = 107;
    private static final int TEXT_DRIVER = 108; // Text (custom)

    // Partner:
    private static final int DEFAULT_PARTNER = 109; // All (partner)
    /**
     * The Partner ids run from 109 (DEFAULT_PARTNER) to 116 and make up group 7.
     */
    private static final int PARTNER_LOCK_PROFILE = 110;
    private static final int PARTNER_FORM = 111;

    private static final int SHOW_PARTNER_MESSAGE = 112;
    private static final int PARTNER_STYLE = 113;
    private static final int PARTNER_CANCEL_ADMIN = 114;
    private static final int PARTNER_LIST_RULE = 115;
    /**
     * This is the highest id, and getSettingIds uses it as its bound. A new setting given id 117
     * needs that bound raised, or getSettingIds will leave it out.
     */
    private static final int PARTNER_ALLOW_ORDER_FLAG = 116;

    // All setting ids, 1 through 116.
    public static int[] getSettingIds () {
        // Only the top id, 116, is passed, so the result depends on the constants above staying a
        // gapless run starting at 1. Each value it yields must have a case in all three switches
        // below, or that lookup throws for it.
        return IntArrays.range(PARTNER_ALLOW_ORDER_FLAG);
    }

    // Writes the map's value for key under the given field name.
    public static void writeMappedValue(Map map, String key, ImageUploadHost uploadHost, String name, CreateBlogFragment createBlogFragment) throws IOException {
        // The map is raw, so data is an untyped Object. For a key with no entry a standard Map
        // returns null, and that null is passed on to the writer unchanged rather than being
        // skipped.
        Object data = map.get(key);
        // The field name goes to the host before the value is written, so the two calls keep this
        // order. The writer is taken from the same host that is then passed back to it as the
        // first argument.
        uploadHost.beginField(name);
        // Any IOException from the writer propagates to the caller. beginField has already been
        // called by then and nothing here undoes it.
        uploadHost.writer.write(uploadHost, createBlogFragment, data);
    }

    // Returns the string resource id for the label of a setting id.
    public static int getSettingLabelRes (int itemId) {
        // A plain switch maps each id to one string resource; an id such as 0 or 117 matches no
        // case. The cases follow id order in the same grouping as the constants, which makes it
        // easy to check them against getSettingGroup and getSettingLayoutId.
        switch (itemId) {
            // General:
            case AUTO_ORDER:
                // For example, getSettingLabelRes(1) matches AUTO_ORDER and returns the auto-order
                // label string. Every case returns directly, so there is no fall-through between
                // settings.
                return R.string.my_app_setting_auto_order;
            case USE_QUANTITY:
                return R.string.my_app_setting_use_quantity;
            case USE_EXPEDITION:
                return R.string.my_app_setting_use_expedition;
            case USE_DROPSHIP:
                return R.string.my_app_setting_use_dropship;
            case MIN_ORDER_PRICE:
                return R.string.my_app_setting_min_order_price;
            case ORDER_SHOW_QR:
                return R.string.my_app_setting_order_show_qr;
            case ORDER_TYPE:
                return R.string.my_app_setting_order_type;
            case PAYMENT_MANUAL_COURRIER:
                return R.string.my_app_setting_payment_manual_courrier;
            case COURRIER_BUSY_HOUR_FLAG:
                return R.string.my_app_setting_courrier_busy_hour_flag;
            case AVAILABLE_EXPEDITION:
                return R.string.my_app_setting_available_expedition;
            case TIMEZONE:
                return R.string.my_app_setting_timezone;
            case USE_TIMEZONE:
                return R.string.my_app_setting_use_timezone;
            case RESPOND_ORDER:
                return R.string.my_app_setting_respond_order;
            case ORDER_TRANSACTION_FEE:
                return R.string.my_app_setting_order_transaction_fee;
            case HIDE_ORDER_MESSAGE:
                return R.string.my_app_setting_hide_order_message;
            case PARTNER_PRINT_FLAG:
                return R.string.my_app_setting_partner_print_flag;
            case TEXT_CHECKOUT:
                return R.string.my_app_setting_text_checkout;
            case CUSTOMER_ORIGIN_MAX_RADIUS:
                return R.string.my_app_setting_customer_origin_max_radius;
            case RTC_VOICE_FLAG:
                return R.string.my_app_setting_rtc_voice_flag;
            case ORDER_DISCOUNT_TITLE:
                return R.string.my_app_setting_order_discount_title;
            // Auth:
            case LOGIN_TYPE:
                return R.string.my_app_setting_login_type;
            case NEED_IMEI:
                return R.string.my_app_setting_need_imei;
            case NEED_PIN:
                return R.string.my_app_setting_need_pin;
            case NEED_VERIFIED_EMAIL:
                return R.string.my_app_setting_need_verified_email;
            case NEED_VERIFIED_PHONE:
                return R.string.my_app_setting_need_verified_phone;
            case BLOCK_USER_FIRST:
                return R.string.my_app_setting_block_user_first;
            case MAINTENANCE_FLAG:
                return R.string.my_app_setting_maintenance_flag;
            case IMEI_BLOCK_LABEL:
                return R.string.my_app_setting_imei_block_label;
            // Home:
            case SEARCH_BOX:
                return R.string.my_app_setting_search_box;
            case NUM_LIST:
                return R.string.my_app_setting_num_list;
            case NOTIF_NEW_LIST:
                return R.string.my_app_setting_notif_new_list;
            case NOTIF_NEW_USER:
                return R.string.my_app_setting_notif_new_user;
            case NEED_LOGIN:
                return R.string.my_app_setting_need_login;
            case DIRECT_USER_REVIEW:
                return R.string.my_app_setting_direct_user_review;
            case DIRECT_USER_AREA:
                return R.string.my_app_setting_direct_user_area;
            case NEARME_RADIUS:
                return R.string.my_app_setting_nearme_radius;
            case HL:
                return R.string.my_app_setting_hl;
            case SEARCH_PRODUCTS:
                return R.string.my_app_setting_search_products;
            case ALLOW_SEND_FILE:
                return R.string.my_app_setting_allow_send_file;
            case APP_CHECK_VERSION:
                return R.string.my_app_setting_app_check_version;

            // Hide
            case HIDE_LOGIN:
                return R.string.my_app_setting_hide_login;
            case HIDE_MESSAGE:
                return R.string.my_app_setting_hide_message;
            case HIDE_CART:
                return R.string.my_app_setting_hide_cart;
            case HIDE_NEAR_ME:
                return R.string.my_app_setting_hide_near_me;
            case HIDE_ACCOUNT_SHOPPING:
                return R.string.my_app_setting_hide_account_shopping;
            case HIDE_ACCOUNT_DISCUSSION:
                return R.string.my_app_setting_hide_account_discussion;
            case DRIVER_BOARD_TEXT:
                // DRIVER_BOARD_TEXT takes its label from the custom icon title resource, not from
                // a my_app_setting_ string like the rest of the Hide group.
                return R.string.my_app_custom_icon_title;
            // Info:
            case HIDE_INFO:
                return R.string.my_app_setting_hide_info;
            case HIDE_INFO_SELLER:
                return R.string.my_app_setting_hide_info_seller;
            case HIDE_INFO_PRODUCT:
                return R.string.my_app_setting_hide_info_product;
            case HIDE_INFO_RATING:
                return R.string.my_app_setting_hide_info_rating;
            case HIDE_INFO_MESSAGE:
                return R.string.my_app_setting_hide_info_message;
            case HIDE_INFO_MENU:
                return R.string.my_app_setting_hide_info_menu;
            case PRODUCT_SHOW_DISCOUNT:
                return R.string.my_app_setting_product_show_discount;
            case PRODUCT_SHOW_RELATED:
                return R.string.my_app_setting_product_show_related;
            case ITEM_COURRIER_DRIVER_STYLE:
                return R.string.my_app_setting_item_courrier_driver_style;
            // Balance:
            case BALANCE_SHOW_HEADER:
                // From id 57 on, the Balance labels come from my_app_balance_ resources, many of
                // them hint strings. A caller that needs a title rather than a hint gets the same
                // resource either way.
                return R.string.my_app_balance_setting_app_show_header;
            case USE_CODE:
                return R.string.my_app_balance_topup_use_code;
            case TOPUP_PAYMENT_NOTE_HINT:
                return R.string.my_app_balance_topup_payment_note_hint;
            case TOPUP_MIN_HINT:
                return R.string.my_app_balance_setting_topup_min_value_hint;
            case TOPUP_MAX_HINT:
                return R.string.my_app_balance_setting_topup_max_value_hint;
            case WITHDRAW_MIN_HINT:
                return R.string.my_app_balance_setting_withdraw_min_value_hint;
            case WITHDRAW_MAX_HINT:
                return R.string.my_app_balance_setting_withdraw_max_value_hint;
            case BALANCE_WITHDRAW_NOTE_HINT:
                return R.string.my_app_balance_setting_balance_withdraw_note_hint;
            case BALANCE_WITHDRAW_DETAIL_HINT:
                return R.string.my_app_balance_setting_balance_withdraw_detail_hint;
            case COURRIER_MIN_BALANCE_HINT:
                // The courier ids 66 to 69 use driver-named balance resources, for example
                // COURRIER_MIN_BALANCE_HINT returns the driver min order hint.
                return R.string.my_app_balance_setting_driver_min_order_hint;
            case COURRIER_COMMISSION_HINT:
                return R.string.my_app_balance_setting_driver_commission_hint;
            case COURRIER_TOPUP_MIN_HINT:
                return R.string.my_app_balance_setting_driver_topup_min_hint;
            case COURRIER_WITHDRAW_MIN_HINT:
                return R.string.my_app_balance_setting_driver_balance_withdraw_min_hint;
            case COURRIER_FLAG_HINT:
                // COURRIER_FLAG_HINT (70) returns the customer flag hint string, so the label a
                // user sees for this id reads as a customer flag.
                return R.string.my_app_balance_setting_customer_flag_hint;

            case PARTNER_MIN_BALANCE_HINT:
                return R.string.my_app_balance_setting_partner_min_order_hint;
            case PARTNER_COMMISSION_HINT:
                return R.string.my_app_balance_setting_partner_commission_hint;
            case PARTNER_COMMISSION_STYLE_TITLE:
                // The two style titles (73 and 76) return type text resources rather than hint
                // resources, unlike the other partner Balance ids around them.
                return R.string.my_app_balance_setting_partner_commission_type_text;
            case PARTNER_TOPUP_MIN_HINT:
                return R.string.my_app_balance_setting_partner_topup_min_hint;
            case PARTNER_WITHDRAW_MIN_HINT:
                return R.string.my_app_balance_setting_partner_balance_withdraw_min_hint;
            case PARTNER_BALANCE_STYLE_TITLE:
                return R.string.my_app_balance_setting_balance_partner_type_text;
            // Driver:
            case AUTO_FIND:
                // The Driver labels from 77 to 107 come from my_app_driver_setting_ resources,
                // including the customer ids 102 to 107.
                return R.string.my_app_driver_setting_auto_find;
            case DRIVER_AUTO_ACCEPT_FLAG:
                return R.string.my_app_driver_setting_driver_auto_accept_flag;
            case FIND_DURATION_HINT:
                return R.string.my_app_driver_setting_find_duration_hint;
            case DRIVER_NOTIFICATION_DURATION:
                return R.string.my_app_driver_setting_notification_duration_hint;
            case FIND_RADIUS_HINT:
                return R.string.my_app_driver_setting_find_radius_hint;
            case DRIVER_MIN_DONE_DURATION:
                return R.string.my_app_driver_setting_done_min_duration_hint;
            case DRIVER_GUIDE_LINK_HINT:
                return R.string.my_app_driver_setting_driver_guide_link_hint;
            case DRIVER_EMERGENCY_NUMBER_HINT:
                return R.string.my_app_driver_setting_driver_emergency_number_hint;
            case WAITING:
                return R.string.my_app_driver_setting_waiting;
            case WAITING_RADIUS:
                return R.string.my_app_driver_setting_waiting_radius_hint;
            case DRIVER_CANCEL:
                return R.string.my_app_driver_setting_driver_cancel;
            case DRIVER_CANCEL_ORDER:
                return R.string.my_app_driver_setting_driver_cancel_order;
            case DRIVER_ALLOW_ORDER_FLAG:
                return R.string.my_app_driver_setting_driver_allow_order_flag;
            case MANY_ORDER:
                return R.string.my_app_driver_setting_driver_many_order;
            case DRIVER_LOCK:
                return R.string.my_app_driver_setting_driver_lock;
            case COURRIER_FORM:
                return R.string.my_app_driver_setting_form;
            case COURRIER_ADJUST_FLAG:
                // COURRIER_ADJUST_FLAG (93) uses a popup title string as its label, while
                // DRIVER_ADJUST_HINT (94), right after it, uses the adjust hint.
                return R.string.my_app_driver_setting_popup_driver_adjust_flag_title;
            case DRIVER_ADJUST_HINT:
                return R.string.my_app_driver_setting_adjust_hint;
            case SHOW_CUSTOMER_PHONE:
                return R.string.my_app_driver_setting_show_customer_phone;
            case SHOW_PARTNER_PHONE:
                return R.string.my_app_driver_setting_show_partner_phone;
            case ORDER_DRIVER_AUTO_CANCEL_TIME:
                return R.string.my_app_driver_setting_order_driver_auto_cancel_title;
            case DRIVER_CANCEL_ADMIN:
                return R.string.my_app_driver_setting_driver_cancel_admin;
            case COURRIER_TIP_FLAG:
                return R.string.my_app_driver_setting_driver_tip_flag;
            case COURRIER_BUDGET_MIN_FLAG:
                return R.string.my_app_driver_setting_driver_budget_min_flag;
            case COURRIER_BUDGET_MAX_FLAG:
                return R.string.my_app_driver_setting_driver_budget_max_flag;
            case CUSTOMER_CANCEL:
                return R.string.my_app_driver_setting_customer_cancel;
            case CUSTOMER_INFORMATION:
                return R.string.my_app_driver_setting_customer_information;
            case CUSTOMER_ORDER_MANY_COURRIER:
                return R.string.my_app_driver_setting_customer_order_many_courrier;
            case CUSTOMER_DENY_COURRIER_FLAG:
                return R.string.my_app_driver_setting_customer_deny_courrier_flag;
            case CUSTOMER_DENY_COURRIER_RADIUS:
                return R.string.my_app_driver_setting_customer_deny_courrier_radius_hint;
            case ORDER_DRIVER_RULE:
                return R.string.my_app_driver_setting_order_driver_rule;
            case TEXT_DRIVER:
                // TEXT_DRIVER (108) reuses the shared custom text string from the list resources,
                // so editing that string also changes text outside this settings table.
                return R.string.my_list_text_custom;

            // Partner:
            case DEFAULT_PARTNER:
                // DEFAULT_PARTNER (109) is labelled with the partner "all" setting string. The
                // other Partner ids use my_app_partner_ resources as well.
                return R.string.my_app_partner_setting_all;
            case PARTNER_LOCK_PROFILE:
                return R.string.my_app_partner_lock_profile;
            case PARTNER_FORM:
                return R.string.my_app_partner_setting_form;
            case SHOW_PARTNER_MESSAGE:
                return R.string.my_app_partner_show_message;
            case PARTNER_STYLE:
                return R.string.my_app_partner_list_children_partner_style;
            case PARTNER_CANCEL_ADMIN:
                return R.string.my_app_partner_setting_partner_cancel_admin;
            case PARTNER_LIST_RULE:
                return R.string.my_app_partner_setting_partner_list_rule;
            case PARTNER_ALLOW_ORDER_FLAG:
                return R.string.my_app_partner_setting_partner_allow_order_flag;
            default:
                // Throwing null raises a NullPointerException, so a caller passing an unknown id
                // fails here rather than receiving a resource id of 0.
                throw null;
        }
    }

    // Returns the group index (0 to 7) of a setting id.
    public static int getSettingGroup (int itemId) {
        // The cases are stacked and fall through to one return per group, so each group covers one
        // contiguous id range: 1–20 → 0, 21–28 → 1, 29–40 → 2, 41–47 → 3, 48–56 → 4, 57–76 → 5,
        // 77–108 → 6, 109–116 → 7. For example, 20 returns 0, 21 returns 1 and 108 returns 6.
        switch (itemId) {
            // Group 0: General
            case AUTO_ORDER:
            // Every case from here down to ORDER_DISCOUNT_TITLE has no body, so control drops
            // through to the single return of 0 below.
            case USE_QUANTITY:
            case USE_EXPEDITION:
            case USE_DROPSHIP:
            case MIN_ORDER_PRICE:
            case ORDER_SHOW_QR:
            case ORDER_TYPE:
            case PAYMENT_MANUAL_COURRIER:
            case COURRIER_BUSY_HOUR_FLAG:
            case AVAILABLE_EXPEDITION:
            case TIMEZONE:
            case USE_TIMEZONE:
            case RESPOND_ORDER:
            case ORDER_TRANSACTION_FEE:
            case HIDE_ORDER_MESSAGE:
            case PARTNER_PRINT_FLAG:
            case TEXT_CHECKOUT:
            case CUSTOMER_ORIGIN_MAX_RADIUS:
            case RTC_VOICE_FLAG:
            case ORDER_DISCOUNT_TITLE:
                // This return is reached only for ids 1 to 20.
                return 0;

            // Group 1: Auth
            case LOGIN_TYPE:
            // The Auth cases fall through in the same way. An id added to this group needs only a
            // new case line above the return of 1.
            case NEED_IMEI:
            case NEED_PIN:
            case NEED_VERIFIED_EMAIL:
            case NEED_VERIFIED_PHONE:
            case BLOCK_USER_FIRST:
            case MAINTENANCE_FLAG:
            case IMEI_BLOCK_LABEL:
                // This return is reached only for ids 21 to 28.
                return 1;

            // Group 2: Home
            case SEARCH_BOX:
            case NUM_LIST:
            case NOTIF_NEW_LIST:
            case NOTIF_NEW_USER:
            case NEED_LOGIN:
            case DIRECT_USER_REVIEW:
            case DIRECT_USER_AREA:
            case NEARME_RADIUS:
            case HL:
            case SEARCH_PRODUCTS:
            case ALLOW_SEND_FILE:
            case APP_CHECK_VERSION:
                // This return is reached only for ids 29 to 40, including HL at 37.
                return 2;

            // Group 3: Hide
            case HIDE_LOGIN:
            case HIDE_MESSAGE:
            case HIDE_CART:
            case HIDE_NEAR_ME:
            case HIDE_ACCOUNT_SHOPPING:
            case HIDE_ACCOUNT_DISCUSSION:
            case DRIVER_BOARD_TEXT:
                // This return is reached for ids 41 to 47, so DRIVER_BOARD_TEXT is grouped with
                // the Hide settings.
                return 3;

            // Group 4: Info
            case HIDE_INFO:
            case HIDE_INFO_SELLER:
            case HIDE_INFO_PRODUCT:
            case HIDE_INFO_RATING:
            case HIDE_INFO_MESSAGE:
            case HIDE_INFO_MENU:
            case PRODUCT_SHOW_DISCOUNT:
            case PRODUCT_SHOW_RELATED:
            case ITEM_COURRIER_DRIVER_STYLE:
                // This return is reached only for ids 48 to 56.
                return 4;

            // Group 5: Balance
            case BALANCE_SHOW_HEADER:
            case USE_CODE:
            case TOPUP_PAYMENT_NOTE_HINT:
            case TOPUP_MIN_HINT:
            case TOPUP_MAX_HINT:
            case WITHDRAW_MIN_HINT:
            case WITHDRAW_MAX_HINT:
            case BALANCE_WITHDRAW_NOTE_HINT:
            case BALANCE_WITHDRAW_DETAIL_HINT:
            case COURRIER_MIN_BALANCE_HINT:
            case COURRIER_COMMISSION_HINT:
            case COURRIER_TOPUP_MIN_HINT:
            case COURRIER_WITHDRAW_MIN_HINT:
            case COURRIER_FLAG_HINT:

            // The blank line before these cases does not end the group: COURRIER_FLAG_HINT (70)
            // has no return, so it falls through, and both 70 and 71 return 5.
            case PARTNER_MIN_BALANCE_HINT:
            case PARTNER_COMMISSION_HINT:
            case PARTNER_COMMISSION_STYLE_TITLE:
            case PARTNER_TOPUP_MIN_HINT:
            case PARTNER_WITHDRAW_MIN_HINT:
            case PARTNER_BALANCE_STYLE_TITLE:
                // This return is reached for all twenty Balance ids, 57 to 76.
                return 5;

            // Group 6: Driver
            case AUTO_FIND:
            case DRIVER_AUTO_ACCEPT_FLAG:
            case FIND_DURATION_HINT:
            case DRIVER_NOTIFICATION_DURATION:
            case FIND_RADIUS_HINT:
            case DRIVER_MIN_DONE_DURATION:
            case DRIVER_GUIDE_LINK_HINT:
            case DRIVER_EMERGENCY_NUMBER_HINT:
            case WAITING:
            case WAITING_RADIUS:
            case DRIVER_CANCEL:
            case DRIVER_CANCEL_ORDER:
            case DRIVER_ALLOW_ORDER_FLAG:
            case MANY_ORDER:
            case DRIVER_LOCK:
            case COURRIER_FORM:
            case COURRIER_ADJUST_FLAG:
            case DRIVER_ADJUST_HINT:
            case SHOW_CUSTOMER_PHONE:
            case SHOW_PARTNER_PHONE:
            case ORDER_DRIVER_AUTO_CANCEL_TIME:
            case DRIVER_CANCEL_ADMIN:
            case COURRIER_TIP_FLAG:
            case COURRIER_BUDGET_MIN_FLAG:
            case COURRIER_BUDGET_MAX_FLAG:
            case CUSTOMER_CANCEL:
            case CUSTOMER_INFORMATION:
            case CUSTOMER_ORDER_MANY_COURRIER:
            case CUSTOMER_DENY_COURRIER_FLAG:
            case CUSTOMER_DENY_COURRIER_RADIUS:
            case ORDER_DRIVER_RULE:
            case TEXT_DRIVER:
                // This return covers the 32 ids from 77 to 108, the largest group.
                return 6;

            // Group 7: Partner
            case DEFAULT_PARTNER:
            case PARTNER_LOCK_PROFILE:
            case PARTNER_FORM:
            case SHOW_PARTNER_MESSAGE:
            case PARTNER_STYLE:
            case PARTNER_CANCEL_ADMIN:
            case PARTNER_LIST_RULE:
            case PARTNER_ALLOW_ORDER_FLAG:
                // This return is reached only for ids 109 to 116.
                return 7;
            default:
                // As in the label lookup, an id outside 1 to 116 throws a NullPointerException
                // instead of returning a group.
                throw null;
        }
    }

    // Returns the id of the view that shows a setting.
    public static int getSettingLayoutId (int itemId) {
        // Each id maps to one view id, case by case, in the same order as the label switch. Most
        // results end in _layout, but some Balance ids return views named differently, so callers
        // should not rely on that suffix.
        switch (itemId) {
            // General:
            case AUTO_ORDER:
                // For example, getSettingLayoutId(1) matches AUTO_ORDER and returns
                // auto_order_layout.
                return R.id.auto_order_layout;
            case USE_QUANTITY:
                return R.id.use_quantity_layout;
            case USE_EXPEDITION:
                return R.id.use_expedition_layout;
            case USE_DROPSHIP:
                return R.id.use_dropship_layout;
            case MIN_ORDER_PRICE:
                return R.id.min_order_price_layout;
            case ORDER_SHOW_QR:
                return R.id.order_show_qr_layout;
            case ORDER_TYPE:
                return R.id.order_type_layout;
            case PAYMENT_MANUAL_COURRIER:
                return R.id.payment_manual_courrier_layout;
            case COURRIER_BUSY_HOUR_FLAG:
                // The courier busy-hour flag and the available expedition list (9 and 10) return
                // shorter view names than their constants suggest.
                return R.id.courrier_busy_hour_layout;
            case AVAILABLE_EXPEDITION:
                return R.id.expedition_layout;
            case TIMEZONE:
                return R.id.timezone_layout;
            case USE_TIMEZONE:
                return R.id.use_timezone_layout;
            case RESPOND_ORDER:
                return R.id.respond_order_layout;
            case ORDER_TRANSACTION_FEE:
                return R.id.order_fee_layout;
            case HIDE_ORDER_MESSAGE:
                return R.id.hide_order_message_layout;
            case PARTNER_PRINT_FLAG:
                return R.id.partner_print_flag_layout;
            case TEXT_CHECKOUT:
                return R.id.text_checkout_layout;
            case CUSTOMER_ORIGIN_MAX_RADIUS:
                return R.id.customer_origin_max_radius_layout;
            case RTC_VOICE_FLAG:
                return R.id.rtc_voice_flag_layout;
            case ORDER_DISCOUNT_TITLE:
                // ORDER_DISCOUNT_TITLE (20) is shown in the discount round style view.
                return R.id.discount_round_style_layout;
            // Auth:
            case LOGIN_TYPE:
                return R.id.login_type_layout;
            case NEED_IMEI:
                return R.id.need_imei_layout;
            case NEED_PIN:
                return R.id.need_pin_layout;
            case NEED_VERIFIED_EMAIL:
                return R.id.need_verified_email_layout;
            case NEED_VERIFIED_PHONE:
                return R.id.need_verified_phone_layout;
            case BLOCK_USER_FIRST:
                return R.id.block_user_first_layout;
            case MAINTENANCE_FLAG:
                return R.id.maintenance_flag_layout;
            case IMEI_BLOCK_LABEL:
                // IMEI_BLOCK_LABEL (28) is shown in the block member view.
                return R.id.block_member_layout;
            // Home:
            case SEARCH_BOX:
                return R.id.search_box_layout;
            case NUM_LIST:
                return R.id.num_list_layout;
            case NOTIF_NEW_LIST:
                return R.id.notif_new_list_layout;
            case NOTIF_NEW_USER:
                return R.id.notif_new_user_layout;
            case NEED_LOGIN:
                return R.id.need_login_layout;
            case DIRECT_USER_REVIEW:
                return R.id.direct_user_review_layout;
            case DIRECT_USER_AREA:
                return R.id.direct_user_area_layout;
            case NEARME_RADIUS:
                // NEARME_RADIUS (36) uses a view name with an app_ prefix. The other Home views do
                // not have that prefix.
                return R.id.app_nearme_radius_layout;
            case HL:
                return R.id.hl_layout;
            case SEARCH_PRODUCTS:
                return R.id.search_products_layout;
            case ALLOW_SEND_FILE:
                return R.id.allow_send_file_layout;
            case APP_CHECK_VERSION:
                return R.id.check_version_layout;
            // Hide:
            case HIDE_LOGIN:
                return R.id.hide_login_layout;
            case HIDE_MESSAGE:
                return R.id.hide_message_layout;
            case HIDE_CART:
                return R.id.hide_cart_layout;
            case HIDE_NEAR_ME:
                return R.id.hide_near_me_layout;
            case HIDE_ACCOUNT_SHOPPING:
                return R.id.hide_account_shopping_layout;
            case HIDE_ACCOUNT_DISCUSSION:
                return R.id.hide_account_discussion_layout;
            case DRIVER_BOARD_TEXT:
                // DRIVER_BOARD_TEXT (47) is shown in the custom icon view, matching its custom
                // icon label.
                return R.id.custom_icon_layout;
            // Info:
            case HIDE_INFO:
                return R.id.hide_info_layout;
            case HIDE_INFO_SELLER:
                return R.id.hide_info_seller_layout;
            case HIDE_INFO_PRODUCT:
                return R.id.hide_info_product_layout;
            case HIDE_INFO_RATING:
                return R.id.hide_info_rating_layout;
            case HIDE_INFO_MESSAGE:
                return R.id.hide_info_message_layout;
            case HIDE_INFO_MENU:
                return R.id.hide_info_menu_layout;
            case PRODUCT_SHOW_DISCOUNT:
                return R.id.product_show_discount_layout;
            case PRODUCT_SHOW_RELATED:
                return R.id.product_show_related_layout;
            case ITEM_COURRIER_DRIVER_STYLE:
                return R.id.item_courrier_driver_style_layout;
            // Balance:
            case BALANCE_SHOW_HEADER:
                // BALANCE_SHOW_HEADER (57) and USE_CODE (58) return show_header and
                // use_confirmation_code, which have no _layout suffix.
                return R.id.show_header;
            case USE_CODE:
                return R.id.use_confirmation_code;
            case TOPUP_PAYMENT_NOTE_HINT:
                return R.id.topup_note_layout;
            case TOPUP_MIN_HINT:
                return R.id.topup_min_value_layout;
            case TOPUP_MAX_HINT:
                return R.id.topup_max_value_layout;
            case WITHDRAW_MIN_HINT:
                return R.id.withdraw_min_value_layout;
            case WITHDRAW_MAX_HINT:
                // WITHDRAW_MAX_HINT (63) returns withdraw_max_value without the _layout suffix,
                // while its neighbours 60 to 62 return *_layout ids.
                return R.id.withdraw_max_value;
            case BALANCE_WITHDRAW_NOTE_HINT:
                return R.id.balance_withdraw_note_layout;
            case BALANCE_WITHDRAW_DETAIL_HINT:
                return R.id.balance_withdraw_detail_layout;
            case COURRIER_MIN_BALANCE_HINT:
                // The courier Balance ids 66 and 67 return the unprefixed min_order_layout and
                // commission_layout. The partner ids 71 and 72 use partner_ prefixed ones.
                return R.id.min_order_layout;
            case COURRIER_COMMISSION_HINT:
                return R.id.commission_layout;
            case COURRIER_TOPUP_MIN_HINT:
                return R.id.driver_topup_min_layout;
            case COURRIER_WITHDRAW_MIN_HINT:
                return R.id.driver_balance_withdraw_min_layout;
            case COURRIER_FLAG_HINT:
                // COURRIER_FLAG_HINT (70) returns the customer_flag view, the same customer naming
                // its label uses.
                return R.id.customer_flag;

            case PARTNER_MIN_BALANCE_HINT:
                return R.id.partner_min_order_layout;
            case PARTNER_COMMISSION_HINT:
                return R.id.partner_commission_layout;
            case PARTNER_COMMISSION_STYLE_TITLE:
                // The two style title ids (73 and 76) return *_label views rather than layouts.
                return R.id.partner_commission_type_label;
            case PARTNER_TOPUP_MIN_HINT:
                return R.id.partner_topup_min_layout;
            case PARTNER_WITHDRAW_MIN_HINT:
                return R.id.partner_balance_withdraw_min_layout;
            case PARTNER_BALANCE_STYLE_TITLE:
                return R.id.balance_partner_type_label;
            // Driver:
            case AUTO_FIND:
                return R.id.auto_find_layout;
            case DRIVER_AUTO_ACCEPT_FLAG:
                return R.id.driver_auto_accept_flag_layout;
            case FIND_DURATION_HINT:
                return R.id.find_duration_layout;
            case DRIVER_NOTIFICATION_DURATION:
                return R.id.driver_notification_duration_layout;
            case FIND_RADIUS_HINT:
                return R.id.find_radius_layout;
            case DRIVER_MIN_DONE_DURATION:
                return R.id.driver_done_min_duration_layout;
            case DRIVER_GUIDE_LINK_HINT:
                return R.id.driver_guide_link_layout;
            case DRIVER_EMERGENCY_NUMBER_HINT:
                return R.id.driver_emergency_number_layout;
            case WAITING:
                return R.id.waiting_layout;
            case WAITING_RADIUS:
                return R.id.waiting_radius_layout;
            case DRIVER_CANCEL:
                return R.id.driver_cancel_layout;
            case DRIVER_CANCEL_ORDER:
                return R.id.driver_cancel_order_layout;
            case DRIVER_ALLOW_ORDER_FLAG:
                return R.id.driver_allow_order_flag_layout;
            case MANY_ORDER:
                return R.id.driver_many_order_layout;
            case DRIVER_LOCK:
                return R.id.driver_lock_layout;
            case COURRIER_FORM:
                return R.id.driver_form_layout;
            case COURRIER_ADJUST_FLAG:
                // COURRIER_ADJUST_FLAG (93) is shown in driver_adjust_layout and
                // DRIVER_ADJUST_HINT (94) in driver_adjust_range_layout.
                return R.id.driver_adjust_layout;
            case DRIVER_ADJUST_HINT:
                return R.id.driver_adjust_range_layout;
            case SHOW_CUSTOMER_PHONE:
                return R.id.driver_show_customer_phone_layout;
            case SHOW_PARTNER_PHONE:
                return R.id.driver_show_partner_phone_layout;
            case ORDER_DRIVER_AUTO_CANCEL_TIME:
                return R.id.order_driver_auto_cancel_layout;
            case DRIVER_CANCEL_ADMIN:
                return R.id.driver_cancel_admin_layout;
            case COURRIER_TIP_FLAG:
                return R.id.driver_tip_flag_layout;
            case COURRIER_BUDGET_MIN_FLAG:
                return R.id.driver_budget_min_flag_layout;
            case COURRIER_BUDGET_MAX_FLAG:
                return R.id.driver_budget_max_flag_layout;
            case CUSTOMER_CANCEL:
                return R.id.customer_cancel_layout;
            case CUSTOMER_INFORMATION:
                return R.id.customer_information_layout;
            case CUSTOMER_ORDER_MANY_COURRIER:
                return R.id.customer_order_many_courrier_layout;
            case CUSTOMER_DENY_COURRIER_FLAG:
                return R.id.customer_deny_courrier_flag_layout;
            case CUSTOMER_DENY_COURRIER_RADIUS:
                return R.id.customer_deny_courrier_radius_layout;
            case ORDER_DRIVER_RULE:
                return R.id.order_driver_rule_layout;
            case TEXT_DRIVER:
                // TEXT_DRIVER (108) is the last Driver id, shown in text_driver_layout.
                return R.id.text_driver_layout;

            // Partner:
            case DEFAULT_PARTNER:
                // DEFAULT_PARTNER (109) is shown in all_layout.
                return R.id.all_layout;
            case PARTNER_LOCK_PROFILE:
                return R.id.partner_lock_profile_layout;
            case PARTNER_FORM:
                return R.id.partner_form_layout;
            case SHOW_PARTNER_MESSAGE:
                return R.id.show_partner_message_layout;
            case PARTNER_STYLE:
                // PARTNER_STYLE (113) is shown in the children partner style view, matching its
                // label resource.
                return R.id.list_children_partner_style_layout;
            case PARTNER_CANCEL_ADMIN:
                return R.id.partner_cancel_admin_layout;
            case PARTNER_LIST_RULE:
                return R.id.partner_list_rule_layout;
            case PARTNER_ALLOW_ORDER_FLAG:
                return R.id.partner_allow_order_flag_layout;

            default:
                // An id with no case throws a NullPointerException, so a setting missing from this
                // switch fails at lookup time, not when the view is used.
                throw null;
        }
    }

    // Stores the value under key, then returns the pending value.
    public static Object storeAndResolve(Long result, SettingStore storage, String key, DelayedValue action) {
        // The Long is stored under key before the delayed value is read. If put throws, get is
        // never called and nothing is returned.
        storage.put(key, result);
        // The delayed value is returned as a plain Object, so the caller casts it to the type it
        // expects.
        return action.get();
    }
}
