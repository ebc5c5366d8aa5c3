/*
 * Turns a JSON object into a user profile, where an integer table code from 0 to 15 picks which
 * keys are read into the shared public fields. Absent or JSON-null keys become null for strings, 0
 * for most integers and false for the tier flags. The exceptions are status (10), distance (10000)
 * and partnerCommissionTypeUser (-1). Fields a code does not read keep their Java defaults, so
 * callers must know which code built an instance before trusting a field. Some codes also read
 * nested objects or comma-separated id lists, and a JSONException is printed rather than thrown.
 */
package app.model;

import java.util.ArrayList;

import app.util2.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
    public String headerUid;
    public String formSubmitId;
    public String formSubmit;
    public String premiumDate;
    /**
     * True only when premium_flag is exactly 1. The silver, gold and platinum flags below follow
     * the same rule, and only code 0 assigns any of the four.
     */
    public boolean premiumFlag;
    public String silverDate;
    public boolean silverFlag;
    public String goldDate;
    public boolean goldFlag;
    public String platinumDate;
    public boolean platinumFlag;
    /**
     * Code 0 reads it from the nested infos object, and code 7 reads it from a top-level balance
     * key. Both read it as a long.
     */
    public long balance;
    public String photo;
    public String username;
    public String viewUid;
    public String name;
    public String suspendDate;
    public String suspendReason;
    public String email;
    /**
     * When status is absent or JSON null, codes 2, 3, 7 and 8 set 10 rather than 0.
     */
    public int status;
    public String phone;
    public String creationDate;
    public int verifiedEmail;
    public String driverDate;
    public String driverDateAccept;
    public int driverOrder;
    public String driverLicensePlate;
    public String driverModel;
    public int driverStatus;
    public int driverType;
    /**
     * Holds the raw comma-separated pieces of driver_types and is filled by codes 3 and 11. When
     * the key is missing, code 11 sets it to null explicitly, and code 3 leaves it unassigned.
     */
    public String[] driverTypes;
    public String partnerDate;
    public String partnerDateAccept;
    public int partnerOrder;
    public int partnerStatus;
    public String partnerExpeditions;
    public int partnerExpeditionCodCost;
    public String partnerProducts;
    public String adminProducts;
    public int verifiedPhone;
    public int verifiedIdentity;
    public int driverRating;
    public int changeUsername;
    /**
     * Assigned only by code 6. It becomes 10000 when the key is missing or holds the text null.
     */
    public double distance;
    public String currency;
    public String locs;
    public String cityName;
    public String imei;
    public int imeiBlock;
    public String usernames;
    public String blockDate;
    public int partnerSuspendFlag;
    public String partnerSuspendDate;
    public String partnerSuspendReason;
    public int adminStatus;
    public int verifiedIdentityStatus;
    public int appCustomerPointsFlag;
    public int point;
    public int level;
    public int totalCommision;
    /**
     * Parsed numeric driver type ids. Only code 11 creates these two lists, so under any other
     * code both stay null.
     */
    public ArrayList<Integer> driverTypeIds;
    public ArrayList<Integer> activeDriverTypeIds;
    public String partnerCommission;
    public int suspendFlag;
    /**
     * Under code 12, a missing key gives -1, which keeps an absent type apart from a real value of
     * 0.
     */
    public int partnerCommissionTypeUser;
    public String partnerCommissionMaxValue;
    public int partnerAdditionalFee;

    // table selects which set of keys is read from the JSON object
    public UserProfile(JSONObject json, int table) {
        // Each branch below is independent, and a code outside 0 to 15 matches none of them,
        // leaving every field at its Java default. Because isNull is true for both an absent key
        // and a JSON null, each check sends either case to the default.
        try {
            // Code 0 reads the profile with its membership tiers, verification states, driver and
            // partner status, currency and contact data. It also reads one value from each of two
            // nested objects.
            if (table == 0) {
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }

                if(!json.isNull("username")) {
                    username = json.getString("username");
                } else {
                    username = null;
                }

                if(!json.isNull("name")) {
                    name = json.getString("name");
                } else {
                    name = null;
                }

                if(!json.isNull("bio")) {
                    String bio = json.getString("bio");
                }

                // Tier dates are copied as raw text, and no date parsing happens here.
                if(!json.isNull("premium_date")) {
                    premiumDate = json.getString("premium_date");
                } else {
                    premiumDate = null;
                }
                // The integer flag becomes a boolean: 1 gives true, while any other number or a
                // missing key gives false. For example, premium_flag 2 gives false, and
                // premium_flag 1 gives true.
                if(!json.isNull("premium_flag")) {
                    int userPremiumFlag = json.getInt("premium_flag");
                    if (userPremiumFlag == 1){
                        premiumFlag = true;
                    } else {
                        premiumFlag = false;
                    }
                } else {
                    premiumFlag = false;
                }

                if(!json.isNull("silver_date")) {
                    silverDate = json.getString("silver_date");
                } else {
                    silverDate = null;
                }
                if(!json.isNull("silver_flag")) {
                    int userSilverFlag = json.getInt("silver_flag");
                    if (userSilverFlag == 1){
                        silverFlag = true;
                    } else {
                        silverFlag = false;
                    }
                } else {
                    silverFlag = false;
                }

                if(!json.isNull("gold_date")) {
                    goldDate = json.getString("gold_date");
                } else {
                    goldDate = null;
                }
                if(!json.isNull("gold_flag")) {
                    int userGoldFlag = json.getInt("gold_flag");
                    if (userGoldFlag == 1){
                        goldFlag = true;
                    } else {
                        goldFlag = false;
                    }
                } else {
                    goldFlag = false;
                }

                if(!json.isNull("platinum_date")) {
                    platinumDate = json.getString("platinum_date");
                } else {
                    platinumDate = null;
                }
                if(!json.isNull("platinum_flag")) {
                    int userPlatinumFlag = json.getInt("platinum_flag");
                    if (userPlatinumFlag == 1){
                        platinumFlag = true;
                    } else {
                        platinumFlag = false;
                    }
                } else {
                    platinumFlag = false;
                }

                // Verification values stay integers, so any number in the JSON passes through
                // unchanged, and a missing key gives 0.
                if(!json.isNull("verified_email")) {
                    verifiedEmail = json.getInt("verified_email");
                } else {
                    verifiedEmail = 0;
                }
                if(!json.isNull("verified_phone")) {
                    verifiedPhone = json.getInt("verified_phone");
                } else {
                    verifiedPhone = 0;
                }

                if(!json.isNull("driver_status")) {
                    driverStatus = json.getInt("driver_status");
                } else {
                    driverStatus = 0;
                }
                if(!json.isNull("verified_identity")) {
                    verifiedIdentity = json.getInt("verified_identity");
                } else {
                    verifiedIdentity = 0;
                }

                if(!json.isNull("currency")) {
                    currency = json.getString("currency");
                } else {
                    currency = null;
                }

                if(!json.isNull("email")) {
                    email = json.getString("email");
                } else {
                    email = null;
                }
                if(!json.isNull("phone")) {
                    phone = json.getString("phone");
                } else {
                    phone = null;
                }

                if (!json.isNull("subscribe")) {
                    int subscribeStatus = json.getInt("subscribe");
                }

                if(!json.isNull("partner_status")) {
                    partnerStatus = json.getInt("partner_status");
                } else {
                    partnerStatus = 0;
                }

                // balance is assigned only when infos is present. Without infos it keeps Java's 0.
                // With infos but no balance inside, it is set to 0 explicitly. If infos is not an
                // object, getJSONObject throws and the remaining reads are skipped.
                if(!json.isNull("infos")){
                    JSONObject userInfos = json.getJSONObject("infos");
                    if(!userInfos.isNull("balance")) {
                        balance = userInfos.getLong("balance");
                    } else {
                        balance = 0;
                    }
                }

                // Uses the same nested pattern: verifiedIdentityStatus comes from
                // status_identity.verified_identity_status, and it stays at Java's 0 when the
                // outer object is missing.
                if(!json.isNull("status_identity")){
                    JSONObject userStatusIdentity = json.getJSONObject("status_identity");
                    if(!userStatusIdentity.isNull("verified_identity_status")) {
                        verifiedIdentityStatus = userStatusIdentity.getInt("verified_identity_status");
                    } else {
                        verifiedIdentityStatus = 0;
                    }
                }
            } else if (table == 1){
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }

                if(!json.isNull("username")) {
                    username = json.getString("username");
                } else {
                    username = null;
                }
                if(!json.isNull("name")) {
                    name = json.getString("name");
                } else {
                    name = null;
                }

                if(!json.isNull("bio")) {
                    String bio = json.getString("bio");
                }

                if(!json.isNull("email")) {
                    email = json.getString("email");
                } else {
                    email = null;
                }
                if(!json.isNull("phone")) {
                    phone = json.getString("phone");
                } else {
                    phone = null;
                }
                // change_username is kept as the raw integer, and it is 0 when the key is missing.
                if(!json.isNull("change_username")) {
                    changeUsername = json.getInt("change_username");
                } else {
                    changeUsername = 0;
                }
                if (!json.isNull("subscribe")) {
                    int subscribeStatus = json.getInt("subscribe");
                }
            } else if (table == 2){
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }

                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }

                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }

                if(!json.isNull("bio")){
                    String bio = json.getString("bio");
                }

                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("creation_date")){
                    creationDate = json.getString("creation_date");
                }else{
                    creationDate = null;
                }
                // A missing status becomes 10 rather than 0, and codes 3, 7 and 8 use the same
                // default. Code that branches on status therefore sees 10 for records that have
                // none.
                if(!json.isNull("status")){
                    status = json.getInt("status");
                }else{
                    status = 10;
                }
                if(!json.isNull("verified_email")){
                    verifiedEmail = json.getInt("verified_email");
                }else{
                    verifiedEmail = 0;
                }
                if(!json.isNull("verified_phone")){
                    verifiedPhone = json.getInt("verified_phone");
                }else{
                    verifiedPhone = 0;
                }
                if(!json.isNull("verified_identity")){
                    verifiedIdentity = json.getInt("verified_identity");
                }else{
                    verifiedIdentity = 0;
                }

                if(!json.isNull("imei")){
                    imei = json.getString("imei");
                }else{
                    imei = null;
                }
                // imei_block is an integer that defaults to 0, separate from the imei text just
                // above it.
                if(!json.isNull("imei_block")){
                    imeiBlock = json.getInt("imei_block");
                }else{
                    imeiBlock = 0;
                }

                if(!json.isNull("city_name")){
                    cityName = json.getString("city_name");
                }else{
                    cityName = null;
                }
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }

                // Both the customer points flag and the point count default to 0 when absent.
                if(!json.isNull("app_customer_points_flag")){
                    appCustomerPointsFlag = json.getInt("app_customer_points_flag");
                }else{
                    appCustomerPointsFlag = 0;
                }
                if(!json.isNull("point")){
                    point = json.getInt("point");
                }else{
                    point = 0;
                }

                // formSubmit is read twice. First it is read as a string into formSubmit, and then
                // as a nested object whose _id and header_uid fill formSubmitId and headerUid. The
                // nested read runs only when the key is present, so without it those two fields
                // stay null.
                if(!json.isNull("formSubmit")){
                    formSubmit = json.getString("formSubmit");
                }else{
                    formSubmit = null;
                }
                if(!json.isNull("formSubmit")) {
                    JSONObject objectForm = json.getJSONObject("formSubmit");
                    if (!objectForm.isNull("_id")) {
                        formSubmitId = objectForm.getString("_id");
                    }else{
                        formSubmitId = null;
                    }
                    if (!objectForm.isNull("header_uid")) {
                        headerUid = objectForm.getString("header_uid");
                    }else{
                        headerUid = null;
                    }
                }
            } else if (table == 3){
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }

                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }

                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }

                if(!json.isNull("bio")){
                    String bio = json.getString("bio");
                }

                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }
                if(!json.isNull("suspend_date")){
                    suspendDate = json.getString("suspend_date");
                }else{
                    suspendDate = null;
                }
                if(!json.isNull("suspend_reason")){
                    suspendReason = json.getString("suspend_reason");
                }else{
                    suspendReason = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("creation_date")){
                    creationDate = json.getString("creation_date");
                }else{
                    creationDate = null;
                }
                if(!json.isNull("status")){
                    status = json.getInt("status");
                }else{
                    status = 10;
                }
                if(!json.isNull("driver_status")){
                    driverStatus = json.getInt("driver_status");
                }else{
                    driverStatus = 0;
                }
                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }
                if(!json.isNull("driver_date")){
                    driverDate = json.getString("driver_date");
                }else{
                    driverDate = null;
                }
                if(!json.isNull("driver_date_accept")){
                    driverDateAccept = json.getString("driver_date_accept");
                }else{
                    driverDateAccept = null;
                }
                // driver_order and driver_type are kept as raw integers, with 0 when missing.
                if(!json.isNull("driver_order")){
                    driverOrder = json.getInt("driver_order");
                }else{
                    driverOrder = 0;
                }
                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }
                if(!json.isNull("verified_email")){
                    verifiedEmail = json.getInt("verified_email");
                }else{
                    verifiedEmail = 0;
                }
                if(!json.isNull("verified_phone")){
                    verifiedPhone = json.getInt("verified_phone");
                }else{
                    verifiedPhone = 0;
                }
                if(!json.isNull("verified_identity")){
                    verifiedIdentity = json.getInt("verified_identity");
                }else{
                    verifiedIdentity = 0;
                }
                // getInt truncates a fractional number, so a rating of 4.7 in the JSON is stored
                // as 4. A missing rating gives 0.
                if(!json.isNull("driver_rating")){
                    driverRating = json.getInt("driver_rating");
                }else{
                    driverRating = 0;
                }

                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }

                // driver_types is split on commas into driverTypes, and the pieces are not parsed
                // as numbers. For example, "1,4" gives the two strings 1 and 4. If the key is
                // missing, driverTypes stays null.
                if(!json.isNull("driver_types")){
                    String getDriverTypes = json.getString("driver_types");
                    driverTypes = getDriverTypes.split(",");
                }

                if(!json.isNull("formSubmit")){
                    formSubmit = json.getString("formSubmit");
                }else{
                    formSubmit = null;
                }
                // This is the same two-step formSubmit read as code 2.
                if(!json.isNull("formSubmit")) {
                    JSONObject objectForm = json.getJSONObject("formSubmit");
                    if (!objectForm.isNull("_id")) {
                        formSubmitId = objectForm.getString("_id");
                    }else{
                        formSubmitId = null;
                    }
                    if (!objectForm.isNull("header_uid")) {
                        headerUid = objectForm.getString("header_uid");
                    }else{
                        headerUid = null;
                    }
                }
                // suspend_flag is an integer that defaults to 0, and it is read after the form
                // data.
                if(!json.isNull("suspend_flag")){
                    suspendFlag = json.getInt("suspend_flag");
                }else{
                    suspendFlag = 0;
                }
            } else if (table == 4) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }

                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }
            } else if (table == 5) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }

                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }
            } else if (table == 6) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }
                // A present distance is first read as text, so a value written as the string null
                // is treated like a missing one. Both of those cases set 10000. Otherwise
                // getDouble parses the value, so the string 2.5 yields 2.5.
                if(!json.isNull("distance")){
                    if (!json.getString("distance").equals("null")) {
                        distance = json.getDouble("distance");
                    } else {
                        distance = 10000;
                    }
                } else {
                    distance = 10000;
                }
            } else if (table == 7) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("bio")){
                    String bio = json.getString("bio");
                }
                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("creation_date")){
                    creationDate = json.getString("creation_date");
                }else{
                    creationDate = null;
                }
                if(!json.isNull("status")){
                    status = json.getInt("status");
                }else{
                    status = 10;
                }
                // balance is read with getLong, and a missing key gives 0.
                if(!json.isNull("balance")){
                    balance = json.getLong("balance");
                }else{
                    balance = 0;
                }

                if(!json.isNull("currency")){
                    currency = json.getString("currency");
                }else{
                    currency = null;
                }
                if(!json.isNull("verified_email")){
                    verifiedEmail = json.getInt("verified_email");
                }else{
                    verifiedEmail = 0;
                }
                if(!json.isNull("verified_phone")){
                    verifiedPhone = json.getInt("verified_phone");
                }else{
                    verifiedPhone = 0;
                }
                if(!json.isNull("verified_identity")){
                    verifiedIdentity = json.getInt("verified_identity");
                }else{
                    verifiedIdentity = 0;
                }

                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }
            } else if (table == 8) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }

                if(!json.isNull("username")) {
                    username = json.getString("username");
                } else {
                    username = null;
                }

                if(!json.isNull("name")) {
                    name = json.getString("name");
                } else {
                    name = null;
                }

                if(!json.isNull("bio")) {
                    String bio = json.getString("bio");
                }

                if(!json.isNull("email")) {
                    email = json.getString("email");
                } else {
                    email = null;
                }
                if(!json.isNull("phone")) {
                    phone = json.getString("phone");
                } else {
                    phone = null;
                }

                if(!json.isNull("creation_date")) {
                    creationDate = json.getString("creation_date");
                } else {
                    creationDate = null;
                }
                if(!json.isNull("status")) {
                    status = json.getInt("status");
                } else {
                    status = 10;
                }
                if(!json.isNull("partner_status")) {
                    partnerStatus = json.getInt("partner_status");
                } else {
                    partnerStatus = 0;
                }
                // The partner dates are copied as raw text, and each becomes null when missing.
                if(!json.isNull("partner_date")) {
                    partnerDate = json.getString("partner_date");
                } else {
                    partnerDate = null;
                }
                if(!json.isNull("partner_date_accept")) {
                    partnerDateAccept = json.getString("partner_date_accept");
                } else {
                    partnerDateAccept = null;
                }
                if(!json.isNull("verified_email")) {
                    verifiedEmail = json.getInt("verified_email");
                } else {
                    verifiedEmail = 0;
                }
                if(!json.isNull("verified_phone")) {
                    verifiedPhone = json.getInt("verified_phone");
                } else {
                    verifiedPhone = 0;
                }
                if(!json.isNull("verified_identity")) {
                    verifiedIdentity = json.getInt("verified_identity");
                } else {
                    verifiedIdentity = 0;
                }

                if(!json.isNull("photo")) {
                    photo = json.getString("photo");
                } else {
                    photo = null;
                }

                if (!json.isNull("formSubmit")) {
                    formSubmit = json.getString("formSubmit");
                } else {
                    formSubmit = null;
                }
                // This is the same two-step formSubmit read as codes 2 and 3.
                if (!json.isNull("formSubmit")) {
                    JSONObject objectForm = json.getJSONObject("formSubmit");
                    if (!objectForm.isNull("_id")) {
                        formSubmitId = objectForm.getString("_id");
                    } else {
                        formSubmitId = null;
                    }
                    if (!objectForm.isNull("header_uid")) {
                        headerUid = objectForm.getString("header_uid");
                    } else {
                        headerUid = null;
                    }
                }

                if(!json.isNull("partner_suspend_date")) {
                    partnerSuspendDate = json.getString("partner_suspend_date");
                } else {
                    partnerSuspendDate = null;
                }

                if(!json.isNull("partner_suspend_reason")) {
                    partnerSuspendReason = json.getString("partner_suspend_reason");
                } else {
                    partnerSuspendReason = null;
                }

                // partner_suspend_flag is an integer that defaults to 0, and the suspension date
                // and reason above it default to null.
                if(!json.isNull("partner_suspend_flag")) {
                    partnerSuspendFlag = json.getInt("partner_suspend_flag");
                } else {
                    partnerSuspendFlag = 0;
                }
            } else if (table == 9) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }

                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }
            } else if (table == 10) {
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }

                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }
                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("creation_date")){
                    creationDate = json.getString("creation_date");
                }else{
                    creationDate = null;
                }

                // admin_status is an integer that defaults to 0.
                if(!json.isNull("admin_status")){
                    adminStatus = json.getInt("admin_status");
                }else{
                    adminStatus = 0;
                }
                if (!json.isNull("photo")) {
                    photo = json.getString("photo");
                } else {
                    photo = null;
                }

                // locs is kept as one unparsed string.
                if(!json.isNull("locs")){
                    locs = json.getString("locs");
                }else{
                    locs = null;
                }
            } else if (table == 11) {
                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }

                // level and total_commision are read as integers, and each is 0 when missing.
                if(!json.isNull("level")){
                    level = json.getInt("level");
                }else{
                    level = 0;
                }
                if(!json.isNull("total_commision")){
                    totalCommision = json.getInt("total_commision");
                }else{
                    totalCommision = 0;
                }
                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }
                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }
                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }
                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }

                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }

                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }

                // driverTypeIds is created before the key check, so under code 11 it is never
                // null, only empty at worst. Each comma piece is parsed only when
                // AppUtils.isInteger accepts it. Rejected pieces are dropped instead of stopping
                // the parse.
                driverTypeIds = new ArrayList<>();
                if(!json.isNull("driver_types")){
                    String getDriverTypes = json.getString("driver_types");
                    driverTypes = getDriverTypes.split(",");
                    for (String dataId:driverTypes) {
                        if(dataId != null) {
                            if (AppUtils.isInteger(dataId)) {
                                driverTypeIds.add(Integer.parseInt(dataId));
                            }
                        }
                    }
                } else {
                    driverTypes = null;
                }
                // When driver_types gave no ids, the single driverType becomes the only entry. The
                // key is checked again instead of driverType, so that the 0 default is not added
                // as an id. For example, with driver_types missing and driver_type 3, the list is
                // [3]. With driver_types 2,5 and both pieces accepted, the list is [2,5] and
                // driver_type is not added.
                if(driverTypeIds.size() == 0) {
                    if (!json.isNull("driver_type")) {
                        driverTypeIds.add(driverType);
                    }
                }

                // activeDriverTypeIds follows the same split-and-filter rule on
                // driver_types_active_flag, but with no fallback, and it stays empty when the key
                // is missing. The two lists are built separately, so nothing here keeps them the
                // same length or matched entry by entry.
                activeDriverTypeIds = new ArrayList<>();
                if(!json.isNull("driver_types_active_flag")){
                    String getActiveDriverTypes = json.getString("driver_types_active_flag");
                    String[] driverTypesActiveFlags = getActiveDriverTypes.split(",");
                    for (String dataId:driverTypesActiveFlags) {
                        if(dataId != null) {
                            if (AppUtils.isInteger(dataId)) {
                                activeDriverTypeIds.add(Integer.parseInt(dataId));
                            }
                        }
                    }
                }
            } else if (table == 12) {
                if(!json.isNull("unique_id")){
                    String uniqueId = json.getString("unique_id");
                }

                if(!json.isNull("view_uid")){
                    viewUid = json.getString("view_uid");
                }else{
                    viewUid = null;
                }

                if(!json.isNull("username")){
                    username = json.getString("username");
                }else{
                    username = null;
                }

                if(!json.isNull("name")){
                    name = json.getString("name");
                }else{
                    name = null;
                }

                if(!json.isNull("email")){
                    email = json.getString("email");
                }else{
                    email = null;
                }

                if(!json.isNull("bio")){
                    String bio = json.getString("bio");
                }

                if(!json.isNull("photo")){
                    photo = json.getString("photo");
                }else{
                    photo = null;
                }

                if (!json.isNull("subscribe")) {
                    int subscribeStatus = json.getInt("subscribe");
                }

                if(!json.isNull("premium_date")) {
                    premiumDate = json.getString("premium_date");
                } else {
                    premiumDate = null;
                }
                if(!json.isNull("silver_date")) {
                    silverDate = json.getString("silver_date");
                } else {
                    silverDate = null;
                }
                if(!json.isNull("gold_date")) {
                    goldDate = json.getString("gold_date");
                } else {
                    goldDate = null;
                }
                if(!json.isNull("platinum_date")) {
                    platinumDate = json.getString("platinum_date");
                } else {
                    platinumDate = null;
                }

                if(!json.isNull("phone")){
                    phone = json.getString("phone");
                }else{
                    phone = null;
                }

                if(!json.isNull("verified_email")){
                    verifiedEmail = json.getInt("verified_email");
                }else{
                    verifiedEmail = 0;
                }
                if(!json.isNull("driver_status")){
                    driverStatus = json.getInt("driver_status");
                }else{
                    driverStatus = 0;
                }
                if(!json.isNull("driver_license_plate")){
                    driverLicensePlate = json.getString("driver_license_plate");
                }else{
                    driverLicensePlate = null;
                }
                if(!json.isNull("driver_model")){
                    driverModel = json.getString("driver_model");
                }else{
                    driverModel = null;
                }
                if(!json.isNull("driver_lat")){
                    String driverLat = json.getString("driver_lat");
                }

                if(!json.isNull("driver_lng")){
                    String driverLng = json.getString("driver_lng");
                }
                if(!json.isNull("driver_type")){
                    driverType = json.getInt("driver_type");
                }else{
                    driverType = 0;
                }
                if(!json.isNull("partner_status")){
                    partnerStatus = json.getInt("partner_status");
                }else{
                    partnerStatus = 0;
                }
                if(!json.isNull("admin_status")){
                    adminStatus = json.getInt("admin_status");
                }else{
                    adminStatus = 0;
                }
                if(!json.isNull("verified_phone")){
                    verifiedPhone = json.getInt("verified_phone");
                }else{
                    verifiedPhone = 0;
                }
                if(!json.isNull("verified_identity")){
                    verifiedIdentity = json.getInt("verified_identity");
                }else{
                    verifiedIdentity = 0;
                }

                if(!json.isNull("last_activity_date")){
                    String lastActivityDate = json.getString("last_activity_date");
                }
                if(!json.isNull("last_activity_ip")){
                    String lastActivityIp = json.getString("last_activity_ip");
                }

                // partner_commission and partner_commission_max_value are kept as text, not parsed
                // into numbers.
                if(!json.isNull("partner_commission")){
                    partnerCommission = json.getString("partner_commission");
                }else{
                    partnerCommission = null;
                }
                if(!json.isNull("partner_order")){
                    partnerOrder = json.getInt("partner_order");
                }else{
                    partnerOrder = 0;
                }
                if(!json.isNull("partner_commission_type_user")){
                    partnerCommissionTypeUser = json.getInt("partner_commission_type_user");
                }else{
                    partnerCommissionTypeUser = -1;
                }

                if(!json.isNull("partner_commission_max_value")){
                    partnerCommissionMaxValue = json.getString("partner_commission_max_value");
                }else{
                    partnerCommissionMaxValue = null;
                }

                // partner_additional_fee is read as an int. getInt throws for a non-numeric value,
                // which skips any later reads.
                if(!json.isNull("partner_additional_fee")){
                    partnerAdditionalFee = json.getInt("partner_additional_fee");
                }else{
                    partnerAdditionalFee = 0;
                }
            } else if (table == 13) {
                if(!json.isNull("partner_status")){
                    partnerStatus = json.getInt("partner_status");
                }else{
                    partnerStatus = 0;
                }
                if(!json.isNull("partner_order")){
                    partnerOrder = json.getInt("partner_order");
                }else{
                    partnerOrder = 0;
                }
                if(!json.isNull("partner_expeditions")){
                    partnerExpeditions = json.getString("partner_expeditions");
                }else{
                    partnerExpeditions = null;
                }
                if(!json.isNull("partner_expedition_cod_cost")){
                    partnerExpeditionCodCost = json.getInt("partner_expedition_cod_cost");
                }else{
                    partnerExpeditionCodCost = 0;
                }
                if(!json.isNull("partner_products")){
                    partnerProducts = json.getString("partner_products");
                }else{
                    partnerProducts = null;
                }
            } else if (table == 14) {
                if(!json.isNull("imei")){
                    imei = json.getString("imei");
                }else{
                    imei = null;
                }
                if(!json.isNull("usernames")){
                    usernames = json.getString("usernames");
                }else{
                    usernames = null;
                }
                if(!json.isNull("block_date")){
                    blockDate = json.getString("block_date");
                }else{
                    blockDate = null;
                }
            } else if (table == 15) {
                if(!json.isNull("admin_status")){
                    adminStatus = json.getInt("admin_status");
                }else{
                    adminStatus = 0;
                }
                if(!json.isNull("admin_products")){
                    adminProducts = json.getString("admin_products");
                }else{
                    adminProducts = null;
                }
            }
        } catch (JSONException ex) {
            // Any failed typed read, or a nested object of the wrong type, ends up here. The trace
            // is printed and the constructor returns normally. Fields assigned before the failure
            // keep their values and later ones keep defaults, so the caller gets a partly filled
            // profile with no error signal.
            ex.printStackTrace();
        }
    }
}
