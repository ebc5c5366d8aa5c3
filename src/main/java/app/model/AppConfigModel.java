/*
 * Builds one configuration record from a JSON object whose shape is picked by an integer type
 * code, copying each key the chosen branch knows into a public field and leaving every other field
 * at its starting value. The constructor walks a single if/else chain on the code, reads the
 * nested "appmeta", "user", "setting" and "respond" objects for the larger shapes, and passes
 * list-valued keys to the static parsers of ScreenComponent, ComponentImage, Voucher,
 * CourierOption, DriverReward and SliderItem. After the branch it forces header and navigation
 * into the index range of ColorPalette.all(). applyRecord re-reads the type 3 shape into an
 * existing instance. Both catch JSONException and print it, so a bad key stops parsing partway
 * instead of reaching the caller.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.util.ColorPalette;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public and mutable, and no branch writes what another branch owns, so which
 * fields carry data depends on the type code given to the constructor. For example, a code 9
 * instance holds only uniqueId, viewUid and mapKey; every other String stays null and every other
 * int stays 0, apart from declared initializers such as sortOrder. A zero or null therefore means
 * either that the payload held that value or that the shape never reads the key, and a reader must
 * know the source code to tell these apart.
 */
public class AppConfigModel {

    /**
     * Starts at -1 with hasSortOrder false. Neither the constructor nor applyRecord writes either
     * field, so both keep these starting values until code elsewhere assigns them.
     */
    public int          sortOrder = -1;
    public boolean      hasSortOrder = false;

    /**
     * Null when unique_id is absent or JSON null, because isNull is true in both cases. Codes 0,
     * 5, 6, 17, 18, 45 and 50 never read unique_id, so instances built from those codes keep it
     * null whatever the payload holds.
     */
    public String     uniqueId;
    /**
     * Read from view_uid by every branch except codes 17, 18, 45 and 50, which leave it null. Code
     * 0 and codes 5 and 6 read it together with name and icon and nothing else.
     */
    public String     viewUid;
    /**
     * Filled only by codes 1, 36, 35, 2 and 45; any other shape leaves it null.
     */
    public String     codename;
    public String     name;
    public String     icon;
    /**
     * shortDescription and description are read by codes 35, 2, 33 and 45 and stay null for other
     * codes or when the key holds JSON null.
     */
    public String     shortDescription;
    public String     description;
    /**
     * Codes 35, 3, 7 and 60 and applyRecord read layout with getInt and no null guard, so a
     * payload without it throws JSONException and the rest of that branch is skipped. Only code 33
     * tolerates an absent layout and falls back to 0.
     */
    public int        layout;
    /**
     * Read strictly by codes 35, 3, 7 and 60, and with a 0 fallback by codes 17, 18 and 50. The
     * constructor later replaces any value outside the palette index range with 0, but only when
     * parsing reached that check without an exception.
     */
    public int        header;
    /**
     * Only codes 3, 7 and 60 and applyRecord read navigation. Every other code leaves it 0, which
     * the palette check then keeps as long as ColorPalette.all() has at least one entry.
     */
    public int        navigation;
    /**
     * Read strictly by codes 3 and 60 and by applyRecord; every other code leaves it 0.
     * colorChangeFlag below follows the same rule.
     */
    public int        template;
    public int        colorChangeFlag;
    /**
     * Codes 1, 36, 35 and 4 read ack_content and ack_us_export_laws with getInt and no guard, so
     * those payloads must carry both as numbers or the branch stops there. Code 33 tolerates their
     * absence with 0.
     */
    public int        ackContent;
    public int        ackUsExportLaws;
    /**
     * phone, web and email, and the feature graphic and two screenshots below, are read by the
     * same six codes: 1, 36, 35, 4, 33 and 45. Each is null when its key is absent or JSON null.
     */
    public String     phone;
    public String     web;
    public String     email;
    public String     featureGraphic;
    public String     screenshot1;
    public String     screenshot2;

    /**
     * apk_file is read by codes 1, 36, 35, 33 and 45. apk_flag is a strict getInt in codes 1, 36,
     * 35 and 45, so those payloads must include it; code 33 never reads apk_flag and leaves
     * apkFlag 0.
     */
    public String     apkFile;
    public int        apkFlag;

    /**
     * publishDate, systemVersion and appVersion come only from code 45; the two version numbers
     * fall back to 0 when absent.
     */
    public String     publishDate;
    public int        systemVersion;
    public int        appVersion;

    /**
     * Set to 1 when the type 3 shape arrives with an empty components array, in the constructor or
     * in applyRecord. Neither path ever writes 0 here, so once raised it stays 1 even after a
     * later applyRecord brings a non-empty list.
     */
    public int        emptyComponentFlag;
    /**
     * Follows the latest type 3 components list in both directions: true for an empty array, false
     * otherwise. Codes 7 and 60 never touch it, so it stays false for them even when code 7 parses
     * an empty list.
     */
    public boolean    emptyComponents;
    /**
     * Not parsed: true only while a demo tab layout is cleared and rebound from this model.
     */
    public boolean    refreshing;
    /**
     * Not parsed: a negative layoutStep shows the layout screen's Next action instead of save;
     * maxTab is the furthest layout tab reached there.
     */
    public int        layoutStep;
    public int        maxTab;

    /**
     * True only when code 7 reads is_owner equal to exactly 1; 0, 2, an absent key and JSON null
     * all give false.
     */
    public boolean          isOwner;
    /**
     * Code 3 and applyRecord fill this with ScreenComponent.parseBasicComponents, and code 7 with
     * parseVisibleComponents. Every other code leaves it null, so code that iterates it has to
     * know which shape the instance came from or check for null first.
     */
    public ArrayList<ScreenComponent>
            components;
    /**
     * Only code 7 fills this, with ScreenComponent.parseComponents applied to the same components
     * array that feeds components through parseVisibleComponents. The two lists therefore share
     * one source but go through different parsers.
     */
    public ArrayList<ScreenComponent>
            allComponents;
    /**
     * Code 7 leaves this null when widget_template is absent or JSON null and otherwise builds a
     * HashSet. An empty array therefore gives an empty set, not null, and repeated names collapse
     * to one entry.
     */
    public Set<String>      widgetTemplates;

    /**
     * Codes 3, 13 and 60 and applyRecord build this with ComponentImage.parseImageList, while code
     * 7 uses parseComponentList. Each reads slider with getJSONArray and no guard, so a payload
     * without slider throws and the rest of that branch is skipped.
     */
    public ArrayList<ComponentImage>
            sliderImages;
    /**
     * Falls back to 5 when slider_interval is absent in codes 3, 7, 13 and 60 and in applyRecord;
     * other codes leave it 0.
     */
    public int        sliderInterval;

    /**
     * colorCustom and colorCustomFlag fall back to 0 in every branch that reads them: codes 35, 3,
     * 7, 17, 18, 50 and 60, plus applyRecord.
     */
    public int        colorCustom;
    public int        colorCustomFlag;
    /**
     * Each branch that reads color_font falls back to -1 when it is absent, while codes that never
     * read it leave 0. So -1 and 0 come from different situations.
     */
    public int        colorFont;
    /**
     * Read with a 0 fallback by codes 35, 3, 7 and 60 and by applyRecord.
     */
    public int        colorIcon;
    /**
     * borderType, colNum and fontType fall back to 1, 4 and 1 in codes 3, 7 and 60 and in
     * applyRecord. Every other code leaves all three at 0. A colNum of 0 therefore also comes from
     * any code outside those three, not only from a payload that stores 0.
     */
    public int        borderType;
    public int        colNum;
    public int        fontType;

    /**
     * searchBox and numList fall back to 0 in codes 35, 3, 4, 7, 33 and 60 and in applyRecord.
     */
    public int        searchBox;
    public int        numList;
    /**
     * Null when absent; read by the same codes as searchBox.
     */
    public String     searchHint;

    // header
    public String headerLogo;

    // console
    public boolean premiumFlag;
    /**
     * The tier flags are true only for a stored value of exactly 1. Silver, gold and platinum come
     * from codes 14, 24, 31 and 33 and from the nested user object in codes 1 and 36. Platinum is
     * also read by codes 17 and 50, and silver by code 30.
     */
    public boolean silverFlag;
    public boolean goldFlag;
    public boolean platinumFlag;
    /**
     * The Strings from here through textCheckout are copied with getString from the nested appmeta
     * object in codes 1, 36, 35, 33 and 45. They are kept as text even when they hold numbers, and
     * they stay null when appmeta or the key is absent.
     */
    public String  referralFlag;
    public String  referralUserRegister;
    public String  referralDriverAccepted;
    public String  referralPartnerAccepted;
    public String  referralOrderCommission;
    public String  referralOrderTotal;
    public String  referralOrderLimit;
    public String  referralDownlineAmount;
    public String  textCheckout;
    /**
     * Code 35 skips this appmeta key, unlike the referral strings above, so only codes 1, 36, 33
     * and 45 can fill it.
     */
    public String  listChildrenPartnerStyle;

    // base app
    public int autoOrder;
    /**
     * autoOrder, useQuantity, useExpedition and orderTypeId are strict getInt reads in codes 35, 4
     * and 33. useDropship is strict in codes 35 and 4 but falls back to 0 in code 33. A payload
     * lacking a strict key stops its branch at that read.
     */
    public int useQuantity;
    public int useExpedition;
    public int useDropship;
    public int orderTypeId;
    /**
     * Read with a 0 fallback by codes 35 and 33 only.
     */
    public int isVisible;

    /**
     * The first four expedition flags are strict in codes 35, 4 and 33, so a payload without any
     * one of them throws before the later fields of that branch are set. expeditionWahana,
     * expeditionSicepat and expeditionCod fall back to 0 in the same codes.
     */
    public int expeditionJne;
    public int expeditionJnt;
    public int expeditionTiki;
    public int expeditionPos;
    public int expeditionWahana;
    public int expeditionSicepat;
    public int expeditionCod;
    /**
     * Falls back to 0 when absent in codes 35, 4 and 33.
     */
    public int expeditionCodCost;

    /**
     * notifNewList and notifNewUser fall back to 0 in codes 35, 4 and 33.
     */
    public int notifNewList;
    public int notifNewUser;
    /**
     * needLogin and hideLogin fall back to 0 in codes 35, 4 and 33.
     */
    public int needLogin;
    public int hideLogin;

    /**
     * paymentJj and paymentSeller fall back to 1, not 0, when absent in codes 35, 4 and 33. A
     * missing key and an explicit 1 therefore read the same, while every other code leaves both at
     * 0.
     */
    public int    paymentJj;
    public int    paymentSeller;
    /**
     * Null when absent; read by codes 35, 4 and 33 alongside paymentSeller.
     */
    public String paymentSellerNote;
    /**
     * Falls back to 0 in codes 35, 4 and 33.
     */
    public int    useConfirmationCode;

    /**
     * The hide flags fall back to 0 when absent. hideInfo, hideInfoSeller, hideInfoProduct,
     * hideInfoRating, hideMessage, hideInfoMessage and hideInfoMenu come from the top level of
     * codes 35, 4 and 33.
     */
    public int hideInfo;
    public int hideInfoSeller;
    public int hideInfoProduct;
    public int hideInfoRating;
    public int hideMessage;
    public int hideInfoMessage;
    public int hideInfoMenu;
    /**
     * Falls back to 1 in code 4 when hide_cart is absent. Code 33 reads it only inside the setting
     * object, so a code 33 payload without setting leaves it 0, while one with setting but no
     * hide_cart gives 1.
     */
    public int hideCart;
    /**
     * Read with a 0 fallback by codes 35, 4 and 33.
     */
    public int hideNearMe;
    /**
     * hideAccountShopping and hideAccountDiscussion come from the top level in code 4 and from the
     * setting object in code 33, falling back to 0 in both.
     */
    public int hideAccountShopping;
    public int hideAccountDiscussion;
    /**
     * Read with a 0 fallback by codes 35, 4 and 33.
     */
    public int hideOrderMessage;

    /**
     * These eight confirm, send and receive values come from the top level in code 4 and from the
     * nested respond object in code 33. Without respond, code 33 leaves all eight at 0, which
     * matches their fallback when a key is absent.
     */
    public int confirmSupplierWarning;
    public int confirmSupplierReject;
    public int confirmCustomerWarning;
    public int confirmCustomerReject;
    public int sendSupplierWarning;
    public int sendSupplierReject;
    public int receiveCustomerWarning;
    public int receiveCustomerReject;

    /**
     * hlDefault, hlIn and hlEn are read from the top level by code 4 and from inside setting by
     * code 33. hlIn falls back to 1 and hlEn to 0, so an absent pair reads as 1 and 0, while code
     * 33 without a setting object leaves both at 0.
     */
    public String hlDefault;
    public int    hlIn;
    public int    hlEn;

    // map
    public String mapKey;

    // admob
    public int    admobFlag;
    /**
     * The admob fields are filled only by code 10. The flags and admobInterstitialDelay fall back
     * to 0 and the app and ad unit ids to null.
     */
    public String admobAppId;
    public int    admobBannerFlag;
    public String admobAdUnitId;
    public int    admobInterstitialFlag;
    public String admobInterstitialAdUnitId;
    public int    admobInterstitialDelay;

    // splash screen
    public int    splashFlag;
    /**
     * The splash fields come only from code 11; splashColor and splashType fall back to 0 and
     * splashLogo to null.
     */
    public String splashLogo;
    public int    splashColor;
    public int    splashType;

    // welcome message
    public int    welcomeFlag;
    /**
     * Filled only by code 12, together with welcomeFlag; null when absent.
     */
    public String welcomeMessage;

    /**
     * driverFlag is read only by code 14 and partnerFlag only by code 24; each falls back to 0.
     */
    public int     driverFlag;
    public int     partnerFlag;
    /**
     * partnerHideMainFlag, partnerName and partnerIcon come from code 28 and from the top level of
     * code 33.
     */
    public int     partnerHideMainFlag;
    public String  partnerName;
    public String  partnerIcon;
    /**
     * partner_apk_file and partner_apk_flag are read by codes 35, 28, 33 and 45; the flag falls
     * back to 0.
     */
    public String  partnerApkFile;
    public int     partnerApkFlag;

    /**
     * driverHideMainFlag, driverName and driverIcon come from code 22 and from the top level of
     * code 33.
     */
    public int     driverHideMainFlag;
    public String  driverName;
    public String  driverIcon;
    /**
     * Filled from the keys driver_apk_file and driver_apk_flag, whose word order differs from the
     * field names, by codes 35, 22, 33 and 45.
     */
    public String  apkDriverFile;
    public int     apkDriverFlag;

    /**
     * Read only by code 31, with a 0 fallback.
     */
    public int       adminFlag;
    /**
     * adminApkFlag and adminApkFile come from the top level in code 32 but from the nested setting
     * object in codes 33 and 45. adminName and adminIcon come from code 32 and from setting in
     * code 33.
     */
    public int       adminApkFlag;
    public String    adminApkFile;
    public String    adminName;
    public String    adminIcon;

    // balance
    public int     balanceFlag;

    /**
     * Only code 27 reads discount_flag, before the strict discounts array, so a payload without
     * discounts still sets this flag and premiumFlag.
     */
    public int     discountFlag;
    /**
     * Code 27 fills this with Voucher.parseVouchers on an array fetched with getJSONArray and no
     * guard, so that payload must include discounts; other codes leave it null.
     */
    public ArrayList<Voucher>
            discounts;
    /**
     * Only code 29 fills orders and rewards, via CourierOption.parseCourierOptions and then
     * DriverReward.parseDriverRewards. If rewards is absent, the exception comes after orders is
     * set, leaving orders filled and rewards null.
     */
    public ArrayList<CourierOption>
            orders;
    public ArrayList<DriverReward>
            rewards;

    // chatbot
    public int       chatbotFlag;

    /**
     * Falls back to 1 when absent, in code 16 at the top level and in code 33 inside setting;
     * codes that never read it leave 0.
     */
    public int     driverDoneMinDuration;
    /**
     * The driver find flag, duration and radius come from codes 35, 16 and 33, each falling back
     * to 0.
     */
    public int     driverFindAutoFlag;
    public int     driverFindDuration;
    public int     driverFindRadius;
    /**
     * driverCustomerCancel and driverDriverCancel fall back to 0 in codes 35, 16 and 33.
     */
    public int     driverCustomerCancel;
    public int     driverDriverCancel;
    /**
     * Read with a 0 fallback by codes 35, 16 and 33.
     */
    public int     driverWaitingFlag;
    /**
     * Null when absent; read by codes 35, 16 and 33.
     */
    public String  driverGuideLink;
    /**
     * Read from the top level in code 16 and from setting in code 33, with a 0 fallback in both.
     */
    public int     driverLockProfileFlag;
    /**
     * Falls back to 99 when absent in codes 35, 16 and 33, so an omitted radius and a stored 99
     * are indistinguishable; other codes leave it 0.
     */
    public int     driverWaitingRadius;
    /**
     * Falls back to 60 when absent, from the top level in code 16 and from setting in code 33.
     */
    public int     driverNotificationDuration;
    /**
     * Filled from the key driver_points_flag, only by codes 35 and 29, with a 0 fallback.
     */
    public int     welbeMexFlag;
    /**
     * Read from the top level in code 16 and from setting in code 33.
     */
    public int     driverCustomerInformationFlag;
    /**
     * Falls back to 1, not 0, when absent in codes 35, 16 and 33.
     */
    public int     driverAllowOrderFlag;
    /**
     * Null when absent; read by codes 35, 16 and 33.
     */
    public String  driverEmergencyNumber;
    /**
     * Read from the top level in code 16 and from setting in code 33, falling back to 0. The
     * related maximum, customerOrderManyCourrierMax, is a String from appmeta.
     */
    public int     customerOrderManyCourrier;
    /**
     * Read with a 0 fallback by codes 35 and 33.
     */
    public int     customerPointsFlag;

    /**
     * Falls back to 0 in codes 35, 21 and 33.
     */
    public int     balanceDriverMinOrder;
    /**
     * Falls back to 0 - 1000000, that is -1000000, when absent in codes 35, 21 and 33. So 0 here
     * comes either from the payload or from a code that never reads the key.
     */
    public int     balancePartnerMinOrder;
    /**
     * driverAdjustFlag and driverAdjustRange come only from setting in code 33, falling back to 0.
     */
    public int     driverAdjustFlag;
    public int     driverAdjustRange;
    /**
     * balanceShowHeader is read from the top level by code 21 and from setting by code 33;
     * balanceShowHeaderTopup only from setting in code 33.
     */
    public int     balanceShowHeader;
    public int     balanceShowHeaderTopup;

    /**
     * Both commissions fall back to 0 in codes 35, 21 and 33.
     */
    public int     balanceDriverCommission;
    public int     balancePartnerCommission;
    /**
     * Read with a 0 fallback by codes 35, 21 and 33.
     */
    public int     balanceCustomerFlag;
    /**
     * balanceTopupNote, balanceTopupUseCode and balanceTopupCodeToBalance are read by codes 35, 21
     * and 33; the note is null and the ints 0 when absent.
     */
    public String  balanceTopupNote;
    public int     balanceTopupUseCode;
    public int     balanceTopupCodeToBalance;
    /**
     * The minimums fall back to 0 and the maximums to 1000000000, for both topup and withdraw, in
     * codes 35, 21 and 33. With both keys absent the range is 0 to 1000000000, while any other
     * code leaves both bounds at 0.
     */
    public int     balanceTopupMinValue;
    public int     balanceTopupMaxValue;
    public int     balanceWithdrawMinValue;
    public int     balanceWithdrawMaxValue;
    /**
     * Read only from setting in code 33, with a 0 fallback.
     */
    public int     balancePartnerType;
    /**
     * The busy-hour start and end are kept as Strings exactly as getString returns them. With
     * courrierBusyHourFlag and courrierBusyHourPercent they come only from setting in code 33.
     */
    public String  courrierBusyHourStartTime;
    public String  courrierBusyHourEndTime;
    public int     courrierBusyHourFlag;
    public int     courrierBusyHourPercent;
    /**
     * Read from setting in code 33 with a 0 fallback. driverManyOrderNum is a separate int read
     * from appmeta with a fallback of 99.
     */
    public int     driverManyOrder;
    /**
     * Read only from setting in code 33.
     */
    public int        needPin;
    /**
     * orderDriverRule and driverAutoAcceptFlag come only from setting in code 33, falling back to
     * 0.
     */
    public int        orderDriverRule;
    public int        driverAutoAcceptFlag;

    /**
     * Read with a 0 fallback by codes 35, 25 and 33.
     */
    public int        partnerAllFlag;

    /**
     * Read only from setting in code 33.
     */
    public int        onboardFlag;

    /**
     * verifiedEmail and verifiedPhone come only from the nested user object in code 45, falling
     * back to 0. needVerifiedEmail and needVerifiedPhone are separate fields from other codes.
     */
    public int       verifiedEmail;
    public int       verifiedPhone;

    // white label
    public int       whiteLabelFlag;
    /**
     * The white label URLs, emailFrom, the share path scheme and host, and the login contact
     * fields are read by codes 35, 23 and 33. whiteLabelFlag is read by those three codes and also
     * by 17 and 50.
     */
    public String    urlPrivacy;
    public String    urlTerm;
    public String    urlForgotPassword;
    public String    emailFrom;
    public String    sharePathScheme;
    public String    sharePathHost;

    /**
     * Falls back to 0 when absent; read with loginContactNumber by codes 35, 23 and 33.
     */
    public int       loginContactFlag;
    public String    loginContactNumber;
    /**
     * Read only from setting in code 33.
     */
    public int       partnerLockProfileFlag;

    /**
     * Read with a 0 fallback by codes 35, 4, 17, 33 and 50.
     */
    public int       allowSendFile;
    /**
     * useTimezone and timezone fall back to 0 in codes 35, 4 and 33, so an absent timezone and an
     * offset of 0 read the same.
     */
    public int       useTimezone;
    public int       timezone;

    /**
     * needVerifiedEmail and verifiedEmailType fall back to 0 in codes 35, 4 and 33.
     */
    public int       needVerifiedEmail;
    public int       verifiedEmailType;
    /**
     * blockUserFirst, directUserReview and directUserArea are read by codes 35, 4 and 33 with a 0
     * fallback.
     */
    public int       blockUserFirst;
    public int       directUserReview;
    public int       directUserArea;

    /**
     * Read with a 0 fallback by codes 35, 4 and 33.
     */
    public int       needImei;

    /**
     * Read from the top level by codes 17 and 50 and from setting by code 33; null when absent.
     */
    public String    orderNoLabel;

    /**
     * nearmeRadius, useLabelFlag and labelDefault come only from setting in code 33.
     */
    public int       nearmeRadius;
    public int       useLabelFlag;
    public String    labelDefault;
    /**
     * The user register form fields are Strings read from appmeta in code 33. The driver and
     * partner register form fields below are read from setting, and their flags are ints.
     */
    public String    userRegisterFormFlag;
    public String    userRegisterFormViewUid;
    public String    userRegisterFormName;
    /**
     * customerDenyCourrierFlag falls back to 0 and customerDenyCourrierRadius to 12 inside setting
     * in code 33. Without a setting object both stay 0.
     */
    public int       customerDenyCourrierFlag;
    public int       customerDenyCourrierRadius;
    /**
     * The driver register form flag, view uid and name come only from setting in code 33.
     */
    public int       driverRegisterFormFlag;
    public String    driverRegisterFormViewUid;
    public String    driverRegisterFormName;
    /**
     * The partner register form flag, view uid and name come only from setting in code 33.
     */
    public int       partnerRegisterFormFlag;
    public String    partnerRegisterFormViewUid;
    public String    partnerRegisterFormName;

    /**
     * Read only from setting in code 33, with a 0 fallback.
     */
    public int       maintenanceFlag;

    /**
     * webDomainCustomFree, webDomainCustomPlatinum, webkuGuideLink and referralTotalBonus are read
     * from the top level of code 33 only.
     */
    public String    webDomainCustomFree;
    public String    webDomainCustomPlatinum;
    public String    webkuGuideLink;
    public String    referralTotalBonus;
    /**
     * Set only by code 33, via SliderItem.parseList, and only when banner_webku is present and not
     * JSON null. Otherwise it stays null rather than becoming an empty list.
     */
    public ArrayList<SliderItem>
            bannerWebku;

    // app meta
    public String    driverCancelOrder;
    public String    driverBalanceTopupMinValue;
    public String    partnerBalanceTopupMinValue;
    public String    apkDriverCheckVersionType;
    public String    apkDriverCheckVersionValue;
    public String    apkDriverCheckVersionLink;
    public String    apkPartnerCheckVersionType;
    public String    apkPartnerCheckVersionValue;
    public String    apkPartnerCheckVersionLink;
    public String    apkAdminCheckVersionType;
    public String    apkAdminCheckVersionValue;
    public String    apkAdminCheckVersionLink;
    public String    customerOriginMaxRadius;
    public String    partnerPrintFlag;
    public String    partnerPrintFooterNote;
    public String    itemCourrierDriverStyle;
    public String    itemCourrierDriverRadius;
    public String    driverBalanceWithdrawMinValue;
    public String    partnerBalanceWithdrawMinValue;
    public String    partnerCommissionType;
    public String    orderDriverAutoCancel;
    public String    driverShowPartnerPhone;
    public String    referralNeedVerifiedEmail;
    public String    referralNeedVerifiedPhone;
    public String    rtcVoiceFlag;
    public String    driverCancelAdmin;
    public String    partnerCancelAdmin;
    public String    apiWhitelistIps;
    public String    discountRoundStyle;
    public String    orderDriverBlockTime;
    public String    partnerListRule;
    public String    orderFeeProduct;
    public String    orderFeeService;
    public String    orderFeeCourrier;
    public String    orderFeeProductCourrier;
    public String    orderFeeTopup;
    public String    orderFeeWithdraw;
    public String    orderFeePpob;
    public String    orderFeePpobSystem;
    public String    driverTipFlag;
    public String    partnerAllowOrderFlag;
    /**
     * Unlike the appmeta Strings around it, this and the int fields below are read with getInt. A
     * non-numeric value in appmeta therefore throws and stops the code 33 branch before setting
     * and respond are read.
     */
    public int       paymentConfirmMethod;
    /**
     * Falls back to 99999999 when absent from appmeta; without appmeta it stays 0.
     */
    public int       partnerCommissionMaxValue;
    /**
     * Falls back to 99 when absent from appmeta; without appmeta it stays 0.
     */
    public int       driverManyOrderNum;
    /**
     * productShowDiscount and productShowRelated fall back to 0.
     */
    public int       productShowDiscount;
    public int       productShowRelated;
    /**
     * driverAppHtmlFlag and driverAppHtmlCode are read as a pair, as are the partner pair below;
     * each flag falls back to 0 and each code to null.
     */
    public int       driverAppHtmlFlag;
    public String    driverAppHtmlCode;
    public int       partnerAppHtmlFlag;
    public String    partnerAppHtmlCode;
    public String    balanceWithdrawNote;
    public String    customerOrderManyCourrierMax;
    /**
     * Read with getInt from appmeta, with a 0 fallback.
     */
    public int       orderShowQr;
    public String    driverAppHeaderLogo;
    public String    partnerAppHeaderLogo;
    public String    adminAppHeaderLogo;
    public String    driverAppHeaderStyle;
    public String    partnerAppHeaderStyle;
    public String    adminAppHeaderStyle;
    public String    verifiedPhoneType;
    public String    searchProducts;
    public String    driverBudgetMinFlag;
    public String    driverBudgetMaxFlag;
    public String    referralMaxApp;
    public String    referralMaxUser;
    public String    balanceWithdrawDetail;
    public String    textCod;
    public String    showActiveOrder;
    public String    industryCategory;

    /**
     * The four bundle file Strings come only from appmeta in code 45; code 33 never reads them.
     */
    public String    bundleFileCustomer;
    public String    bundleFileDriver;
    public String    bundleFilePartner;
    public String    bundleFileAdmin;

    // setting
    public int       popupFlag;
    /**
     * popupFlag, popupImage and popupValue come only from setting in code 33; the flag falls back
     * to 0 and the strings to null.
     */
    public String    popupImage;
    public String    popupValue;
    /**
     * Read only from setting in code 33. driverShowPartnerPhone is a separate String from appmeta.
     */
    public int       driverShowCustomerPhone;
    /**
     * apiFlag and apiKey come only from setting in code 33. apiWhitelistIps is a String read from
     * appmeta.
     */
    public int       apiFlag;
    public String    apiKey;
    /**
     * An int read from setting in code 33, while the per-app apk*CheckVersionType values read from
     * appmeta are Strings. The two families are parsed differently and do not share a fallback.
     */
    public int       checkVersionType;
    public String    checkVersionValue;
    public String    checkVersionLink;
    /**
     * Read only from setting in code 33.
     */
    public int       showPartnerMessage;
    /**
     * paymentManual and paymentManualCourrier come only from setting in code 33, falling back to
     * 0.
     */
    public int       paymentManual;
    public int       paymentManualCourrier;
    /**
     * Read from setting in code 33. verifiedPhone comes from the user object of code 45 and
     * verifiedPhoneType from appmeta of code 33, so the three are filled by different shapes.
     */
    public int       needVerifiedPhone;
    public String    itemCourierDriverStyle;
    /**
     * smsPrice and misscallPrice come only from setting in code 33, falling back to 0.
     */
    public int       smsPrice;
    public int       misscallPrice;
    /**
     * Read only from setting in code 33.
     */
    public int       showMessageType;
    /**
     * loginType and passwordResetType come only from setting in code 33, falling back to 0.
     */
    public int       loginType;
    public int       passwordResetType;
    /**
     * Read only from setting in code 33, with a 0 fallback.
     */
    public int       minOrderPrice;
    /**
     * textDriver, textDriverModel and textDriverLicensePlate come only from setting in code 33.
     */
    public String    textDriver;
    public String    textDriverModel;
    public String    textDriverLicensePlate;


//////////////////////////////////////////////////////////////////////////////////////////////////
// constructor
//////////////////////////////////////////////////////////////////////////////////////////////////

    public AppConfigModel(JSONObject json, int type) {
        // A JSONException from any getInt, getString, getJSONObject or getJSONArray jumps straight
        // to the catch. Fields assigned earlier in the branch keep their parsed values, later ones
        // keep their starting values, and the palette check at the end is skipped. A type code
        // matched by no branch reads nothing from json and only runs that check.
        try {
            // Codes 0, 5 and 6 read the same three keys: view_uid, name and icon.
            if (type == 0) {
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
            }
            else if (type == 1) {
                // Codes 1 and 36 read the same top-level keys and the same ten appmeta strings.
                // Both then let the nested user object override premiumFlag.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                codename            = json.isNull("codename") ? null : json.getString("codename");
                // ack_content, ack_us_export_laws and apk_flag are read without a null guard. If
                // ack_content is absent, nothing after it is read, so appmeta and user are never
                // examined either.
                ackContent          = json.getInt("ack_content");
                ackUsExportLaws     = json.getInt("ack_us_export_laws");
                featureGraphic      = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1         = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2         = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                web                 = json.isNull("web") ? null : json.getString("web");
                email               = json.isNull("email") ? null : json.getString("email");
                phone               = json.isNull("phone") ? null : json.getString("phone");
                apkFile             = json.isNull("apk_file") ? null : json.getString("apk_file");
                apkFlag             = json.getInt("apk_flag");
                // True only for premium_flag exactly 1: 1 gives true, 0 or 2 give false, and an
                // absent or null key gives false without calling getInt. A value getInt cannot
                // read as a number throws and ends the branch.
                premiumFlag         = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;

                // When appmeta is absent or null, the referral and text strings stay null. A
                // present appmeta that is not an object makes getJSONObject throw.
                if (!json.isNull("appmeta")) {
                    JSONObject jsonMeta = json.getJSONObject("appmeta");
                    referralFlag                = jsonMeta.isNull("referral_flag")                ? null : jsonMeta.getString("referral_flag");
                    referralUserRegister        = jsonMeta.isNull("referral_user_register")       ? null : jsonMeta.getString("referral_user_register");
                    referralDriverAccepted      = jsonMeta.isNull("referral_driver_accepted")     ? null : jsonMeta.getString("referral_driver_accepted");
                    referralPartnerAccepted     = jsonMeta.isNull("referral_partner_accepted")    ? null : jsonMeta.getString("referral_partner_accepted");
                    referralOrderCommission     = jsonMeta.isNull("referral_order_commission")    ? null : jsonMeta.getString("referral_order_commission");
                    referralOrderTotal          = jsonMeta.isNull("referral_order_total")         ? null : jsonMeta.getString("referral_order_total");
                    referralOrderLimit          = jsonMeta.isNull("referral_order_limit")         ? null : jsonMeta.getString("referral_order_limit");
                    referralDownlineAmount      = jsonMeta.isNull("referral_downline_amount")     ? null : jsonMeta.getString("referral_downline_amount");
                    textCheckout                = jsonMeta.isNull("text_checkout")                ? null : jsonMeta.getString("text_checkout");
                    listChildrenPartnerStyle    = jsonMeta.isNull("list_children_partner_style")  ? null : jsonMeta.getString("list_children_partner_style");

                    if (!jsonMeta.isNull("app_driver_need_background_location")) {
                        String needLocation = jsonMeta.getString("app_driver_need_background_location");
                    }
                }

                // Read after the top-level premium_flag, so a user object decides premiumFlag. A
                // top-level 1 with user.premium_flag 0 ends false, and a user object lacking
                // premium_flag also ends false. Without a user object the top-level value stands.
                if (!json.isNull("user")) {
                    JSONObject jsonUser = json.getJSONObject("user");
                    premiumFlag                 = !jsonUser.isNull("premium_flag") && jsonUser.getInt("premium_flag") == 1;
                    silverFlag                  = !jsonUser.isNull("silver_flag") && jsonUser.getInt("silver_flag") == 1;
                    goldFlag                    = !jsonUser.isNull("gold_flag") && jsonUser.getInt("gold_flag") == 1;
                    platinumFlag                = !jsonUser.isNull("platinum_flag") && jsonUser.getInt("platinum_flag") == 1;

                    if (!jsonUser.isNull("premium_date")) {
                        String date = jsonUser.getString("premium_date");
                    }
                    if (!jsonUser.isNull("silver_date")) {
                        String date = jsonUser.getString("silver_date");
                    }
                    if (!jsonUser.isNull("gold_date")) {
                        String date = jsonUser.getString("gold_date");
                    }
                    if (!jsonUser.isNull("platinum_date")) {
                        String date = jsonUser.getString("platinum_date");
                    }
                }
            }
            else if (type == 36) {
                // Same keys as code 1, including the appmeta strings and the user override of
                // premiumFlag and the other tier flags.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                codename            = json.isNull("codename") ? null : json.getString("codename");
                ackContent          = json.getInt("ack_content");
                ackUsExportLaws     = json.getInt("ack_us_export_laws");
                featureGraphic      = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1         = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2         = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                web                 = json.isNull("web") ? null : json.getString("web");
                email               = json.isNull("email") ? null : json.getString("email");
                phone               = json.isNull("phone") ? null : json.getString("phone");
                apkFile             = json.isNull("apk_file") ? null : json.getString("apk_file");
                apkFlag             = json.getInt("apk_flag");
                premiumFlag         = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;

                if (!json.isNull("appmeta")) {
                    JSONObject jsonMeta = json.getJSONObject("appmeta");
                    referralFlag                = jsonMeta.isNull("referral_flag")                ? null : jsonMeta.getString("referral_flag");
                    referralUserRegister        = jsonMeta.isNull("referral_user_register")       ? null : jsonMeta.getString("referral_user_register");
                    referralDriverAccepted      = jsonMeta.isNull("referral_driver_accepted")     ? null : jsonMeta.getString("referral_driver_accepted");
                    referralPartnerAccepted     = jsonMeta.isNull("referral_partner_accepted")    ? null : jsonMeta.getString("referral_partner_accepted");
                    referralOrderCommission     = jsonMeta.isNull("referral_order_commission")    ? null : jsonMeta.getString("referral_order_commission");
                    referralOrderTotal          = jsonMeta.isNull("referral_order_total")         ? null : jsonMeta.getString("referral_order_total");
                    referralOrderLimit          = jsonMeta.isNull("referral_order_limit")         ? null : jsonMeta.getString("referral_order_limit");
                    referralDownlineAmount      = jsonMeta.isNull("referral_downline_amount")     ? null : jsonMeta.getString("referral_downline_amount");
                    textCheckout                = jsonMeta.isNull("text_checkout")                ? null : jsonMeta.getString("text_checkout");
                    listChildrenPartnerStyle    = jsonMeta.isNull("list_children_partner_style")  ? null : jsonMeta.getString("list_children_partner_style");

                    if (!jsonMeta.isNull("app_driver_need_background_location")) {
                        String needLocation = jsonMeta.getString("app_driver_need_background_location");
                    }
                }

                if (!json.isNull("user")) {
                    JSONObject jsonUser = json.getJSONObject("user");
                    premiumFlag                 = !jsonUser.isNull("premium_flag") && jsonUser.getInt("premium_flag") == 1;
                    silverFlag                  = !jsonUser.isNull("silver_flag") && jsonUser.getInt("silver_flag") == 1;
                    goldFlag                    = !jsonUser.isNull("gold_flag") && jsonUser.getInt("gold_flag") == 1;
                    platinumFlag                = !jsonUser.isNull("platinum_flag") && jsonUser.getInt("platinum_flag") == 1;
                }
            }
            else if (type == 35) {
                // The widest flat shape apart from code 33. The strict reads of layout, header,
                // the ack fields, auto_order, use_quantity, use_expedition, order_type_id, the
                // first four expedition flags, apk_flag and use_dropship must all succeed before
                // the tolerant fields after them are set.
                uniqueId                    = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                    = json.isNull("view_uid") ? null : json.getString("view_uid");
                codename                    = json.isNull("codename") ? null : json.getString("codename");
                name                        = json.isNull("name") ? null : json.getString("name");
                shortDescription            = json.isNull("short_description") ? null : json.getString("short_description");
                description                 = json.isNull("description") ? null : json.getString("description");
                icon                        = json.isNull("icon") ? null : json.getString("icon");
                // header is read strictly here but navigation is never read. Unless an exception
                // stops parsing first, the palette check leaves navigation at 0 or sets it to
                // header.
                layout                      = json.getInt("layout");
                header                      = json.getInt("header");
                featureGraphic              = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1                 = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2                 = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                ackContent                  = json.getInt("ack_content");
                ackUsExportLaws             = json.getInt("ack_us_export_laws");
                phone                       = json.isNull("phone") ? null : json.getString("phone");
                web                         = json.isNull("web") ? null : json.getString("web");
                email                       = json.isNull("email") ? null : json.getString("email");
                String creationDate         = json.isNull("creation_date") ? null : json.getString("creation_date");
                String lastUpdateDate       = json.isNull("last_update_date") ? null : json.getString("last_update_date");
                apkFile                     = json.isNull("apk_file") ? null : json.getString("apk_file");
                autoOrder                   = json.getInt("auto_order");
                useQuantity                 = json.getInt("use_quantity");
                useExpedition               = json.getInt("use_expedition");
                orderTypeId                 = json.getInt("order_type_id");
                // is_visible is tolerant here: absent or null gives 0, unlike the strict order
                // fields around it.
                isVisible                   = json.isNull("is_visible") ? 0 : json.getInt("is_visible");

                expeditionJne               = json.getInt("expedition_jne");
                expeditionJnt               = json.getInt("expedition_jnt");
                expeditionTiki              = json.getInt("expedition_tiki");
                expeditionPos               = json.getInt("expedition_pos");

                apkFlag                     = json.getInt("apk_flag");
                colorCustom                 = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag             = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");
                useDropship                 = json.getInt("use_dropship");

                searchBox                   = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList                     = json.isNull("num_list") ? 0 : json.getInt("num_list");
                notifNewList                = json.isNull("notif_new_list") ? 0 : json.getInt("notif_new_list");
                expeditionCod               = json.isNull("expedition_cod") ? 0 : json.getInt("expedition_cod");
                expeditionCodCost           = json.isNull("expedition_cod_cost") ? 0 : json.getInt("expedition_cod_cost");
                notifNewUser                = json.isNull("notif_new_user") ? 0 : json.getInt("notif_new_user");
                needLogin                   = json.isNull("need_login") ? 0 : json.getInt("need_login");
                // Absent color_font gives -1, matching the fallback in every other branch that
                // reads it.
                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
                searchHint                  = json.isNull("search_hint") ? null : json.getString("search_hint");
                hideLogin                   = json.isNull("hide_login") ? 0 : json.getInt("hide_login");
                // Absent payment_jj or payment_seller gives 1, so both methods read as on unless
                // the payload sets them otherwise.
                paymentJj                   = json.isNull("payment_jj") ? 1 : json.getInt("payment_jj");
                paymentSeller               = json.isNull("payment_seller") ? 1 : json.getInt("payment_seller");
                paymentSellerNote           = json.isNull("payment_seller_note") ? null : json.getString("payment_seller_note");
                useConfirmationCode         = json.isNull("use_confirmation_code") ? 0 : json.getInt("use_confirmation_code");
                hideInfo                    = json.isNull("hide_info") ? 0 : json.getInt("hide_info");
                hideInfoSeller              = json.isNull("hide_info_seller") ? 0 : json.getInt("hide_info_seller");
                hideInfoProduct             = json.isNull("hide_info_product") ? 0 : json.getInt("hide_info_product");
                if (!json.isNull("hide_info_like")) {
                    json.getInt("hide_info_like");
                }
                hideInfoRating              = json.isNull("hide_info_rating") ? 0 : json.getInt("hide_info_rating");
                colorIcon                   = json.isNull("color_icon") ? 0 : json.getInt("color_icon");
                hideMessage                 = json.isNull("hide_message") ? 0 : json.getInt("hide_message");
                hideInfoMessage             = json.isNull("hide_info_message") ? 0 : json.getInt("hide_info_message");
                hideInfoMenu                = json.isNull("hide_info_menu") ? 0 : json.getInt("hide_info_menu");
                expeditionWahana            = json.isNull("expedition_wahana") ? 0 : json.getInt("expedition_wahana");
                driverFindAutoFlag          = json.isNull("driver_find_auto_flag") ? 0 : json.getInt("driver_find_auto_flag");
                driverFindDuration          = json.isNull("driver_find_duration") ? 0 : json.getInt("driver_find_duration");
                driverFindRadius            = json.isNull("driver_find_radius") ? 0 : json.getInt("driver_find_radius");
                driverWaitingFlag           = json.isNull("driver_waiting_flag") ? 0 : json.getInt("driver_waiting_flag");
                // Absent driver_waiting_radius gives 99, the same fallback codes 16 and 33 use.
                driverWaitingRadius         = json.isNull("driver_waiting_radius") ? 99 : json.getInt("driver_waiting_radius");
                driverGuideLink             = json.isNull("driver_guide_link") ? null : json.getString("driver_guide_link");
                balanceDriverCommission     = json.isNull("balance_driver_commission") ? 0 : json.getInt("balance_driver_commission");
                balanceDriverMinOrder       = json.isNull("balance_driver_min_order") ? 0 : json.getInt("balance_driver_min_order");
                balanceTopupNote            = json.isNull("balance_topup_note") ? null : json.getString("balance_topup_note");
                balanceTopupUseCode         = json.isNull("balance_topup_use_code") ? 0 : json.getInt("balance_topup_use_code");
                balanceTopupCodeToBalance   = json.isNull("balance_topup_code_to_balance") ? 0 : json.getInt("balance_topup_code_to_balance");
                driverCustomerCancel        = json.isNull("driver_customer_cancel") ? 0 : json.getInt("driver_customer_cancel");
                expeditionSicepat           = json.isNull("expedition_sicepat") ? 0 : json.getInt("expedition_sicepat");
                balanceCustomerFlag         = json.isNull("balance_customer_flag") ? 0 : json.getInt("balance_customer_flag");
                needVerifiedEmail           = json.isNull("need_verified_email") ? 0 : json.getInt("need_verified_email");
                verifiedEmailType           = json.isNull("verified_email_type") ? 0 : json.getInt("verified_email_type");
                needImei                    = json.isNull("need_imei") ? 0 : json.getInt("need_imei");
                driverDriverCancel          = json.isNull("driver_driver_cancel") ? 0 : json.getInt("driver_driver_cancel");

                balanceTopupMinValue        = json.isNull("balance_topup_min_value") ? 0 : json.getInt("balance_topup_min_value");
                // Absent maxima fall back to 1000000000, well inside int range, while the minima
                // fall back to 0.
                balanceTopupMaxValue        = json.isNull("balance_topup_max_value") ? 1000000000 : json.getInt("balance_topup_max_value");
                balanceWithdrawMinValue     = json.isNull("balance_withdraw_min_value") ? 0 : json.getInt("balance_withdraw_min_value");
                balanceWithdrawMaxValue     = json.isNull("balance_withdraw_max_value") ? 1000000000 : json.getInt("balance_withdraw_max_value");
                blockUserFirst              = json.isNull("block_user_first") ? 0 : json.getInt("block_user_first");
                allowSendFile               = json.isNull("allow_send_file") ? 0 : json.getInt("allow_send_file");
                directUserReview            = json.isNull("direct_user_review") ? 0 : json.getInt("direct_user_review");

                whiteLabelFlag              = json.isNull("white_label_flag") ? 0 : json.getInt("white_label_flag");
                urlPrivacy                  = json.isNull("url_privacy") ? null : json.getString("url_privacy");
                urlTerm                     = json.isNull("url_term") ? null : json.getString("url_term");
                urlForgotPassword           = json.isNull("url_forgot_password") ? null : json.getString("url_forgot_password");
                emailFrom                   = json.isNull("email_from") ? null : json.getString("email_from");
                sharePathScheme             = json.isNull("share_path_scheme") ? null : json.getString("share_path_scheme");
                sharePathHost               = json.isNull("share_path_host") ? null : json.getString("share_path_host");
                loginContactFlag            = json.isNull("login_contact_flag") ? 0 : json.getInt("login_contact_flag");
                loginContactNumber          = json.isNull("login_contact_number") ? null : json.getString("login_contact_number");
                apkDriverFile               = json.isNull("driver_apk_file") ? null : json.getString("driver_apk_file");
                apkDriverFlag               = json.isNull("driver_apk_flag") ? 0 : json.getInt("driver_apk_flag");

                // Absent driver_allow_order_flag gives 1 rather than 0.
                driverAllowOrderFlag        = json.isNull("driver_allow_order_flag") ? 1 : json.getInt("driver_allow_order_flag");
                partnerAllFlag              = json.isNull("partner_all_flag") ? 0 : json.getInt("partner_all_flag");
                headerLogo                  = json.isNull("header_logo") ? null : json.getString("header_logo");
                directUserArea              = json.isNull("direct_user_area") ? 0 : json.getInt("direct_user_area");
                hideNearMe                  = json.isNull("hide_near_me") ? 0 : json.getInt("hide_near_me");
                // (0 - 1000000) evaluates to -1000000, the same fallback codes 21 and 33 use.
                balancePartnerMinOrder      = json.isNull("balance_partner_min_order") ? (0 - 1000000) : json.getInt("balance_partner_min_order");

                // The key driver_points_flag feeds welbeMexFlag here and in code 29.
                welbeMexFlag            = json.isNull("driver_points_flag") ? 0 : json.getInt("driver_points_flag");
                useTimezone                 = json.isNull("use_timezone") ? 0 : json.getInt("use_timezone");
                timezone                    = json.isNull("timezone") ? 0 : json.getInt("timezone");

                driverEmergencyNumber       = json.isNull("driver_emergency_number") ? null : json.getString("driver_emergency_number");
                hideOrderMessage            = json.isNull("hide_order_message") ? 0 : json.getInt("hide_order_message");
                balancePartnerCommission    = json.isNull("balance_partner_commission") ? 0 : json.getInt("balance_partner_commission");
                partnerApkFile              = json.isNull("partner_apk_file") ? null : json.getString("partner_apk_file");
                partnerApkFlag              = json.isNull("partner_apk_flag") ? 0 : json.getInt("partner_apk_flag");
                customerPointsFlag          = json.isNull("customer_points_flag") ? 0 : json.getInt("customer_points_flag");

                String unreadMessage        = json.isNull("unread_message") ? null : json.getString("unread_message");
                int    userCount            = json.isNull("user_count") ? -1 : json.getInt("user_count");

                // This branch has no user override, so the top-level premium_flag alone decides
                // premiumFlag.
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;

                // This appmeta pass copies nine of the ten referral and text strings read by codes
                // 1, 36, 33 and 45, leaving listChildrenPartnerStyle null.
                if (!json.isNull("appmeta")) {
                    JSONObject jsonMeta = json.getJSONObject("appmeta");
                    referralFlag                = jsonMeta.isNull("referral_flag")                ? null : jsonMeta.getString("referral_flag");
                    referralUserRegister        = jsonMeta.isNull("referral_user_register")       ? null : jsonMeta.getString("referral_user_register");
                    referralDriverAccepted      = jsonMeta.isNull("referral_driver_accepted")     ? null : jsonMeta.getString("referral_driver_accepted");
                    referralPartnerAccepted     = jsonMeta.isNull("referral_partner_accepted")    ? null : jsonMeta.getString("referral_partner_accepted");
                    referralOrderCommission     = jsonMeta.isNull("referral_order_commission")    ? null : jsonMeta.getString("referral_order_commission");
                    referralOrderTotal          = jsonMeta.isNull("referral_order_total")         ? null : jsonMeta.getString("referral_order_total");
                    referralOrderLimit          = jsonMeta.isNull("referral_order_limit")         ? null : jsonMeta.getString("referral_order_limit");
                    referralDownlineAmount      = jsonMeta.isNull("referral_downline_amount")     ? null : jsonMeta.getString("referral_downline_amount");
                    textCheckout                = jsonMeta.isNull("text_checkout")                ? null : jsonMeta.getString("text_checkout");
                }
            }
            else if (type == 2) {
                // Reads identity and text fields. category is read strictly before the
                // descriptions, so a payload without a numeric category leaves shortDescription
                // and description null.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                codename            = json.isNull("codename") ? null : json.getString("codename");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                int category        = json.getInt("category");
                shortDescription    = json.isNull("short_description") ? null : json.getString("short_description");
                description         = json.isNull("description") ? null : json.getString("description");
            }
            else if (type == 3) {
                // Shares its keys with applyRecord and with code 60, which reads the same keys
                // except components.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                layout              = json.getInt("layout");
                header              = json.getInt("header");
                navigation          = json.getInt("navigation");
                template            = json.getInt("template");
                json.getInt("template");
                colorChangeFlag     = json.getInt("color_change_flag");
                colorCustom         = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag     = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");

                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
                // components must be an array. It is parsed before slider, so a payload lacking
                // slider still ends with components set and sliderImages null.
                components                  = ScreenComponent.parseBasicComponents(json.getJSONArray("components"));
                // Example: an empty components array sets emptyComponents true and
                // emptyComponentFlag 1; a three-item array sets emptyComponents false and leaves
                // the flag as it was.
                if (components.size() == 0) {
                    emptyComponents         = true;
                    emptyComponentFlag      = 1;
                }
                else {
                    emptyComponents         = false;
                }
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                searchBox                   = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList                     = json.isNull("num_list") ? 0 : json.getInt("num_list");
                // slider is read with getJSONArray and no guard, so this branch needs it even when
                // it has no images.
                sliderImages                = ComponentImage.parseImageList(json.getJSONArray("slider"));
                sliderInterval              = json.isNull("slider_interval") ? 5 : json.getInt("slider_interval");
                colorIcon                   = json.isNull("color_icon") ? 0 : json.getInt("color_icon");
                // borderType, colNum and fontType fall back to 1, 4 and 1 when absent; other codes
                // leave them 0.
                borderType                  = json.isNull("border_type") ? 1 : json.getInt("border_type");
                colNum                      = json.isNull("col_num") ? 4 : json.getInt("col_num");
                fontType                    = json.isNull("font_type") ? 1 : json.getInt("font_type");
                headerLogo                  = json.isNull("header_logo") ? null : json.getString("header_logo");
                searchHint                  = json.isNull("search_hint") ? null : json.getString("search_hint");

            }
            else if (type == 4) {
                // Reads a flat set with no nested objects. hideCart, the hide account flags, the
                // confirm, send and receive values and the hl fields come from the top level here,
                // whereas code 33 takes them from setting and respond.
                uniqueId                = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                = json.isNull("view_uid") ? null : json.getString("view_uid");
                web                     = json.isNull("web") ? null : json.getString("web");
                email                   = json.isNull("email") ? null : json.getString("email");
                phone                   = json.isNull("phone") ? null : json.getString("phone");
                ackContent              = json.getInt("ack_content");
                ackUsExportLaws         = json.getInt("ack_us_export_laws");
                featureGraphic          = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1             = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2             = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                // auto_order through expedition_pos are strict; a payload missing one leaves every
                // tolerant field after it at its starting value.
                autoOrder               = json.getInt("auto_order");
                useQuantity             = json.getInt("use_quantity");
                useExpedition           = json.getInt("use_expedition");
                useDropship             = json.getInt("use_dropship");
                orderTypeId             = json.getInt("order_type_id");

                expeditionJne           = json.getInt("expedition_jne");
                expeditionJnt           = json.getInt("expedition_jnt");
                expeditionTiki          = json.getInt("expedition_tiki");
                expeditionPos           = json.getInt("expedition_pos");
                expeditionWahana        = json.isNull("expedition_wahana") ? 0 : json.getInt("expedition_wahana");
                expeditionSicepat       = json.isNull("expedition_sicepat") ? 0 : json.getInt("expedition_sicepat");

                searchBox               = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList                 = json.isNull("num_list") ? 0 : json.getInt("num_list");
                notifNewList            = json.isNull("notif_new_list") ? 0 : json.getInt("notif_new_list");
                expeditionCod           = json.isNull("expedition_cod") ? 0 : json.getInt("expedition_cod");
                expeditionCodCost       = json.isNull("expedition_cod_cost") ? 0 : json.getInt("expedition_cod_cost");
                notifNewUser            = json.isNull("notif_new_user") ? 0 : json.getInt("notif_new_user");
                needLogin               = json.isNull("need_login") ? 0 : json.getInt("need_login");
                allowSendFile           = json.isNull("allow_send_file") ? 0 : json.getInt("allow_send_file");
                blockUserFirst          = json.isNull("block_user_first") ? 0 : json.getInt("block_user_first");
                searchHint              = json.isNull("search_hint") ? null : json.getString("search_hint");
                hideLogin               = json.isNull("hide_login") ? 0 : json.getInt("hide_login");
                paymentJj               = json.isNull("payment_jj") ? 1 : json.getInt("payment_jj");
                paymentSeller           = json.isNull("payment_seller") ? 1 : json.getInt("payment_seller");
                paymentSellerNote       = json.isNull("payment_seller_note") ? null : json.getString("payment_seller_note");
                premiumFlag             = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                useConfirmationCode     = json.isNull("use_confirmation_code") ? 0 : json.getInt("use_confirmation_code");
                if (!json.isNull("hide_info_like")) {
                    json.getInt("hide_info_like");
                }

                hideInfo                = json.isNull("hide_info") ? 0 : json.getInt("hide_info");
                hideInfoSeller          = json.isNull("hide_info_seller") ? 0 : json.getInt("hide_info_seller");
                hideInfoProduct         = json.isNull("hide_info_product") ? 0 : json.getInt("hide_info_product");
                hideInfoRating          = json.isNull("hide_info_rating") ? 0 : json.getInt("hide_info_rating");
                hideMessage             = json.isNull("hide_message") ? 0 : json.getInt("hide_message");
                // Absent hide_cart gives 1, so the cart is marked hidden unless the payload says
                // 0.
                hideCart                = json.isNull("hide_cart") ? 1 : json.getInt("hide_cart");
                hideNearMe              = json.isNull("hide_near_me") ? 0 : json.getInt("hide_near_me");

                hideAccountShopping     = json.isNull("hide_account_shopping") ? 0 : json.getInt("hide_account_shopping");
                hideAccountDiscussion   = json.isNull("hide_account_discussion") ? 0 : json.getInt("hide_account_discussion");
                directUserReview        = json.isNull("direct_user_review") ? 0 : json.getInt("direct_user_review");
                directUserArea          = json.isNull("direct_user_area") ? 0 : json.getInt("direct_user_area");

                hideInfoMessage         = json.isNull("hide_info_message") ? 0 : json.getInt("hide_info_message");
                hideOrderMessage        = json.isNull("hide_order_message") ? 0 : json.getInt("hide_order_message");
                hideInfoMenu            = json.isNull("hide_info_menu") ? 0 : json.getInt("hide_info_menu");

                needVerifiedEmail       = json.isNull("need_verified_email") ? 0 : json.getInt("need_verified_email");
                verifiedEmailType       = json.isNull("verified_email_type") ? 0 : json.getInt("verified_email_type");
                needImei                = json.isNull("need_imei") ? 0 : json.getInt("need_imei");

                // These eight respond values are read at the top level here and fall back to 0.
                confirmSupplierWarning      = json.isNull("confirm_supplier_warning") ? 0 : json.getInt("confirm_supplier_warning");
                confirmSupplierReject       = json.isNull("confirm_supplier_reject") ? 0 : json.getInt("confirm_supplier_reject");
                confirmCustomerWarning      = json.isNull("confirm_customer_warning") ? 0 : json.getInt("confirm_customer_warning");
                confirmCustomerReject       = json.isNull("confirm_customer_reject") ? 0 : json.getInt("confirm_customer_reject");
                sendSupplierWarning         = json.isNull("send_supplier_warning") ? 0 : json.getInt("send_supplier_warning");
                sendSupplierReject          = json.isNull("send_supplier_reject") ? 0 : json.getInt("send_supplier_reject");
                receiveCustomerWarning      = json.isNull("receive_customer_warning") ? 0 : json.getInt("receive_customer_warning");
                receiveCustomerReject       = json.isNull("receive_customer_reject") ? 0 : json.getInt("receive_customer_reject");

                headerLogo              = json.isNull("header_logo") ? null : json.getString("header_logo");
                useTimezone             = json.isNull("use_timezone") ? 0 : json.getInt("use_timezone");
                timezone                = json.isNull("timezone") ? 0 : json.getInt("timezone");
                hlDefault               = json.isNull("hl_default") ? null : json.getString("hl_default");
                // Absent hl_in gives 1 and absent hl_en gives 0.
                hlIn                    = json.isNull("hl_in") ? 1 : json.getInt("hl_in");
                hlEn                    = json.isNull("hl_en") ? 0 : json.getInt("hl_en");
            }
            else if (type == 5) {
                // Same three keys as code 0.
                viewUid              = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
            }
            else if (type == 6) {
                // Same three keys as code 0.
                viewUid              = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                 = json.isNull("name") ? null : json.getString("name");
                icon                 = json.isNull("icon") ? null : json.getString("icon");
            }
            else if (type == 7) {
                // Reads the display keys of code 3 except template and color_change_flag, and adds
                // allComponents, isOwner and widgetTemplates. It never touches emptyComponents or
                // emptyComponentFlag.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                layout              = json.getInt("layout");
                header              = json.getInt("header");
                navigation          = json.getInt("navigation");

                colorCustom         = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag     = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");

                // Both lists come from the same components array. If that key is absent, the first
                // getJSONArray throws and neither list is set.
                components          = ScreenComponent.parseVisibleComponents(json.getJSONArray("components"));
                allComponents       = ScreenComponent.parseComponents(json.getJSONArray("components"));
                premiumFlag         = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                searchBox           = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList             = json.isNull("num_list") ? 0 : json.getInt("num_list");
                colorFont           = json.isNull("color_font") ? -1 : json.getInt("color_font");
                // Uses parseComponentList, not parseImageList as codes 3, 13 and 60 do, to build
                // sliderImages.
                sliderImages        = ComponentImage.parseComponentList(json.getJSONArray("slider"));
                sliderInterval      = json.isNull("slider_interval") ? 5 : json.getInt("slider_interval");
                isOwner             = !json.isNull("is_owner") && json.getInt("is_owner") == 1;
                colorIcon           = json.isNull("color_icon") ? 0 : json.getInt("color_icon");
                borderType          = json.isNull("border_type") ? 1 : json.getInt("border_type");
                colNum              = json.isNull("col_num") ? 4 : json.getInt("col_num");
                fontType            = json.isNull("font_type") ? 1 : json.getInt("font_type");
                searchHint          = json.isNull("search_hint") ? null : json.getString("search_hint");
                headerLogo          = json.isNull("header_logo") ? null : json.getString("header_logo");

                // Absent or null widget_template gives null; an array, even an empty one, gives a
                // set.
                if (!json.isNull("widget_template")) {
                    JSONArray jsonList = json.getJSONArray("widget_template");
                    widgetTemplates = new HashSet<>();
                    for (int j = 0; j < jsonList.length(); j++) {
                        // Each element is read in its own try, so an element getString rejects is
                        // printed and skipped while the rest are still added. With ["a", "a", "b"]
                        // the set ends as {a, b}.
                        try {
                            widgetTemplates.add(jsonList.getString(j));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // The explicit null keeps an absent list and an empty list distinguishable for
                    // readers.
                    widgetTemplates = null;
                }
            }
            else if (type == 8) {
                // Codes 8, 15, 20 and 26 read the same three keys: view_uid, unique_id and name.
                viewUid              = json.isNull("view_uid") ? null : json.getString("view_uid");
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                name                 = json.isNull("name") ? null : json.getString("name");
            }
            else if (type == 9) {
                // The only branch that fills mapKey.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid             = json.isNull("view_uid") ? null : json.getString("view_uid");
                mapKey              = json.isNull("map_key") ? null : json.getString("map_key");
            }
            else if (type == 10) {
                // The only branch that fills the admob fields; flags and the delay fall back to 0.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                admobFlag                       = json.isNull("admob_flag") ? 0 : json.getInt("admob_flag");
                admobAppId                      = json.isNull("admob_app_id") ? null : json.getString("admob_app_id");
                admobBannerFlag                 = json.isNull("admob_banner_flag") ? 0 : json.getInt("admob_banner_flag");
                admobAdUnitId                   = json.isNull("admob_ad_unit_id") ? null : json.getString("admob_ad_unit_id");
                admobInterstitialFlag           = json.isNull("admob_interstitial_flag") ? 0 : json.getInt("admob_interstitial_flag");
                admobInterstitialAdUnitId       = json.isNull("admob_interstitial_ad_unit_id") ? null : json.getString("admob_interstitial_ad_unit_id");
                admobInterstitialDelay          = json.isNull("admob_interstitial_delay") ? 0 : json.getInt("admob_interstitial_delay");
            }
            else if (type == 11) {
                // The only branch that fills the splash fields.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                splashFlag                      = json.isNull("splash_flag") ? 0 : json.getInt("splash_flag");
                splashLogo                      = json.isNull("splash_logo") ? null : json.getString("splash_logo");
                splashColor                     = json.isNull("splash_color") ? 0 : json.getInt("splash_color");
                splashType                      = json.isNull("splash_type") ? 0 : json.getInt("splash_type");
            }
            else if (type == 12) {
                // The only branch that fills welcomeFlag and welcomeMessage.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                welcomeFlag                     = json.isNull("welcome_flag") ? 0 : json.getInt("welcome_flag");
                welcomeMessage                  = json.isNull("welcome_message") ? null : json.getString("welcome_message");
            }
            else if (type == 13) {
                // sliderInterval is set before the strict slider read, so a payload without slider
                // keeps its interval but leaves sliderImages null.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                         = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                            = json.isNull("name") ? null : json.getString("name");
                sliderInterval                  = json.isNull("slider_interval") ? 5 : json.getInt("slider_interval");
                sliderImages                    = ComponentImage.parseImageList(json.getJSONArray("slider"));
            }
            else if (type == 14) {
                // Reads driverFlag and the four tier flags, each true only for exactly 1.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                         = json.isNull("view_uid") ? null : json.getString("view_uid");
                driverFlag                      = json.isNull("driver_flag") ? 0 : json.getInt("driver_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                silverFlag                      = !json.isNull("silver_flag") && json.getInt("silver_flag") == 1;
                goldFlag                        = !json.isNull("gold_flag") && json.getInt("gold_flag") == 1;
                platinumFlag                    = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
            }
            else if (type == 15) {
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                name                            = json.isNull("name") ? null : json.getString("name");
            }
            else if (type == 16) {
                // Reads the driver settings from the top level. Code 33 reads most of them at the
                // top level too, but takes the lock-profile, done-duration, notification,
                // customer-information and many-courier values from setting.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                driverFindAutoFlag              = json.isNull("driver_find_auto_flag") ? 0 : json.getInt("driver_find_auto_flag");
                driverFindDuration              = json.isNull("driver_find_duration") ? 0 : json.getInt("driver_find_duration");
                driverFindRadius                = json.isNull("driver_find_radius") ? 0 : json.getInt("driver_find_radius");
                driverWaitingFlag               = json.isNull("driver_waiting_flag") ? 0 : json.getInt("driver_waiting_flag");
                driverLockProfileFlag           = json.isNull("driver_lock_profile_flag") ? 0 : json.getInt("driver_lock_profile_flag");
                driverWaitingRadius             = json.isNull("driver_waiting_radius") ? 99 : json.getInt("driver_waiting_radius");
                driverDriverCancel              = json.isNull("driver_driver_cancel") ? 0 : json.getInt("driver_driver_cancel");
                driverCustomerCancel            = json.isNull("driver_customer_cancel") ? 0 : json.getInt("driver_customer_cancel");
                driverCustomerInformationFlag   = json.isNull("driver_customer_information_flag") ? 0 : json.getInt("driver_customer_information_flag");
                driverGuideLink                 = json.isNull("driver_guide_link") ? null : json.getString("driver_guide_link");
                driverAllowOrderFlag            = json.isNull("driver_allow_order_flag") ? 1 : json.getInt("driver_allow_order_flag");
                driverEmergencyNumber           = json.isNull("driver_emergency_number") ? null : json.getString("driver_emergency_number");
                // Absent keys give 1 for driverDoneMinDuration and 60 for
                // driverNotificationDuration; these are the same fallbacks used inside setting in
                // code 33.
                driverDoneMinDuration           = json.isNull("driver_done_min_duration") ? 1 : json.getInt("driver_done_min_duration");
                driverNotificationDuration      = json.isNull("driver_notification_duration") ? 60 : json.getInt("driver_notification_duration");
                customerOrderManyCourrier       = json.isNull("customer_order_many_courrier") ? 0 : json.getInt("customer_order_many_courrier");
            }
            else if (type == 17) {
                // Codes 17 and 50 read identical keys, and code 18 reads the first six of them;
                // header here falls back to 0 instead of being strict.
                name                        = json.isNull("name") ? null : json.getString("name");
                header                      = json.isNull("header") ? 0 : json.getInt("header");
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                colorCustom                 = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag             = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");
                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
                allowSendFile               = json.isNull("allow_send_file") ? 0 : json.getInt("allow_send_file");
                orderNoLabel                = json.isNull("order_no_label") ? null : json.getString("order_no_label");
                platinumFlag                = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
                whiteLabelFlag              = json.isNull("white_label_flag") ? 0 : json.getInt("white_label_flag");
            }
            else if (type == 18) {
                // Reads name, header, premiumFlag and the three color fields only.
                name                        = json.isNull("name") ? null : json.getString("name");
                header                      = json.isNull("header") ? 0 : json.getInt("header");
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                colorCustom                 = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag             = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");
                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
            }
            else if (type == 19) {
                // Reads balanceFlag and premiumFlag together with the ids.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                balanceFlag                     = json.isNull("balance_flag") ? 0 : json.getInt("balance_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
            }
            else if (type == 20) {
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                name                            = json.isNull("name") ? null : json.getString("name");
            }
            else if (type == 21) {
                // Reads only balance settings, with the same fallbacks codes 35 and 33 use for
                // these keys.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                balanceDriverCommission         = json.isNull("balance_driver_commission") ? 0 : json.getInt("balance_driver_commission");
                balancePartnerCommission        = json.isNull("balance_partner_commission") ? 0 : json.getInt("balance_partner_commission");
                balanceDriverMinOrder           = json.isNull("balance_driver_min_order") ? 0 : json.getInt("balance_driver_min_order");
                // Absent balance_partner_min_order gives -1000000.
                balancePartnerMinOrder          = json.isNull("balance_partner_min_order") ? (0 - 1000000) : json.getInt("balance_partner_min_order");

                balanceTopupNote                = json.isNull("balance_topup_note") ? null : json.getString("balance_topup_note");
                balanceTopupUseCode             = json.isNull("balance_topup_use_code") ? 0 : json.getInt("balance_topup_use_code");
                balanceCustomerFlag             = json.isNull("balance_customer_flag") ? 0 : json.getInt("balance_customer_flag");
                balanceTopupMinValue            = json.isNull("balance_topup_min_value") ? 0 : json.getInt("balance_topup_min_value");
                balanceTopupMaxValue            = json.isNull("balance_topup_max_value") ? 1000000000 : json.getInt("balance_topup_max_value");
                balanceTopupCodeToBalance       = json.isNull("balance_topup_code_to_balance") ? 0 : json.getInt("balance_topup_code_to_balance");

                balanceWithdrawMinValue         = json.isNull("balance_withdraw_min_value") ? 0 : json.getInt("balance_withdraw_min_value");
                balanceWithdrawMaxValue         = json.isNull("balance_withdraw_max_value") ? 1000000000 : json.getInt("balance_withdraw_max_value");
                balanceShowHeader               = json.isNull("balance_show_header") ? 0 : json.getInt("balance_show_header");
            }
            else if (type == 22) {
                // Reads the driver app name, icon, package file and flags together with name.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                            = json.isNull("name") ? null : json.getString("name");
                driverName                      = json.isNull("driver_name") ? null : json.getString("driver_name");
                driverIcon                      = json.isNull("driver_icon") ? null : json.getString("driver_icon");
                apkDriverFile                   = json.isNull("driver_apk_file") ? null : json.getString("driver_apk_file");
                apkDriverFlag                   = json.isNull("driver_apk_flag") ? 0 : json.getInt("driver_apk_flag");
                driverHideMainFlag              = json.isNull("driver_hide_main_flag") ? 0 : json.getInt("driver_hide_main_flag");
            }
            else if (type == 23) {
                // Reads the white label fields without whiteLabelFlag's other sources; all strings
                // fall back to null.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                whiteLabelFlag                  = json.isNull("white_label_flag") ? 0 : json.getInt("white_label_flag");
                urlPrivacy                      = json.isNull("url_privacy") ? null : json.getString("url_privacy");
                urlTerm                         = json.isNull("url_term") ? null : json.getString("url_term");
                urlForgotPassword               = json.isNull("url_forgot_password") ? null : json.getString("url_forgot_password");
                emailFrom                       = json.isNull("email_from") ? null : json.getString("email_from");
                sharePathScheme                 = json.isNull("share_path_scheme") ? null : json.getString("share_path_scheme");
                sharePathHost                   = json.isNull("share_path_host") ? null : json.getString("share_path_host");
                loginContactFlag                = json.isNull("login_contact_flag") ? 0 : json.getInt("login_contact_flag");
                loginContactNumber              = json.isNull("login_contact_number") ? null : json.getString("login_contact_number");
            }
            else if (type == 24) {
                // Reads partnerFlag and the four tier flags.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                partnerFlag                     = json.isNull("partner_flag") ? 0 : json.getInt("partner_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                silverFlag                      = !json.isNull("silver_flag") && json.getInt("silver_flag") == 1;
                goldFlag                        = !json.isNull("gold_flag") && json.getInt("gold_flag") == 1;
                platinumFlag                    = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
            }
            else if (type == 25) {
                // Reads only partnerAllFlag besides the ids.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                partnerAllFlag                  = json.isNull("partner_all_flag") ? 0 : json.getInt("partner_all_flag");
            }
            else if (type == 26) {
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                name                            = json.isNull("name") ? null : json.getString("name");
            }
            else if (type == 27) {
                // discount_flag and premium_flag are read before the strict discounts array, so a
                // payload without discounts still sets both.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                discountFlag                    = json.isNull("discount_flag") ? 0 : json.getInt("discount_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                discounts                       = Voucher.parseVouchers(json.getJSONArray("discounts"));
            }
            else if (type == 28) {
                // Reads the partner app name, icon, package file and flags together with name.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                            = json.isNull("name") ? null : json.getString("name");
                partnerName                     = json.isNull("partner_name") ? null : json.getString("partner_name");
                partnerIcon                     = json.isNull("partner_icon") ? null : json.getString("partner_icon");
                partnerApkFile                  = json.isNull("partner_apk_file") ? null : json.getString("partner_apk_file");
                partnerApkFlag                  = json.isNull("partner_apk_flag") ? 0 : json.getInt("partner_apk_flag");
                partnerHideMainFlag             = json.isNull("partner_hide_main_flag") ? 0 : json.getInt("partner_hide_main_flag");
            }
            else if (type == 29) {
                // welbeMexFlag and premiumFlag are set before the strict orders and rewards
                // arrays, so they survive a missing array.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                welbeMexFlag                = json.isNull("driver_points_flag") ? 0 : json.getInt("driver_points_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                orders                          = CourierOption.parseCourierOptions(json.getJSONArray("orders"));
                rewards                         = DriverReward.parseDriverRewards(json.getJSONArray("rewards"));
            }
            else if (type == 30) {
                // Reads chatbotFlag and silverFlag; premiumFlag is left untouched.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                         = json.isNull("view_uid") ? null : json.getString("view_uid");
                chatbotFlag                     = json.isNull("chatbot_flag") ? 0 : json.getInt("chatbot_flag");
                silverFlag                      = !json.isNull("silver_flag") && json.getInt("silver_flag") == 1;
            }
            else if (type == 31) {
                // Reads adminFlag and the four tier flags.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                         = json.isNull("view_uid") ? null : json.getString("view_uid");
                adminFlag                       = json.isNull("admin_flag") ? 0 : json.getInt("admin_flag");
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                silverFlag                      = !json.isNull("silver_flag") && json.getInt("silver_flag") == 1;
                goldFlag                        = !json.isNull("gold_flag") && json.getInt("gold_flag") == 1;
                platinumFlag                    = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
            }
            else if (type == 32) {
                // Reads the admin app fields from the top level; codes 33 and 45 read the admin
                // apk pair from setting instead.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                        = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                            = json.isNull("name") ? null : json.getString("name");
                adminName                       = json.isNull("admin_name") ? null : json.getString("admin_name");
                adminIcon                       = json.isNull("admin_icon") ? null : json.getString("admin_icon");
                adminApkFile                    = json.isNull("admin_apk_file") ? null : json.getString("admin_apk_file");
                adminApkFlag                    = json.isNull("admin_apk_flag") ? 0 : json.getInt("admin_apk_flag");
            }
            else if (type == 33) {
                // The largest shape. It reads flat top-level keys first, then banner_webku, then
                // the nested appmeta, setting and respond objects in that order, and a
                // JSONException in any earlier part leaves the later parts unread. Unlike codes 35
                // and 4, layout and the ack fields are tolerant here, but auto_order through
                // expedition_pos are strict.
                uniqueId                        = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                         = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                            = json.isNull("name") ? null : json.getString("name");
                icon                            = json.isNull("icon") ? null : json.getString("icon");
                // Absent layout gives 0 here, unlike the strict read in codes 35, 3, 7 and 60.
                layout                          = json.isNull("layout") ? 0 : json.getInt("layout");
                shortDescription                = json.isNull("short_description") ? null : json.getString("short_description");
                description                     = json.isNull("description") ? null : json.getString("description");
                ackContent                      = json.isNull("ack_content") ? 0 : json.getInt("ack_content");
                ackUsExportLaws                 = json.isNull("ack_us_export_laws") ? 0 : json.getInt("ack_us_export_laws");
                featureGraphic                  = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1                     = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2                     = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                web                             = json.isNull("web") ? null : json.getString("web");
                email                           = json.isNull("email") ? null : json.getString("email");
                phone                           = json.isNull("phone") ? null : json.getString("phone");
                // These eight reads have no null guard; a payload missing one skips every field,
                // nested object and list after it.
                autoOrder                       = json.getInt("auto_order");
                useQuantity                     = json.getInt("use_quantity");
                useExpedition                   = json.getInt("use_expedition");
                orderTypeId                     = json.getInt("order_type_id");
                expeditionJne                   = json.getInt("expedition_jne");
                expeditionJnt                   = json.getInt("expedition_jnt");
                expeditionTiki                  = json.getInt("expedition_tiki");
                expeditionPos                   = json.getInt("expedition_pos");
                expeditionWahana                = json.isNull("expedition_wahana") ? 0 : json.getInt("expedition_wahana");
                expeditionSicepat               = json.isNull("expedition_sicepat") ? 0 : json.getInt("expedition_sicepat");
                useDropship                     = json.isNull("use_dropship") ? 0 : json.getInt("use_dropship");

                searchBox                       = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList                         = json.isNull("num_list") ? 0 : json.getInt("num_list");
                notifNewList                    = json.isNull("notif_new_list") ? 0 : json.getInt("notif_new_list");
                expeditionCod                   = json.isNull("expedition_cod") ? 0 : json.getInt("expedition_cod");
                expeditionCodCost               = json.isNull("expedition_cod_cost") ? 0 : json.getInt("expedition_cod_cost");
                notifNewUser                    = json.isNull("notif_new_user") ? 0 : json.getInt("notif_new_user");
                needLogin                       = json.isNull("need_login") ? 0 : json.getInt("need_login");

                searchHint                      = json.isNull("search_hint") ? null : json.getString("search_hint");
                paymentJj                       = json.isNull("payment_jj") ? 1 : json.getInt("payment_jj");
                paymentSeller                   = json.isNull("payment_seller") ? 1 : json.getInt("payment_seller");
                paymentSellerNote               = json.isNull("payment_seller_note") ? null : json.getString("payment_seller_note");
                useConfirmationCode             = json.isNull("use_confirmation_code") ? 0 : json.getInt("use_confirmation_code");

                if (!json.isNull("hide_info_like")) {
                    json.getInt("hide_info_like");
                }
                hideInfo                        = json.isNull("hide_info") ? 0 : json.getInt("hide_info");
                hideInfoSeller                  = json.isNull("hide_info_seller") ? 0 : json.getInt("hide_info_seller");
                hideInfoProduct                 = json.isNull("hide_info_product") ? 0 : json.getInt("hide_info_product");
                hideInfoRating                  = json.isNull("hide_info_rating") ? 0 : json.getInt("hide_info_rating");
                hideLogin                       = json.isNull("hide_login") ? 0 : json.getInt("hide_login");
                hideMessage                     = json.isNull("hide_message") ? 0 : json.getInt("hide_message");
                hideInfoMessage                 = json.isNull("hide_info_message") ? 0 : json.getInt("hide_info_message");
                hideInfoMenu                    = json.isNull("hide_info_menu") ? 0 : json.getInt("hide_info_menu");

                needVerifiedEmail               = json.isNull("need_verified_email") ? 0 : json.getInt("need_verified_email");
                verifiedEmailType               = json.isNull("verified_email_type") ? 0 : json.getInt("verified_email_type");
                needImei                        = json.isNull("need_imei") ? 0 : json.getInt("need_imei");
                blockUserFirst                  = json.isNull("block_user_first") ? 0 : json.getInt("block_user_first");
                allowSendFile                   = json.isNull("allow_send_file") ? 0 : json.getInt("allow_send_file");
                directUserReview                = json.isNull("direct_user_review") ? 0 : json.getInt("direct_user_review");
                directUserArea                  = json.isNull("direct_user_area") ? 0 : json.getInt("direct_user_area");
                hideOrderMessage                = json.isNull("hide_order_message") ? 0 : json.getInt("hide_order_message");
                // No user object is read in this branch, so the top-level premium_flag alone
                // decides premiumFlag.
                premiumFlag                     = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;

                useTimezone                     = json.isNull("use_timezone") ? 0 : json.getInt("use_timezone");
                timezone                        = json.isNull("timezone") ? 0 : json.getInt("timezone");
                headerLogo                      = json.isNull("header_logo") ? null : json.getString("header_logo");

                hideNearMe                      = json.isNull("hide_near_me") ? 0 : json.getInt("hide_near_me");

                driverFindAutoFlag              = json.isNull("driver_find_auto_flag") ? 0 : json.getInt("driver_find_auto_flag");
                driverFindDuration              = json.isNull("driver_find_duration") ? 0 : json.getInt("driver_find_duration");
                driverFindRadius                = json.isNull("driver_find_radius") ? 0 : json.getInt("driver_find_radius");
                driverWaitingFlag               = json.isNull("driver_waiting_flag") ? 0 : json.getInt("driver_waiting_flag");
                driverWaitingRadius             = json.isNull("driver_waiting_radius") ? 99 : json.getInt("driver_waiting_radius");
                driverDriverCancel              = json.isNull("driver_driver_cancel") ? 0 : json.getInt("driver_driver_cancel");
                driverCustomerCancel            = json.isNull("driver_customer_cancel") ? 0 : json.getInt("driver_customer_cancel");
                driverGuideLink                 = json.isNull("driver_guide_link") ? null : json.getString("driver_guide_link");
                driverAllowOrderFlag            = json.isNull("driver_allow_order_flag") ? 1 : json.getInt("driver_allow_order_flag");
                driverEmergencyNumber           = json.isNull("driver_emergency_number") ? null : json.getString("driver_emergency_number");

                // partnerAllFlag, isVisible and the balance fields use the same fallbacks as codes
                // 35 and 21, including -1000000 for balancePartnerMinOrder and 1000000000 for both
                // maxima.
                partnerAllFlag                  = json.isNull("partner_all_flag") ? 0 : json.getInt("partner_all_flag");
                isVisible                       = json.isNull("is_visible") ? 0 : json.getInt("is_visible");
                balanceDriverCommission         = json.isNull("balance_driver_commission") ? 0 : json.getInt("balance_driver_commission");
                balancePartnerCommission        = json.isNull("balance_partner_commission") ? 0 : json.getInt("balance_partner_commission");
                balanceDriverMinOrder           = json.isNull("balance_driver_min_order") ? 0 : json.getInt("balance_driver_min_order");
                balancePartnerMinOrder          = json.isNull("balance_partner_min_order") ? (0 - 1000000) : json.getInt("balance_partner_min_order");
                balanceTopupNote                = json.isNull("balance_topup_note") ? null : json.getString("balance_topup_note");
                balanceTopupUseCode             = json.isNull("balance_topup_use_code") ? 0 : json.getInt("balance_topup_use_code");
                balanceCustomerFlag             = json.isNull("balance_customer_flag") ? 0 : json.getInt("balance_customer_flag");
                balanceTopupMinValue            = json.isNull("balance_topup_min_value") ? 0 : json.getInt("balance_topup_min_value");
                balanceTopupMaxValue            = json.isNull("balance_topup_max_value") ? 1000000000 : json.getInt("balance_topup_max_value");
                balanceTopupCodeToBalance       = json.isNull("balance_topup_code_to_balance") ? 0 : json.getInt("balance_topup_code_to_balance");
                balanceWithdrawMinValue         = json.isNull("balance_withdraw_min_value") ? 0 : json.getInt("balance_withdraw_min_value");
                balanceWithdrawMaxValue         = json.isNull("balance_withdraw_max_value") ? 1000000000 : json.getInt("balance_withdraw_max_value");

                whiteLabelFlag                  = json.isNull("white_label_flag") ? 0 : json.getInt("white_label_flag");
                urlPrivacy                      = json.isNull("url_privacy") ? null : json.getString("url_privacy");
                urlTerm                         = json.isNull("url_term") ? null : json.getString("url_term");
                urlForgotPassword               = json.isNull("url_forgot_password") ? null : json.getString("url_forgot_password");
                emailFrom                       = json.isNull("email_from") ? null : json.getString("email_from");
                sharePathScheme                 = json.isNull("share_path_scheme") ? null : json.getString("share_path_scheme");
                sharePathHost                   = json.isNull("share_path_host") ? null : json.getString("share_path_host");
                loginContactFlag                = json.isNull("login_contact_flag") ? 0 : json.getInt("login_contact_flag");
                loginContactNumber              = json.isNull("login_contact_number") ? null : json.getString("login_contact_number");
                customerPointsFlag              = json.isNull("customer_points_flag") ? 0 : json.getInt("customer_points_flag");

                apkFile                         = json.isNull("apk_file") ? null : json.getString("apk_file");
                // Repeats at the top level the driver app fields code 22 reads, and below the
                // partner app fields code 28 reads.
                driverName                      = json.isNull("driver_name") ? null : json.getString("driver_name");
                driverIcon                      = json.isNull("driver_icon") ? null : json.getString("driver_icon");
                apkDriverFile                   = json.isNull("driver_apk_file") ? null : json.getString("driver_apk_file");
                apkDriverFlag                   = json.isNull("driver_apk_flag") ? 0 : json.getInt("driver_apk_flag");
                driverHideMainFlag              = json.isNull("driver_hide_main_flag") ? 0 : json.getInt("driver_hide_main_flag");

                // The tier flags are read at the top level here, each true only for exactly 1.
                goldFlag                        = !json.isNull("gold_flag") && json.getInt("gold_flag") == 1;
                platinumFlag                    = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
                silverFlag                      = !json.isNull("silver_flag") && json.getInt("silver_flag") == 1;

                partnerName                     = json.isNull("partner_name") ? null : json.getString("partner_name");
                partnerIcon                     = json.isNull("partner_icon") ? null : json.getString("partner_icon");
                partnerApkFile                  = json.isNull("partner_apk_file") ? null : json.getString("partner_apk_file");
                partnerApkFlag                  = json.isNull("partner_apk_flag") ? 0 : json.getInt("partner_apk_flag");
                partnerHideMainFlag             = json.isNull("partner_hide_main_flag") ? 0 : json.getInt("partner_hide_main_flag");

                // These four Strings come only from this branch.
                webDomainCustomFree             = json.isNull("web_domain_custom_free") ? null : json.getString("web_domain_custom_free");
                webDomainCustomPlatinum         = json.isNull("web_domain_custom_platinum") ? null : json.getString("web_domain_custom_platinum");
                webkuGuideLink                  = json.isNull("webku_guide_link") ? null : json.getString("webku_guide_link");
                referralTotalBonus              = json.isNull("referral_total_bonus") ? null : json.getString("referral_total_bonus");

                // Checked first so that an absent banner_webku leaves bannerWebku null instead of
                // throwing.
                if (!json.isNull("banner_webku")) {
                    bannerWebku                 = SliderItem.parseList(json.getJSONArray("banner_webku"));
                }

                // The full appmeta pass: the ten strings shared with codes 1, 36 and 45, then the
                // fields only this code fills.
                if (!json.isNull("appmeta")) {
                    JSONObject jsonMeta = json.getJSONObject("appmeta");
                    referralFlag                = jsonMeta.isNull("referral_flag")                ? null : jsonMeta.getString("referral_flag");
                    referralUserRegister        = jsonMeta.isNull("referral_user_register")       ? null : jsonMeta.getString("referral_user_register");
                    referralDriverAccepted      = jsonMeta.isNull("referral_driver_accepted")     ? null : jsonMeta.getString("referral_driver_accepted");
                    referralPartnerAccepted     = jsonMeta.isNull("referral_partner_accepted")    ? null : jsonMeta.getString("referral_partner_accepted");
                    referralOrderCommission     = jsonMeta.isNull("referral_order_commission")    ? null : jsonMeta.getString("referral_order_commission");
                    referralOrderTotal          = jsonMeta.isNull("referral_order_total")         ? null : jsonMeta.getString("referral_order_total");
                    referralOrderLimit          = jsonMeta.isNull("referral_order_limit")         ? null : jsonMeta.getString("referral_order_limit");
                    referralDownlineAmount      = jsonMeta.isNull("referral_downline_amount")     ? null : jsonMeta.getString("referral_downline_amount");
                    textCheckout                = jsonMeta.isNull("text_checkout")                ? null : jsonMeta.getString("text_checkout");
                    listChildrenPartnerStyle    = jsonMeta.isNull("list_children_partner_style")  ? null : jsonMeta.getString("list_children_partner_style");

                    if (!jsonMeta.isNull("app_driver_need_background_location")) {
                        String needLocation     = jsonMeta.getString("app_driver_need_background_location");
                    }

                    // From driver_cancel_order onward the appmeta keys feed fields that only this
                    // branch fills.
                    driverCancelOrder               = jsonMeta.isNull("driver_cancel_order")               ? null : jsonMeta.getString("driver_cancel_order");
                    driverBalanceTopupMinValue      = jsonMeta.isNull("driver_balance_topup_min_value")    ? null : jsonMeta.getString("driver_balance_topup_min_value");
                    partnerBalanceTopupMinValue     = jsonMeta.isNull("partner_balance_topup_min_value")   ? null : jsonMeta.getString("partner_balance_topup_min_value");
                    apkDriverCheckVersionType       = jsonMeta.isNull("apk_driver_check_version_type")     ? null : jsonMeta.getString("apk_driver_check_version_type");
                    apkDriverCheckVersionValue      = jsonMeta.isNull("apk_driver_check_version_value")    ? null : jsonMeta.getString("apk_driver_check_version_value");
                    apkDriverCheckVersionLink       = jsonMeta.isNull("apk_driver_check_version_link")     ? null : jsonMeta.getString("apk_driver_check_version_link");

                    apkPartnerCheckVersionType      = jsonMeta.isNull("apk_partner_check_version_type")    ? null : jsonMeta.getString("apk_partner_check_version_type");
                    apkPartnerCheckVersionValue     = jsonMeta.isNull("apk_partner_check_version_value")   ? null : jsonMeta.getString("apk_partner_check_version_value");
                    apkPartnerCheckVersionLink      = jsonMeta.isNull("apk_partner_check_version_link")    ? null : jsonMeta.getString("apk_partner_check_version_link");

                    apkAdminCheckVersionType        = jsonMeta.isNull("apk_admin_check_version_type")      ? null : jsonMeta.getString("apk_admin_check_version_type");
                    apkAdminCheckVersionValue       = jsonMeta.isNull("apk_admin_check_version_value")     ? null : jsonMeta.getString("apk_admin_check_version_value");
                    apkAdminCheckVersionLink        = jsonMeta.isNull("apk_admin_check_version_link")      ? null : jsonMeta.getString("apk_admin_check_version_link");

                    customerOriginMaxRadius         = jsonMeta.isNull("customer_origin_max_radius")        ? null : jsonMeta.getString("customer_origin_max_radius");

                    partnerPrintFlag                = jsonMeta.isNull("partner_print_flag")                ? null : jsonMeta.getString("partner_print_flag");
                    partnerPrintFooterNote          = jsonMeta.isNull("partner_print_footer_note")         ? null : jsonMeta.getString("partner_print_footer_note");

                    itemCourrierDriverStyle         = jsonMeta.isNull("item_courrier_driver_style")        ? null : jsonMeta.getString("item_courrier_driver_style");
                    itemCourrierDriverRadius        = jsonMeta.isNull("item_courrier_driver_radius")       ? null : jsonMeta.getString("item_courrier_driver_radius");

                    driverBalanceWithdrawMinValue   = jsonMeta.isNull("driver_balance_withdraw_min_value")  ? null : jsonMeta.getString("driver_balance_withdraw_min_value");
                    partnerBalanceWithdrawMinValue  = jsonMeta.isNull("partner_balance_withdraw_min_value") ? null : jsonMeta.getString("partner_balance_withdraw_min_value");

                    partnerCommissionType           = jsonMeta.isNull("partner_commission_type")           ? null : jsonMeta.getString("partner_commission_type");
                    orderDriverAutoCancel           = jsonMeta.isNull("order_driver_auto_cancel")          ? null : jsonMeta.getString("order_driver_auto_cancel");
                    driverShowPartnerPhone          = jsonMeta.isNull("driver_show_partner_phone")         ? null : jsonMeta.getString("driver_show_partner_phone");
                    referralNeedVerifiedEmail       = jsonMeta.isNull("referral_need_verified_email")      ? null : jsonMeta.getString("referral_need_verified_email");
                    referralNeedVerifiedPhone       = jsonMeta.isNull("referral_need_verified_phone")      ? null : jsonMeta.getString("referral_need_verified_phone");
                    rtcVoiceFlag                    = jsonMeta.isNull("rtc_voice_flag")                    ? null : jsonMeta.getString("rtc_voice_flag");
                    driverCancelAdmin               = jsonMeta.isNull("driver_cancel_admin")               ? null : jsonMeta.getString("driver_cancel_admin");

                    partnerCancelAdmin              = jsonMeta.isNull("partner_cancel_admin")              ? null : jsonMeta.getString("partner_cancel_admin");
                    apiWhitelistIps                 = jsonMeta.isNull("api_whitelist_ips")                 ? null : jsonMeta.getString("api_whitelist_ips");
                    discountRoundStyle              = jsonMeta.isNull("discount_round_style")              ? null : jsonMeta.getString("discount_round_style");
                    orderDriverBlockTime            = jsonMeta.isNull("order_driver_block_time")           ? null : jsonMeta.getString("order_driver_block_time");

                    partnerListRule                 = jsonMeta.isNull("partner_list_rule")                 ? null : jsonMeta.getString("partner_list_rule");

                    orderFeeProduct                 = jsonMeta.isNull("order_fee_product")                 ? null : jsonMeta.getString("order_fee_product");
                    orderFeeService                 = jsonMeta.isNull("order_fee_service")                 ? null : jsonMeta.getString("order_fee_service");
                    orderFeeCourrier                = jsonMeta.isNull("order_fee_courrier")                ? null : jsonMeta.getString("order_fee_courrier");
                    orderFeeProductCourrier         = jsonMeta.isNull("order_fee_product_courrier")        ? null : jsonMeta.getString("order_fee_product_courrier");
                    orderFeeTopup                   = jsonMeta.isNull("order_fee_topup")                   ? null : jsonMeta.getString("order_fee_topup");
                    orderFeeWithdraw                = jsonMeta.isNull("order_fee_withdraw")                ? null : jsonMeta.getString("order_fee_withdraw");

                    orderFeePpob                    = jsonMeta.isNull("order_fee_ppob")                    ? null : jsonMeta.getString("order_fee_ppob");

                    orderFeePpobSystem              = jsonMeta.isNull("order_fee_ppob_system")             ? null : jsonMeta.getString("order_fee_ppob_system");

                    driverTipFlag                   = jsonMeta.isNull("driver_tip_flag")                   ? null : jsonMeta.getString("driver_tip_flag");
                    partnerAllowOrderFlag           = jsonMeta.isNull("partner_allow_order_flag")          ? null : jsonMeta.getString("partner_allow_order_flag");

                    // The int reads in appmeta throw on non-numeric text, ending the branch before
                    // setting and respond.
                    paymentConfirmMethod            = jsonMeta.isNull("payment_confirm_method")            ? 0 : jsonMeta.getInt("payment_confirm_method");
                    // Absent partner_commission_max_value gives 99999999.
                    partnerCommissionMaxValue       = jsonMeta.isNull("partner_commission_max_value")      ? 99999999 : jsonMeta.getInt("partner_commission_max_value");
                    // Absent driver_many_order_num gives 99.
                    driverManyOrderNum              = jsonMeta.isNull("driver_many_order_num")             ? 99 : jsonMeta.getInt("driver_many_order_num");
                    productShowDiscount             = jsonMeta.isNull("product_show_discount")             ? 0 : jsonMeta.getInt("product_show_discount");
                    productShowRelated              = jsonMeta.isNull("product_show_related")              ? 0 : jsonMeta.getInt("product_show_related");
                    driverAppHtmlFlag               = jsonMeta.isNull("driver_app_html_flag")              ? 0 : jsonMeta.getInt("driver_app_html_flag");
                    driverAppHtmlCode               = jsonMeta.isNull("driver_app_html_code")              ? null : jsonMeta.getString("driver_app_html_code");

                    partnerAppHtmlFlag              = jsonMeta.isNull("partner_app_html_flag")             ? 0 : jsonMeta.getInt("partner_app_html_flag");
                    partnerAppHtmlCode              = jsonMeta.isNull("partner_app_html_code")             ? null : jsonMeta.getString("partner_app_html_code");

                    balanceWithdrawNote             = jsonMeta.isNull("balance_withdraw_note")             ? null : jsonMeta.getString("balance_withdraw_note");

                    customerOrderManyCourrierMax    = jsonMeta.isNull("customer_order_many_courrier_max")  ? null : jsonMeta.getString("customer_order_many_courrier_max");
                    orderShowQr                     = jsonMeta.isNull("order_show_qr")                     ? 0 : jsonMeta.getInt("order_show_qr");

                    driverAppHeaderLogo             = jsonMeta.isNull("driver_app_header_logo")            ? null : jsonMeta.getString("driver_app_header_logo");
                    partnerAppHeaderLogo            = jsonMeta.isNull("partner_app_header_logo")           ? null : jsonMeta.getString("partner_app_header_logo");
                    adminAppHeaderLogo              = jsonMeta.isNull("admin_app_header_logo")             ? null : jsonMeta.getString("admin_app_header_logo");
                    driverAppHeaderStyle            = jsonMeta.isNull("driver_app_header_style")           ? null : jsonMeta.getString("driver_app_header_style");
                    partnerAppHeaderStyle           = jsonMeta.isNull("partner_app_header_style")          ? null : jsonMeta.getString("partner_app_header_style");
                    adminAppHeaderStyle             = jsonMeta.isNull("admin_app_header_style")            ? null : jsonMeta.getString("admin_app_header_style");
                    verifiedPhoneType               = jsonMeta.isNull("verified_phone_type")               ? null : jsonMeta.getString("verified_phone_type");

                    searchProducts                  = jsonMeta.isNull("search_products")                  ? null : jsonMeta.getString("search_products");

                    driverBudgetMinFlag             = jsonMeta.isNull("driver_budget_min_flag")            ? null : jsonMeta.getString("driver_budget_min_flag");
                    driverBudgetMaxFlag             = jsonMeta.isNull("driver_budget_max_flag")            ? null : jsonMeta.getString("driver_budget_max_flag");

                    referralMaxApp                  = jsonMeta.isNull("referral_max_app")                  ? null : jsonMeta.getString("referral_max_app");
                    referralMaxUser                 = jsonMeta.isNull("referral_max_user")                 ? null : jsonMeta.getString("referral_max_user");

                    balanceWithdrawDetail           = jsonMeta.isNull("balance_withdraw_detail")           ? null : jsonMeta.getString("balance_withdraw_detail");
                    textCod                         = jsonMeta.isNull("text_cod")                          ? null : jsonMeta.getString("text_cod");

                    showActiveOrder                 = jsonMeta.isNull("show_active_order")                 ? null : jsonMeta.getString("show_active_order");

                    industryCategory                = jsonMeta.isNull("industry_category")                 ? null : jsonMeta.getString("industry_category");

                    // The user register form fields come from appmeta, unlike the driver and
                    // partner register form fields read from setting below.
                    userRegisterFormFlag            = jsonMeta.isNull("user_register_form_flag")           ? null : jsonMeta.getString("user_register_form_flag");
                    userRegisterFormViewUid         = jsonMeta.isNull("user_register_form_view_uid")       ? null : jsonMeta.getString("user_register_form_view_uid");
                    userRegisterFormName            = jsonMeta.isNull("user_register_form_name")           ? null : jsonMeta.getString("user_register_form_name");
                }

                // Read only when present. Without it every field below keeps its starting value,
                // so hideCart and hlIn stay 0 instead of their fallback of 1, and
                // customerDenyCourrierRadius stays 0 instead of 12.
                if (!json.isNull("setting")) {
                    JSONObject jsonSetting = json.getJSONObject("setting");
                    popupFlag                       = jsonSetting.isNull("popup_flag") ? 0 : jsonSetting.getInt("popup_flag");
                    popupImage                      = jsonSetting.isNull("popup_image") ? null : jsonSetting.getString("popup_image");
                    popupValue                      = jsonSetting.isNull("popup_value") ? null : jsonSetting.getString("popup_value");

                    hlDefault                       = jsonSetting.isNull("hl_default") ? null : jsonSetting.getString("hl_default");
                    hlIn                            = jsonSetting.isNull("hl_in") ? 1 : jsonSetting.getInt("hl_in");
                    hlEn                            = jsonSetting.isNull("hl_en") ? 0 : jsonSetting.getInt("hl_en");

                    // The only place code 33 reads hide_cart; absent inside setting gives 1.
                    hideCart                        = jsonSetting.isNull("hide_cart") ? 1 : jsonSetting.getInt("hide_cart");
                    hideAccountShopping             = jsonSetting.isNull("hide_account_shopping") ? 0 : jsonSetting.getInt("hide_account_shopping");
                    hideAccountDiscussion           = jsonSetting.isNull("hide_account_discussion") ? 0 : jsonSetting.getInt("hide_account_discussion");

                    nearmeRadius                    = jsonSetting.isNull("nearme_radius") ? 0 : jsonSetting.getInt("nearme_radius");
                    useLabelFlag                    = jsonSetting.isNull("use_label_flag") ? 0 : jsonSetting.getInt("use_label_flag");
                    labelDefault                    = jsonSetting.isNull("label_default") ? null : jsonSetting.getString("label_default");
                    maintenanceFlag                 = jsonSetting.isNull("maintenance_flag") ? 0 : jsonSetting.getInt("maintenance_flag");
                    driverCustomerInformationFlag   = jsonSetting.isNull("driver_customer_information_flag") ? 0 : jsonSetting.getInt("driver_customer_information_flag");

                    // Absent keys give 1 and 60, matching code 16.
                    driverDoneMinDuration           = jsonSetting.isNull("driver_done_min_duration") ? 1 : jsonSetting.getInt("driver_done_min_duration");
                    driverNotificationDuration      = jsonSetting.isNull("driver_notification_duration") ? 60 : jsonSetting.getInt("driver_notification_duration");
                    customerOrderManyCourrier       = jsonSetting.isNull("customer_order_many_courrier") ? 0 : jsonSetting.getInt("customer_order_many_courrier");
                    driverManyOrder                 = jsonSetting.isNull("driver_many_order") ? 0 : jsonSetting.getInt("driver_many_order");

                    needPin                         = jsonSetting.isNull("need_pin") ? 0 : jsonSetting.getInt("need_pin");

                    customerDenyCourrierFlag        = jsonSetting.isNull("customer_deny_courrier_flag") ? 0 : jsonSetting.getInt("customer_deny_courrier_flag");
                    // Absent customer_deny_courrier_radius gives 12.
                    customerDenyCourrierRadius      = jsonSetting.isNull("customer_deny_courrier_radius") ? 12 : jsonSetting.getInt("customer_deny_courrier_radius");

                    driverLockProfileFlag           = jsonSetting.isNull("driver_lock_profile_flag") ? 0 : jsonSetting.getInt("driver_lock_profile_flag");
                    driverRegisterFormFlag          = jsonSetting.isNull("driver_register_form_flag") ? 0 : jsonSetting.getInt("driver_register_form_flag");
                    driverRegisterFormViewUid       = jsonSetting.isNull("driver_register_form_view_uid") ? null : jsonSetting.getString("driver_register_form_view_uid");
                    driverRegisterFormName          = jsonSetting.isNull("driver_register_form_name") ? null : jsonSetting.getString("driver_register_form_name");

                    driverShowCustomerPhone         = jsonSetting.isNull("driver_show_customer_phone") ? 0 : jsonSetting.getInt("driver_show_customer_phone");

                    partnerRegisterFormFlag         = jsonSetting.isNull("partner_register_form_flag") ? 0 : jsonSetting.getInt("partner_register_form_flag");
                    partnerRegisterFormViewUid      = jsonSetting.isNull("partner_register_form_view_uid") ? null : jsonSetting.getString("partner_register_form_view_uid");
                    partnerRegisterFormName         = jsonSetting.isNull("partner_register_form_name") ? null : jsonSetting.getString("partner_register_form_name");

                    apiFlag                         = jsonSetting.isNull("api_flag") ? 0 : jsonSetting.getInt("api_flag");
                    apiKey                          = jsonSetting.isNull("api_key") ? null : jsonSetting.getString("api_key");
                    checkVersionType                = jsonSetting.isNull("check_version_type") ? 0 : jsonSetting.getInt("check_version_type");
                    checkVersionValue               = jsonSetting.isNull("check_version_value") ? null : jsonSetting.getString("check_version_value");
                    checkVersionLink                = jsonSetting.isNull("check_version_link") ? null : jsonSetting.getString("check_version_link");

                    partnerLockProfileFlag          = jsonSetting.isNull("partner_lock_profile_flag") ? 0 : jsonSetting.getInt("partner_lock_profile_flag");

                    showPartnerMessage              = jsonSetting.isNull("show_partner_message") ? 0 : jsonSetting.getInt("show_partner_message");
                    driverAdjustFlag                = jsonSetting.isNull("driver_adjust_flag") ? 0 : jsonSetting.getInt("driver_adjust_flag");
                    driverAdjustRange               = jsonSetting.isNull("driver_adjust_range") ? 0 : jsonSetting.getInt("driver_adjust_range");
                    paymentManual                   = jsonSetting.isNull("payment_manual") ? 0 : jsonSetting.getInt("payment_manual");
                    paymentManualCourrier           = jsonSetting.isNull("payment_manual_courrier") ? 0 : jsonSetting.getInt("payment_manual_courrier");
                    courrierBusyHourFlag            = jsonSetting.isNull("courrier_busy_hour_flag") ? 0 : jsonSetting.getInt("courrier_busy_hour_flag");

                    balanceShowHeader               = jsonSetting.isNull("balance_show_header") ? 0 : jsonSetting.getInt("balance_show_header");
                    balanceShowHeaderTopup          = jsonSetting.isNull("balance_show_header_topup") ? 0 : jsonSetting.getInt("balance_show_header_topup");

                    needVerifiedPhone               = jsonSetting.isNull("need_verified_phone") ? 0 : jsonSetting.getInt("need_verified_phone");
                    smsPrice                        = jsonSetting.isNull("sms_price") ? 0 : jsonSetting.getInt("sms_price");
                    misscallPrice                   = jsonSetting.isNull("misscall_price") ? 0 : jsonSetting.getInt("misscall_price");
                    showMessageType                 = jsonSetting.isNull("show_message_type") ? 0 : jsonSetting.getInt("show_message_type");
                    loginType                       = jsonSetting.isNull("login_type") ? 0 : jsonSetting.getInt("login_type");
                    passwordResetType               = jsonSetting.isNull("password_reset_type") ? 0 : jsonSetting.getInt("password_reset_type");

                    minOrderPrice                   = jsonSetting.isNull("min_order_price") ? 0 : jsonSetting.getInt("min_order_price");
                    textDriver                      = jsonSetting.isNull("text_driver") ? null : jsonSetting.getString("text_driver");
                    textDriverModel                 = jsonSetting.isNull("text_driver_model") ? null : jsonSetting.getString("text_driver_model");
                    textDriverLicensePlate          = jsonSetting.isNull("text_driver_license_plate") ? null : jsonSetting.getString("text_driver_license_plate");

                    onboardFlag                     = jsonSetting.isNull("onboard_flag") ? 0 : jsonSetting.getInt("onboard_flag");

                    balancePartnerType              = jsonSetting.isNull("balance_partner_type") ? 0 : jsonSetting.getInt("balance_partner_type");

                    courrierBusyHourStartTime       = jsonSetting.isNull("courrier_busy_hour_start_time") ? null : jsonSetting.getString("courrier_busy_hour_start_time");
                    courrierBusyHourEndTime         = jsonSetting.isNull("courrier_busy_hour_end_time") ? null : jsonSetting.getString("courrier_busy_hour_end_time");
                    courrierBusyHourPercent         = jsonSetting.isNull("courrier_busy_hour_percent") ? 0 : jsonSetting.getInt("courrier_busy_hour_percent");

                    // orderNoLabel comes from setting here but from the top level in codes 17 and
                    // 50.
                    orderNoLabel                    = jsonSetting.isNull("order_no_label") ? null : jsonSetting.getString("order_no_label");
                    orderDriverRule                 = jsonSetting.isNull("order_driver_rule") ? 0 : jsonSetting.getInt("order_driver_rule");
                    driverAutoAcceptFlag            = jsonSetting.isNull("driver_auto_accept_flag") ? 0 : jsonSetting.getInt("driver_auto_accept_flag");

                    // The admin app fields come from setting here, while code 32 reads the same
                    // keys at the top level.
                    adminName                       = jsonSetting.isNull("admin_name") ? null : jsonSetting.getString("admin_name");
                    adminIcon                       = jsonSetting.isNull("admin_icon") ? null : jsonSetting.getString("admin_icon");
                    adminApkFile                    = jsonSetting.isNull("admin_apk_file") ? null : jsonSetting.getString("admin_apk_file");
                    adminApkFlag                    = jsonSetting.isNull("admin_apk_flag") ? 0 : jsonSetting.getInt("admin_apk_flag");

                }

                // Without respond, the eight confirm, send and receive values stay 0, which equals
                // their fallback when the keys are absent inside respond.
                if (!json.isNull("respond")) {
                    JSONObject jsonRespond = json.getJSONObject("respond");
                    confirmSupplierWarning          = jsonRespond.isNull("confirm_supplier_warning")    ? 0 : jsonRespond.getInt("confirm_supplier_warning");
                    confirmSupplierReject           = jsonRespond.isNull("confirm_supplier_reject")    ? 0 : jsonRespond.getInt("confirm_supplier_reject");
                    confirmCustomerWarning          = jsonRespond.isNull("confirm_customer_warning")    ? 0 : jsonRespond.getInt("confirm_customer_warning");
                    confirmCustomerReject           = jsonRespond.isNull("confirm_customer_reject")    ? 0 : jsonRespond.getInt("confirm_customer_reject");
                    sendSupplierWarning             = jsonRespond.isNull("send_supplier_warning")    ? 0 : jsonRespond.getInt("send_supplier_warning");
                    sendSupplierReject              = jsonRespond.isNull("send_supplier_reject")    ? 0 : jsonRespond.getInt("send_supplier_reject");
                    receiveCustomerWarning          = jsonRespond.isNull("receive_customer_warning")    ? 0 : jsonRespond.getInt("receive_customer_warning");
                    receiveCustomerReject           = jsonRespond.isNull("receive_customer_reject")    ? 0 : jsonRespond.getInt("receive_customer_reject");
                }
            }
            else if (type == 45) {
                // Reads app texts, the customer, driver and partner package files and flags, store
                // assets, version numbers and publish date. It then reads bundle files from
                // appmeta, the admin apk pair from setting, and the verification flags from user.
                icon                        = json.isNull("icon") ? null : json.getString("icon");
                name                        = json.isNull("name") ? null : json.getString("name");
                codename                    = json.isNull("codename") ? null : json.getString("codename");
                shortDescription            = json.isNull("short_description") ? null : json.getString("short_description");
                description                 = json.isNull("description") ? null : json.getString("description");
                apkFile                     = json.isNull("apk_file") ? null : json.getString("apk_file");
                apkDriverFile               = json.isNull("driver_apk_file") ? null : json.getString("driver_apk_file");
                apkDriverFlag               = json.isNull("driver_apk_flag") ? 0 : json.getInt("driver_apk_flag");
                partnerApkFile              = json.isNull("partner_apk_file") ? null : json.getString("partner_apk_file");
                partnerApkFlag              = json.isNull("partner_apk_flag") ? 0 : json.getInt("partner_apk_flag");
                featureGraphic              = json.isNull("feature_graphic") ? null : json.getString("feature_graphic");
                screenshot1                 = json.isNull("screenshot_1") ? null : json.getString("screenshot_1");
                screenshot2                 = json.isNull("screenshot_2") ? null : json.getString("screenshot_2");
                web                         = json.isNull("web") ? null : json.getString("web");
                email                       = json.isNull("email") ? null : json.getString("email");
                phone                       = json.isNull("phone") ? null : json.getString("phone");

                // Both fall back to 0 when absent.
                systemVersion               = json.isNull("system_version") ? 0 : json.getInt("system_version");
                appVersion                  = json.isNull("app_version") ? 0 : json.getInt("app_version");
                if (!json.isNull("driver_app_version")) {
                    json.getInt("driver_app_version");
                }
                if (!json.isNull("driver_system_version")) {
                    json.getInt("driver_system_version");
                }
                if (!json.isNull("partner_app_version")) {
                    json.getInt("partner_app_version");
                }
                if (!json.isNull("partner_system_version")) {
                    json.getInt("partner_system_version");
                }
                publishDate                 = json.isNull("publish_date") ? null : json.getString("publish_date");
                // apk_flag is strict and comes after the optional reads above, so its absence
                // leaves publishDate and the versions set but skips appmeta, setting and user.
                apkFlag                     = json.getInt("apk_flag");
                if (!json.isNull("web_link")) {
                    String webLink = json.getString("web_link");
                }

                // The ten shared appmeta strings plus the four bundle file Strings that only this
                // code fills.
                if (!json.isNull("appmeta")) {
                    JSONObject jsonMeta = json.getJSONObject("appmeta");
                    referralFlag                = jsonMeta.isNull("referral_flag")                ? null : jsonMeta.getString("referral_flag");
                    referralUserRegister        = jsonMeta.isNull("referral_user_register")       ? null : jsonMeta.getString("referral_user_register");
                    referralDriverAccepted      = jsonMeta.isNull("referral_driver_accepted")     ? null : jsonMeta.getString("referral_driver_accepted");
                    referralPartnerAccepted     = jsonMeta.isNull("referral_partner_accepted")    ? null : jsonMeta.getString("referral_partner_accepted");
                    referralOrderCommission     = jsonMeta.isNull("referral_order_commission")    ? null : jsonMeta.getString("referral_order_commission");
                    referralOrderTotal          = jsonMeta.isNull("referral_order_total")         ? null : jsonMeta.getString("referral_order_total");
                    referralOrderLimit          = jsonMeta.isNull("referral_order_limit")         ? null : jsonMeta.getString("referral_order_limit");
                    referralDownlineAmount      = jsonMeta.isNull("referral_downline_amount")     ? null : jsonMeta.getString("referral_downline_amount");
                    textCheckout                = jsonMeta.isNull("text_checkout")                ? null : jsonMeta.getString("text_checkout");
                    listChildrenPartnerStyle    = jsonMeta.isNull("list_children_partner_style")  ? null : jsonMeta.getString("list_children_partner_style");

                    if (!jsonMeta.isNull("app_driver_need_background_location")) {
                        String needLocation = jsonMeta.getString("app_driver_need_background_location");
                    }

                    bundleFileCustomer              = jsonMeta.isNull("bundle_file_customer")   ? null : jsonMeta.getString("bundle_file_customer");
                    bundleFileDriver                = jsonMeta.isNull("bundle_file_driver")     ? null : jsonMeta.getString("bundle_file_driver");
                    bundleFilePartner               = jsonMeta.isNull("bundle_file_partner")    ? null : jsonMeta.getString("bundle_file_partner");
                    bundleFileAdmin                 = jsonMeta.isNull("bundle_file_admin")      ? null : jsonMeta.getString("bundle_file_admin");
                }

                // Only the admin apk pair is read from setting here.
                if (!json.isNull("setting")) {
                    JSONObject jsonSetting = json.getJSONObject("setting");

                    adminApkFile                    = jsonSetting.isNull("admin_apk_file") ? null : jsonSetting.getString("admin_apk_file");
                    adminApkFlag                    = jsonSetting.isNull("admin_apk_flag") ? 0 : jsonSetting.getInt("admin_apk_flag");
                }

                // Reads the two verification flags from user, with 0 when absent; the tier flags
                // are not read here.
                if (!json.isNull("user")) {
                    JSONObject jsonUser = json.getJSONObject("user");

                    verifiedPhone                   = jsonUser.isNull("verified_phone") ? 0 : jsonUser.getInt("verified_phone");
                    verifiedEmail                   = jsonUser.isNull("verified_email") ? 0 : jsonUser.getInt("verified_email");
                }

            }
            else if (type == 50) {
                // Same keys and fallbacks as code 17.
                name                        = json.isNull("name") ? null : json.getString("name");
                header                      = json.isNull("header") ? 0 : json.getInt("header");
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                colorCustom                 = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag             = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");
                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
                allowSendFile               = json.isNull("allow_send_file") ? 0 : json.getInt("allow_send_file");
                orderNoLabel                = json.isNull("order_no_label") ? null : json.getString("order_no_label");
                platinumFlag                = !json.isNull("platinum_flag") && json.getInt("platinum_flag") == 1;
                whiteLabelFlag              = json.isNull("white_label_flag") ? 0 : json.getInt("white_label_flag");
            }
            else if (type == 60) {
                // Same keys as code 3 except components, so components, emptyComponents and
                // emptyComponentFlag stay untouched.
                uniqueId            = json.isNull("unique_id") ? null : json.getString("unique_id");
                viewUid                 = json.isNull("view_uid") ? null : json.getString("view_uid");
                name                = json.isNull("name") ? null : json.getString("name");
                icon                = json.isNull("icon") ? null : json.getString("icon");
                layout              = json.getInt("layout");
                header              = json.getInt("header");
                navigation          = json.getInt("navigation");
                template            = json.getInt("template");
                json.getInt("template");
                colorChangeFlag     = json.getInt("color_change_flag");
                colorCustom         = json.isNull("color_custom") ? 0 : json.getInt("color_custom");
                colorCustomFlag     = json.isNull("color_custom_flag") ? 0 : json.getInt("color_custom_flag");

                colorFont                   = json.isNull("color_font") ? -1 : json.getInt("color_font");
                premiumFlag                 = !json.isNull("premium_flag") && json.getInt("premium_flag") == 1;
                searchBox                   = json.isNull("search_box") ? 0 : json.getInt("search_box");
                numList                     = json.isNull("num_list") ? 0 : json.getInt("num_list");
                sliderImages                = ComponentImage.parseImageList(json.getJSONArray("slider"));
                sliderInterval              = json.isNull("slider_interval") ? 5 : json.getInt("slider_interval");
                colorIcon                   = json.isNull("color_icon") ? 0 : json.getInt("color_icon");
                borderType                  = json.isNull("border_type") ? 1 : json.getInt("border_type");
                colNum                      = json.isNull("col_num") ? 4 : json.getInt("col_num");
                fontType                    = json.isNull("font_type") ? 1 : json.getInt("font_type");
                headerLogo                  = json.isNull("header_logo") ? null : json.getString("header_logo");
                searchHint                  = json.isNull("search_hint") ? null : json.getString("search_hint");
            }

            // keep header and navigation inside the palette range
            if (header < 0 || header >= ColorPalette.all().length) {
                // Example with ColorPalette.all() returning five entries: header 7 or -2 becomes 0
                // and header 4 is kept.
                header = 0;
            }

            // Runs after the header reset, so an out-of-range navigation copies the corrected
            // header. With five palette entries, header 9 and navigation 12 end as 0 and 0, and
            // header 3 with navigation -1 ends as 3 and 3.
            if (navigation < 0 || navigation >= ColorPalette.all().length) {
                navigation = header;
            }
        }
        catch (JSONException e) {
            // The exception is printed and swallowed, so a JSONException never reaches the caller,
            // who gets an instance with no sign that parsing stopped early.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes an existing instance from a record of the type 3 shape. It overwrites the fields
     * code 3 reads and keeps every other field, such as allComponents or isOwner, untouched; any
     * other type code changes nothing.
     */
    public void applyRecord(JSONObject jsonObject, int type) {
        try {
            // Only code 3 is handled. No palette check follows, so header and navigation keep the
            // record's values even when they fall outside the palette range.
            if (type == 3) {
                uniqueId        = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                viewUid        = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                name            = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                icon            = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // layout, header, navigation, template, color_change_flag, components and slider
                // are strict. After a JSONException the instance holds new values for fields
                // assigned before the failure and old values for the rest, and the caller is not
                // told.
                layout          = jsonObject.getInt("layout");
                header          = jsonObject.getInt("header");
                navigation      = jsonObject.getInt("navigation");
                template        = jsonObject.getInt("template");
                jsonObject.getInt("template");
                colorChangeFlag = jsonObject.getInt("color_change_flag");

                colorCustom     = jsonObject.isNull("color_custom") ? 0 : jsonObject.getInt("color_custom");
                colorCustomFlag = jsonObject.isNull("color_custom_flag") ? 0 : jsonObject.getInt("color_custom_flag");

                colorFont       = jsonObject.isNull("color_font") ? -1 : jsonObject.getInt("color_font");
                // Replaces any earlier list with the newly parsed one rather than merging.
                components      = ScreenComponent.parseBasicComponents(jsonObject.getJSONArray("components"));
                // Example: a first record with no components sets the flag to 1 and
                // emptyComponents true; a second record with three components sets emptyComponents
                // false while the flag stays 1.
                if (components.size() == 0) {
                    emptyComponents         = true;
                    emptyComponentFlag      = 1;
                }
                else {
                    emptyComponents         = false;
                }
                premiumFlag     = !jsonObject.isNull("premium_flag") && jsonObject.getInt("premium_flag") == 1;
                searchBox       = jsonObject.isNull("search_box") ? 0 : jsonObject.getInt("search_box");
                numList         = jsonObject.isNull("num_list") ? 0 : jsonObject.getInt("num_list");
                // Uses parseImageList, as the constructor does for code 3, so an instance first
                // built from code 7 switches to the parseImageList result here.
                sliderImages    = ComponentImage.parseImageList(jsonObject.getJSONArray("slider"));
                sliderInterval  = jsonObject.isNull("slider_interval") ? 5 : jsonObject.getInt("slider_interval");
                colorIcon       = jsonObject.isNull("color_icon") ? 0 : jsonObject.getInt("color_icon");
                borderType      = jsonObject.isNull("border_type") ? 1 : jsonObject.getInt("border_type");
                colNum          = jsonObject.isNull("col_num") ? 4 : jsonObject.getInt("col_num");
                fontType        = jsonObject.isNull("font_type") ? 1 : jsonObject.getInt("font_type");
                headerLogo      = jsonObject.isNull("header_logo") ? null : jsonObject.getString("header_logo");
                searchHint      = jsonObject.isNull("search_hint") ? null : jsonObject.getString("search_hint");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
