/*
 * Holds one shop listing as the app reads it from the server's JSON, and turns JSON arrays into
 * lists of such items. The constructor's kind argument picks which keys are read: each kind fills
 * only its own fields and leaves the rest at their declared defaults, and a kind with no branch
 * fills nothing. Each static parse or append method uses one kind for every element; for example
 * parseItems uses kind 12 and appendChildItems uses kind 1. Kinds 2 and 6 read the most, including
 * the weekly schedule through the day key tables and nested lists chosen by the item's type, and
 * kind 6 fills every field AppDetailFragment reads.
 */
package app.model;

import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.ProductCategory;

/**
 * The fields are public, and the JSON constructor or callers write them directly with no checks.
 * Which fields hold data depends on the kind the item was built with, so any code that receives an
 * item must know which kind produced it.
 */
public class ShopItem {

    /**
     * Most kinds read this from view_uid; kinds 7 and 11 read it from list_view_uid instead, and
     * kinds 14, 15 and 19 leave it null.
     */
    public String viewUid;
    public String uniqueId;
    public String title;
    public String content;
    /**
     * Five slots, one for each IMAGE_KEYS entry in the same order. Kinds 2 and 6 fill all five,
     * putting null where a key is missing or null; the lighter kinds fill only slot 0, from image.
     */
    public String[] imageUrls = new String[5];
    /**
     * The JSON constructor leaves all five slots null; the array has the same length as imageUrls.
     */
    public Uri[] imageUris = new Uri[5];
    public boolean[] boolFlags;
    /**
     * Only kind 21 sets this, and it does so in place of imageUrls[0].
     */
    public String image;
    public String currency;
    /**
     * Read with getLong; in every kind that reads it, a missing or null price becomes 0.
     */
    public long price;

    public String appUniqueId;
    public String componentUniqueId;
    public String componentName;
    public String parentUniqueId;
    public String parentName;
    public int quantity;
    public int weight;
    /**
     * This is a position in ProductCategory.values(), not the server's category id, and it is -1
     * until set. Kinds 2 and 6 store 0 when category_id is missing and -1 when the id matches no
     * category.
     */
    public int categoryIndex = -1;
    /**
     * provinceId, cityId and districtId all start at -1. Kinds 2 and 6 overwrite them with the
     * server's ids, and store 0 rather than -1 when a value is null.
     */
    public int provinceId = -1;
    public int cityId = -1;
    public int districtId = -1;
    public String provinceName;
    public String cityName;
    public String districtName;
    public int useQuantity = 0;
    public int type;
    public int maxOrderQty;
    public boolean workingHour;
    public boolean byAppointment;
    /**
     * Seven days, in DAY_ENABLED_KEYS order. Each ViewBox serves as a schedule: fullWidth says the
     * day is open, paddingLeft and paddingRight hold the start hour and minute, and paddingTop and
     * paddingBottom hold the end hour and minute. Kind 6 also stores the day's index in width.
     */
    public ViewBox[] daySchedules = new ViewBox[7];
    /**
     * Only kind 6 fills this. The times match daySchedules, but height holds the raw day_N integer
     * rather than a boolean. AppDetailFragment shows today's hours only when height is 1, and it
     * treats index 0 as Monday.
     */
    public ViewBox[] dayScheduleAlt = new ViewBox[7];
    public long minPrice;
    public boolean setOriginFlag;
    public double originLat;
    public double originLng;
    public String originAddress;
    public boolean setExpeditionFlag;
    public boolean setDestinationFlag;
    public double destinationLat;
    public double destinationLng;
    public String destinationAddress;
    public boolean premiumFlag;
    public boolean platinumFlag;
    public boolean isOwner;
    public int hideInfo;
    public int hideInfoSeller;
    public int hideInfoProduct;
    public int hideInfoRating;
    public int hideInfoMessage;
    public int hideInfoMenu;
    public int driverFlag;
    public int courierType;
    public boolean courierShowWarning;
    /**
     * Kinds 2 and 6 store 10000 here when max_distance is missing; colNum below defaults to 3 in
     * the same way.
     */
    public int maxDistance;
    public int style;
    public int colNum;
    public boolean priceCustom;
    public boolean addService;
    public boolean useVariant;
    public boolean regionFlag;
    public boolean scheduleFlag;
    public String textBuy;
    public String textQuantity;
    public int multiFlag;
    public int multiPrice;
    public int multiLimit;
    public String textNote;
    public String formViewUid;
    public String textOrder;
    public int courierManyOrderNum;
    public boolean negotiable;
    public int negotiableMax;
    public int searchFlag;
    public int showWeb;
    public String share;

    /**
     * A missing status becomes -1 in kinds 1 and 21 and 1 in kind 2; every other kind leaves it at
     * 0.
     */
    public int status;

    public String partnerViewUid;
    public String partnerName;
    public String expiredDate;
    public String partnerPhoto;
    public int sold;
    public String appViewUid;
    public String formName;
    public String formDriverDoneName;
    public String formDriverDoneViewUid;
    public int priceBeforeDiscount;
    public int reviewCount;
    public double sellerRating;
    public int sellerDiscussionRate;
    public int sellerMessageRate;
    public int discussionCount;
    public int numPage;
    public int currentPage;
    public int discountFlag;

    /**
     * A missing is_open becomes 1 in kinds 6 and 20 but 0 in kind 1, and other kinds leave it at
     * 0. AppDetailFragment shows Buy only when this is 1 and purchasable is true.
     */
    public int isOpen;

    public String label;
    public String labelSearch;
    public int useLabelFlag;

    public boolean hideImageFlag;

    public String cartUniqueId;
    public String parentViewUid;
    public String variantViewUid;
    public String variantName;
    public int maxQty;
    public int qty;
    /**
     * Only kind 11 sets this, and a missing or null checked counts as true.
     */
    public boolean checked;

    public String closeStatus;

    public boolean disablePartnerFlag;

    /**
     * courierPrices and courierServices stay null unless the item's type calls for them in kinds
     * 2, 6 or 19, so readers must handle null.
     */
    public ArrayList<PriceTier> courierPrices;
    public ArrayList<ProductVariant> courierServices;
    /**
     * For every type except 4, kind 2 sets an empty list. For type 4, kinds 2 and 6 parse the
     * children, and kind 2 leaves this null when list_children or its data is null; every other
     * kind leaves it null.
     */
    public ArrayList<ShopItem> childItems;
    /**
     * Kind 2 fills this for types 0 and 1, and kind 6 fills it only when use_variant is 1;
     * otherwise it stays null.
     */
    public ArrayList<ShopItemVariant> productVariants;

    public String linkView;

    public String userName;
    public String userPhone;
    public String courierIcon;
    public String courierOperator;

    public String appName;
    public String appIcon;

    public String expedition;
    public int countVariant;

    /**
     * Only kind 6 builds this: the image URLs that are present, in IMAGE_KEYS order and with no
     * gaps.
     */
    public ArrayList<String> shareList;
    public ArrayList<ReviewItem> reviews;

    public int header;

    /**
     * Only kind 6 reads useExpedition, and only kind 2 reads additionalFee; both stay 0 otherwise.
     */
    public int useExpedition = 0;
    public int additionalFee = 0;

    public boolean purchasable;
    public double reviewRating;

    /**
     * An empty item in which every field keeps its declared default, the same state an unknown
     * kind leaves.
     */
    public ShopItem() {}

    /**
     * Builds one kind 12 item for each array element, in order. The catch fires only when
     * getJSONObject meets an element that is not an object, and that element is skipped. Errors
     * inside an element are handled by the constructor, so a malformed object still adds a partly
     * filled item. An empty array gives an empty list.
     */
    public static ArrayList<ShopItem> parseItems(JSONArray jsonArr) {
        ArrayList<ShopItem> items = new ArrayList<ShopItem>();
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 12);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Same loop with kind 20. Here image and purchasable are required: an element without image
     * keeps only uniqueId, viewUid and title, because reading stops at that key.
     */
    public static ArrayList<ShopItem> parseItemsKind20(JSONArray jsonArr) {
        ArrayList<ShopItem> items = new ArrayList<ShopItem>();
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 20);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Same as parseItems, but each element is read with kind 14.
     */
    public static ArrayList<ShopItem> parseItemsV14(JSONArray jsonArr) {
        // Kind 14 reads only unique_id and title, and both are required; an element missing
        // unique_id gives an item whose fields are all at their defaults.
        ArrayList<ShopItem> items = new ArrayList<ShopItem>();
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 14);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Adds kind 13 items to the end of the list passed in and returns that same list, so the
     * caller's list changes in place. An empty array leaves it unchanged.
     */
    public static ArrayList<ShopItem> appendItems(JSONArray jsonArr, ArrayList<ShopItem> items) {
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 13);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Kind 9 needs unique_id, view_uid, title, image, currency and purchasable; if any is missing,
     * the item stops at that point.
     */
    public static ArrayList<ShopItem> parseItemsKind9(JSONArray jsonArr) {

        ArrayList<ShopItem> items = new ArrayList<ShopItem>();
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 9);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Adds kind 1 items to the given list in place and returns it. Kind 2 uses it for the children
     * of a type 4 item.
     */
    public static ArrayList<ShopItem> appendChildItems(JSONArray jsonArr, ArrayList<ShopItem> items) {
        for (int i=0; i<jsonArr.length(); i++) {
            try {
                ShopItem item = new ShopItem(jsonArr.getJSONObject(i), 1);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Its length of 5 must match imageUrls, because kinds 2 and 6 write imageUrls at each key's
     * position.
     */
    public final static String[] IMAGE_KEYS = new String[]{"image","image2","image3","image4","image5"};
    /**
     * The five day tables are read together by index: entry i of each table belongs to the same
     * day, and each table needs 7 entries to fit daySchedules and dayScheduleAlt. For example, i =
     * 2 reads day_3, day3_start_hour, day3_start_minute, day3_end_hour and day3_end_minute.
     */
    public final static String[] DAY_ENABLED_KEYS =
            new String[]{"day_1","day_2","day_3","day_4","day_5","day_6","day_7"};
    public final static String[] DAY_START_HOUR_KEYS =
            new String[]{"day1_start_hour","day2_start_hour","day3_start_hour","day4_start_hour","day5_start_hour","day6_start_hour","day7_start_hour"};
    public final static String[] DAY_START_MINUTE_KEYS =
            new String[]{"day1_start_minute","day2_start_minute","day3_start_minute","day4_start_minute","day5_start_minute","day6_start_minute","day7_start_minute"};
    public final static String[] DAY_END_HOUR_KEYS =
            new String[]{"day1_end_hour","day2_end_hour","day3_end_hour","day4_end_hour","day5_end_hour","day6_end_hour","day7_end_hour"};
    public final static String[] DAY_END_MINUTE_KEYS =
            new String[]{"day1_end_minute","day2_end_minute","day3_end_minute","day4_end_minute","day5_end_minute","day6_end_minute","day7_end_minute"};

    /**
     * Searches ProductCategory.values() in order for the first constant whose categoryId equals
     * the server's id, and returns that position, or -1 if none matches. For example, if the third
     * constant has categoryId 7, an input of 7 returns 2.
     */
    public final int findCategoryIndex(int indexAtWeb) {
        for (int i = 0; i< ProductCategory.values().length; i++) {
            if (ProductCategory.values()[i].categoryId == indexAtWeb) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs the same search over one category's subcategories, comparing code. A negative
     * categoryIndex, such as -1 from findCategoryIndex, returns -1 at once; any other value must
     * be a valid position in values().
     */
    public final int findSubCategoryIndex(int categoryIndex, int indexAtWeb) {
        if (categoryIndex >= 0) {
            for (int i=0; i< ProductCategory.values()[categoryIndex].subcategories.length; i++) {
                if (ProductCategory.values()[categoryIndex].subcategories[i].code == indexAtWeb) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Each kind's branch sits inside one try. The first JSONException, from a required key that is
     * missing or of the wrong type, ends that branch and is printed, and the fields not yet read
     * keep their defaults; no JSONException leaves the constructor. isNull is true both for an
     * absent key and for JSON null, so the isNull ? default : get pattern makes a key optional,
     * while a bare get makes it required.
     */
    public ShopItem(JSONObject jsonObj, int kind) {
        // Kinds 0, 3, 4, 5, 8 and 10 read the same five keys: view_uid, title, image and currency
        // are required, and price is optional.
        if (kind == 0) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 1) {
            // Every key in kind 1 is optional, so this branch stops early only when a value has
            // the wrong type.
            try {
                uniqueId = jsonObj.isNull("unique_id") ? null : jsonObj.getString("unique_id");
                viewUid = jsonObj.isNull("view_uid") ? null : jsonObj.getString("view_uid");
                title = jsonObj.isNull("title") ? null : jsonObj.getString("title");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                imageUrls[0] = jsonObj.isNull("image") ? null : jsonObj.getString("image");
                currency = jsonObj.isNull("currency") ? null : jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                purchasable = !jsonObj.isNull("purchasable") && jsonObj.getInt("purchasable") == 1;
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                partnerName = jsonObj.isNull("partner_name") ? null : jsonObj.getString("partner_name");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                isOpen = jsonObj.isNull("is_open") ? 0 : jsonObj.getInt("is_open");
                status = jsonObj.isNull("status") ? -1 : jsonObj.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 2) {
            // Kind 2 reads the full listing. title, purchasable, type and each flag read with a
            // bare getInt are required; the other keys fall back to the defaults shown.
            try {
                appUniqueId = jsonObj.isNull("app_unique_id") ? null : jsonObj.getString("app_unique_id");
                componentUniqueId = jsonObj.isNull("component_unique_id") ? null : jsonObj.getString("component_unique_id");
                componentName = jsonObj.isNull("component_name") ? null : jsonObj.getString("component_name");
                parentUniqueId = jsonObj.isNull("parent_unique_id") ? null : jsonObj.getString("parent_unique_id");
                parentName = jsonObj.isNull("parent_name") ? null : jsonObj.getString("parent_name");
                viewUid = jsonObj.isNull("view_uid") ? null : jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                // If category_id is missing, categoryIndex becomes 0; if it is present but matches
                // no category, it becomes -1.
                categoryIndex = jsonObj.isNull("category_id") ? 0 : findCategoryIndex(jsonObj.getInt("category_id"));
                if (!jsonObj.isNull("sub_category_id")) {
                    findSubCategoryIndex(categoryIndex, jsonObj.getInt("sub_category_id"));
                }
                purchasable = jsonObj.getInt("purchasable") == 1;
                currency = jsonObj.isNull("currency") ? null : jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                quantity = jsonObj.isNull("quantity") ? 0 : jsonObj.getInt("quantity");
                weight = jsonObj.isNull("weight") ? 0 : jsonObj.getInt("weight");
                provinceId = jsonObj.isNull("province") ? 0 : jsonObj.getInt("province");
                cityId = jsonObj.isNull("city") ? 0 : jsonObj.getInt("city");
                districtId = jsonObj.isNull("district") ? 0 : jsonObj.getInt("district");
                provinceName = jsonObj.isNull("province_name") ? null : jsonObj.getString("province_name");
                cityName = jsonObj.isNull("city_name") ? null : jsonObj.getString("city_name");
                districtName = jsonObj.isNull("district_name") ? null : jsonObj.getString("district_name");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                type = jsonObj.getInt("type");
                maxOrderQty = jsonObj.isNull("max_order_qty") ? 0 : jsonObj.getInt("max_order_qty");
                // All five slots are written: each missing key stores null in its slot.
                for (int i=0; i<IMAGE_KEYS.length; i++) {
                    imageUrls[i] = jsonObj.isNull(IMAGE_KEYS[i]) ? null : jsonObj.getString(IMAGE_KEYS[i]);
                }
                workingHour = jsonObj.getInt("working_hour") == 1;
                byAppointment = jsonObj.getInt("by_appointment") == 1;
                // Every day gets a new ViewBox, and when a day's keys are absent it defaults to
                // closed, open from 8:00 to 17:00. For example, day_2 = 1 with only day2_end_hour
                // = 20 set gives index 1 open from 8:00 to 20:00.
                for (int i=0; i<DAY_ENABLED_KEYS.length; i++) {

                    daySchedules[i] = new ViewBox();
                    daySchedules[i].fullWidth =
                            !jsonObj.isNull(DAY_ENABLED_KEYS[i]) && jsonObj.getInt(DAY_ENABLED_KEYS[i]) == 1;
                    daySchedules[i].paddingLeft =
                            jsonObj.isNull(DAY_START_HOUR_KEYS[i]) ? 8 : jsonObj.getInt(DAY_START_HOUR_KEYS[i]);
                    daySchedules[i].paddingRight =
                            jsonObj.isNull(DAY_START_MINUTE_KEYS[i]) ? 0 : jsonObj.getInt(DAY_START_MINUTE_KEYS[i]);
                    daySchedules[i].paddingTop =
                            jsonObj.isNull(DAY_END_HOUR_KEYS[i]) ? 17 : jsonObj.getInt(DAY_END_HOUR_KEYS[i]);
                    daySchedules[i].paddingBottom =
                            jsonObj.isNull(DAY_END_MINUTE_KEYS[i]) ? 0 : jsonObj.getInt(DAY_END_MINUTE_KEYS[i]);
                }
                minPrice = jsonObj.isNull("min_price") ? 0 : jsonObj.getLong("min_price");
                setOriginFlag = jsonObj.getInt("set_origin_flag") == 1;
                originLat = jsonObj.isNull("origin_lat") ? 0 : jsonObj.getDouble("origin_lat");
                originLng = jsonObj.isNull("origin_lng") ? 0 : jsonObj.getDouble("origin_lng");
                originAddress = jsonObj.isNull("origin_address") ? null : jsonObj.getString("origin_address");
                setExpeditionFlag = jsonObj.getInt("set_expedition_flag") == 1;
                setDestinationFlag = jsonObj.getInt("set_destination_flag") == 1;
                destinationLat = jsonObj.isNull("destination_lat") ? 0 : jsonObj.getDouble("destination_lat");
                destinationLng = jsonObj.isNull("destination_lng") ? 0 : jsonObj.getDouble("destination_lng");
                destinationAddress = jsonObj.isNull("destination_address") ? null : jsonObj.getString("destination_address");
                premiumFlag = !jsonObj.isNull("premium_flag") && jsonObj.getInt("premium_flag") == 1;
                platinumFlag = !jsonObj.isNull("platinum_flag") && jsonObj.getInt("platinum_flag") == 1;
                courierShowWarning = !jsonObj.isNull("courrier_show_warning") && jsonObj.getInt("courrier_show_warning") == 1;
                courierType = jsonObj.isNull("courrier_type") ? 0 : jsonObj.getInt("courrier_type");
                maxDistance = jsonObj.isNull("max_distance") ? 10000 : jsonObj.getInt("max_distance");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                colNum = jsonObj.isNull("col_num") ? 3 : jsonObj.getInt("col_num");
                // The item's type decides which nested arrays are read, and each such array is
                // required for its type: types 0 and 1 need list_product_variant, type 3 needs
                // list_courrier_price, and types 1 and 3 need list_courrier_service. A type 1 item
                // therefore needs both list_product_variant and list_courrier_service.
                if (type == 0 || type == 1) {
                    productVariants = ShopItemVariant.parseListFull(jsonObj.getJSONArray("list_product_variant"));
                }
                if (type == 3) {
                    courierPrices = PriceTier.parseDetailList(jsonObj.getJSONArray("list_courrier_price"));
                }
                if (type == 3 || type == 1) {
                    courierServices = ProductVariant.parseDetailList(jsonObj.getJSONArray("list_courrier_service"));
                }
                // For type 4, the children are read as kind 1 from list_children.data; if either
                // level is null, childItems stays null. Every other type gets an empty child list
                // and numPage = currentPage = 1.
                if (type == 4) {
                    // numPage, currentPage, dan childItems
                    numPage = jsonObj.isNull("numPage") ? 0 : jsonObj.getInt("numPage");
                    currentPage = jsonObj.isNull("currentPage") ? 0 : jsonObj.getInt("currentPage");
                    if (!jsonObj.isNull("list_children") && !jsonObj.getJSONObject("list_children").isNull("data")) {
                        JSONArray jsonArr = jsonObj.getJSONObject("list_children").getJSONArray("data");
                        ArrayList<ShopItem> childrens = new ArrayList<ShopItem>();
                        ShopItem.appendChildItems(jsonArr, childrens);
                        childItems = childrens;
                    }
                } else {
                    childItems = new ArrayList<ShopItem>();
                    numPage = 1;
                    currentPage = 1;
                }
                // Unlike kinds 1 and 21, kind 2 turns a missing status into 1.
                status = jsonObj.isNull("status") ? 1 : jsonObj.getInt("status");
                linkView = jsonObj.isNull("link_view") ? null : jsonObj.getString("link_view");
                useLabelFlag = jsonObj.isNull("use_label_flag") ? 0 : jsonObj.getInt("use_label_flag");
                label = jsonObj.isNull("label") ? null : jsonObj.getString("label");
                labelSearch = jsonObj.isNull("label_search") ? null : jsonObj.getString("label_search");
                // hide_image_flag through schedule_flag, and negotiable_flag later on, are
                // required. If one of them is missing, the branch ends there and the text, form
                // and fee fields after it stay unset.
                hideImageFlag = jsonObj.getInt("hide_image_flag") == 1;
                disablePartnerFlag = jsonObj.getInt("disable_partner_flag") == 1;
                priceCustom = jsonObj.getInt("price_custom") == 1;
                addService = jsonObj.getInt("add_service") == 1;
                useVariant = jsonObj.getInt("use_variant") == 1;
                regionFlag = jsonObj.getInt("region_flag") == 1;
                scheduleFlag = jsonObj.getInt("schedule_flag") == 1;
                textNote = jsonObj.isNull("text_note") ? null : jsonObj.getString("text_note");
                textBuy = jsonObj.isNull("text_buy") ? null : jsonObj.getString("text_buy");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                textQuantity = jsonObj.isNull("text_quantity") ? null : jsonObj.getString("text_quantity");
                multiFlag = jsonObj.isNull("multi_flag") ? 0 : jsonObj.getInt("multi_flag");
                multiLimit = jsonObj.isNull("multi_limit") ? 0 : jsonObj.getInt("multi_limit");
                multiPrice = jsonObj.isNull("multi_price") ? 0 : jsonObj.getInt("multi_price");
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                partnerName = jsonObj.isNull("partner_name") ? null : jsonObj.getString("partner_name");
                appViewUid = jsonObj.isNull("app_view_uid") ? null : jsonObj.getString("app_view_uid");
                formViewUid = jsonObj.isNull("form_view_uid") ? null : jsonObj.getString("form_view_uid");
                formName = jsonObj.isNull("form_name") ? null : jsonObj.getString("form_name");
                formDriverDoneViewUid = jsonObj.isNull("form_driver_done_view_uid") ? null : jsonObj.getString("form_driver_done_view_uid");
                formDriverDoneName = jsonObj.isNull("form_driver_done_name") ? null : jsonObj.getString("form_driver_done_name");
                expiredDate = jsonObj.isNull("expired_date") ? null : jsonObj.getString("expired_date");
                textOrder = jsonObj.isNull("text_order") ? null : jsonObj.getString("text_order");
                courierManyOrderNum = jsonObj.isNull("courier_many_order_num") ? 0 : jsonObj.getInt("courier_many_order_num");
                negotiable = jsonObj.getInt("negotiable_flag") == 1;
                negotiableMax = jsonObj.isNull("negotiable_max") ? 0 : jsonObj.getInt("negotiable_max");
                // Only this branch reads additional_fee, and it becomes 0 when missing.
                additionalFee = jsonObj.isNull("additional_fee") ? 0 : jsonObj.getInt("additional_fee");
                searchFlag = jsonObj.isNull("search_flag") ? 0 : jsonObj.getInt("search_flag");
                showWeb = jsonObj.isNull("show_web") ? 0 : jsonObj.getInt("show_web");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 3) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 4) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 5) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 6) {
            try {
                // Kind 6 reads the detailed listing and is the strictest kind. Besides view_uid,
                // title, currency, type and purchasable, it requires every day's enabled, start
                // and end keys, the reviews array and several flags, all read with bare getters.
                componentUniqueId = jsonObj.isNull("component_unique_id") ? null : jsonObj.getString("component_unique_id");
                uniqueId = jsonObj.isNull("unique_id") ? null : jsonObj.getString("unique_id");
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                currency = jsonObj.getString("currency");
                categoryIndex = jsonObj.isNull("category_id") ? 0 : findCategoryIndex(jsonObj.getInt("category_id"));
                if (!jsonObj.isNull("sub_category_id")) {
                    findSubCategoryIndex(categoryIndex, jsonObj.getInt("sub_category_id"));
                }
                purchasable = jsonObj.getInt("purchasable") == 1;
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                quantity = jsonObj.isNull("quantity") ? 0 : jsonObj.getInt("quantity");
                weight = jsonObj.isNull("weight") ? 0 : jsonObj.getInt("weight");
                provinceId = jsonObj.isNull("province") ? 0 : jsonObj.getInt("province");
                cityId = jsonObj.isNull("city") ? 0 : jsonObj.getInt("city");
                districtId = jsonObj.isNull("district") ? 0 : jsonObj.getInt("district");
                provinceName = jsonObj.isNull("province_name") ? null : jsonObj.getString("province_name");
                cityName = jsonObj.isNull("city_name") ? null : jsonObj.getString("city_name");
                districtName = jsonObj.isNull("district_name") ? null : jsonObj.getString("district_name");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                // Only this branch reads use_expedition and expedition.
                useExpedition = jsonObj.isNull("use_expedition") ? 0 : jsonObj.getInt("use_expedition");
                type = jsonObj.getInt("type");
                expedition = jsonObj.isNull("expedition") ? null : jsonObj.getString("expedition");
                appName = jsonObj.isNull("app_name") ? null : jsonObj.getString("app_name");
                appIcon = jsonObj.isNull("app_icon") ? null : jsonObj.getString("app_icon");
                sold = jsonObj.isNull("sold") ? 0 : jsonObj.getInt("sold");

                if (!jsonObj.isNull("seen")) {
                    jsonObj.getInt("seen");
                }
                if (!jsonObj.isNull("num_like")) {
                    jsonObj.getInt("num_like");
                }
                jsonObj.getInt("flag_like");

                // Ratings and counts are optional and become 0 when missing.
                reviewRating = jsonObj.isNull("review_rating") ? 0 : jsonObj.getDouble("review_rating");
                reviewCount = jsonObj.isNull("review_count") ? 0 : jsonObj.getInt("review_count");
                sellerRating = jsonObj.isNull("seller_rating") ? 0 : jsonObj.getDouble("seller_rating");
                sellerDiscussionRate = jsonObj.isNull("seller_discussion_rate") ? 0 : jsonObj.getInt("seller_discussion_rate");
                sellerMessageRate = jsonObj.isNull("seller_message_rate") ? 0 : jsonObj.getInt("seller_message_rate");
                appViewUid = jsonObj.isNull("app_view_uid") ? null : jsonObj.getString("app_view_uid");
                discussionCount = jsonObj.isNull("discussion_count") ? 0 : jsonObj.getInt("discussion_count");
                purchasable = jsonObj.getInt("purchasable") == 1;

                share = jsonObj.isNull("share") ? null : jsonObj.getString("share");
                // shareList takes only the images that are present, while imageUrls keeps each
                // image in its own slot. With only image and image3 present, shareList is [image,
                // image3] and imageUrls is [image, null, image3, null, null].
                shareList = new ArrayList<String>();
                for (int i=0; i<IMAGE_KEYS.length; i++) {
                    if (!jsonObj.isNull(IMAGE_KEYS[i])) {
                        shareList.add(jsonObj.getString(IMAGE_KEYS[i]));
                    }
                    imageUrls[i] = jsonObj.isNull(IMAGE_KEYS[i]) ? null : jsonObj.getString(IMAGE_KEYS[i]);
                }

                workingHour = jsonObj.getInt("working_hour") == 1;
                byAppointment = jsonObj.getInt("by_appointment") == 1;
                // Unlike kind 2, no day key has a default here, so a single missing key ends the
                // branch with the schedule only partly built.
                for (int i=0; i<DAY_ENABLED_KEYS.length; i++) {

                    daySchedules[i] = new ViewBox();
                    daySchedules[i].width = i;
                    daySchedules[i].fullWidth =
                            jsonObj.getInt(DAY_ENABLED_KEYS[i]) == 1;
                    daySchedules[i].paddingLeft = jsonObj.getInt(DAY_START_HOUR_KEYS[i]);
                    daySchedules[i].paddingRight = jsonObj.getInt(DAY_START_MINUTE_KEYS[i]);
                    daySchedules[i].paddingTop = jsonObj.getInt(DAY_END_HOUR_KEYS[i]);
                    daySchedules[i].paddingBottom = jsonObj.getInt(DAY_END_MINUTE_KEYS[i]);
                }
                // A second pass over the same keys fills dayScheduleAlt. AppDetailFragment picks
                // today's entry with (DAY_OF_WEEK + 5) % 7, so Wednesday (4) reads index 2 and
                // Sunday (1) reads index 6.
                for (int i=0; i<DAY_ENABLED_KEYS.length; i++) {

                    dayScheduleAlt[i] = new ViewBox();
                    dayScheduleAlt[i].height = jsonObj.getInt(DAY_ENABLED_KEYS[i]);
                    dayScheduleAlt[i].paddingLeft = jsonObj.getInt(DAY_START_HOUR_KEYS[i]);
                    dayScheduleAlt[i].paddingRight = jsonObj.getInt(DAY_START_MINUTE_KEYS[i]);
                    dayScheduleAlt[i].paddingTop = jsonObj.getInt(DAY_END_HOUR_KEYS[i]);
                    dayScheduleAlt[i].paddingBottom = jsonObj.getInt(DAY_END_MINUTE_KEYS[i]);
                }
                minPrice = jsonObj.isNull("min_price") ? 0 : jsonObj.getLong("min_price");
                userName = jsonObj.isNull("user_name") ? null : jsonObj.getString("user_name");
                userPhone = jsonObj.isNull("user_phone") ? null : jsonObj.getString("user_phone");
                setOriginFlag = jsonObj.getInt("set_origin_flag") == 1;
                originLat = jsonObj.isNull("origin_lat") ? 0 : jsonObj.getDouble("origin_lat");
                originLng = jsonObj.isNull("origin_lng") ? 0 : jsonObj.getDouble("origin_lng");
                originAddress = jsonObj.isNull("origin_address") ? null : jsonObj.getString("origin_address");
                setDestinationFlag = jsonObj.getInt("set_destination_flag") == 1;
                destinationLat = jsonObj.isNull("destination_lat") ? 0 : jsonObj.getDouble("destination_lat");
                destinationLng = jsonObj.isNull("destination_lng") ? 0 : jsonObj.getDouble("destination_lng");
                destinationAddress = jsonObj.isNull("destination_address") ? null : jsonObj.getString("destination_address");
                // reviews is required. If it is missing or null, the read throws here and every
                // field after it, including isOwner, the hide flags and isOpen, keeps its default;
                // isOpen then stays 0, so AppDetailFragment hides Buy.
                reviews = ReviewItem.parseList(jsonObj.getJSONArray("reviews"));
                premiumFlag = !jsonObj.isNull("premium_flag") && jsonObj.getInt("premium_flag") == 1;
                platinumFlag = !jsonObj.isNull("platinum_flag") && jsonObj.getInt("platinum_flag") == 1;
                isOwner = !jsonObj.isNull("is_owner") && jsonObj.getInt("is_owner") == 1;
                if (!jsonObj.isNull("hide_info_like")) {
                    jsonObj.getInt("hide_info_like");
                }
                // Each hide flag becomes 0 when missing. AppDetailFragment hides the message
                // button only when hideInfoMessage is 1.
                hideInfo = jsonObj.isNull("hide_info") ? 0 : jsonObj.getInt("hide_info");
                hideInfoSeller = jsonObj.isNull("hide_info_seller") ? 0 : jsonObj.getInt("hide_info_seller");
                hideInfoProduct = jsonObj.isNull("hide_info_product") ? 0 : jsonObj.getInt("hide_info_product");
                hideInfoRating = jsonObj.isNull("hide_info_rating") ? 0 : jsonObj.getInt("hide_info_rating");
                hideInfoMessage = jsonObj.isNull("hide_info_message") ? 0 : jsonObj.getInt("hide_info_message");
                hideInfoMenu = jsonObj.isNull("hide_info_menu") ? 0 : jsonObj.getInt("hide_info_menu");
                driverFlag = jsonObj.isNull("driver_flag") ? 0 : jsonObj.getInt("driver_flag");
                courierType = jsonObj.isNull("courrier_type") ? 0 : jsonObj.getInt("courrier_type");
                priceCustom = jsonObj.getInt("price_custom") == 1;
                addService = jsonObj.getInt("add_service") == 1;
                regionFlag = jsonObj.getInt("region_flag") == 1;
                maxDistance = jsonObj.isNull("max_distance") ? 10000 : jsonObj.getInt("max_distance");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                colNum = jsonObj.isNull("col_num") ? 3 : jsonObj.getInt("col_num");
                header = jsonObj.isNull("header") ? 0 : jsonObj.getInt("header");
                // Kind 6 reads the courier lists only for type 3 and only when they are present,
                // using the summary parsers rather than the detail parsers kind 2 uses.
                if (type == 3 && !jsonObj.isNull("list_courrier_price")) {
                    courierPrices = PriceTier.parseSummaryList(jsonObj.getJSONArray("list_courrier_price"));
                }
                if (type == 3 && !jsonObj.isNull("list_courrier_service")) {
                    courierServices = ProductVariant.parseSummaryList(jsonObj.getJSONArray("list_courrier_service"));
                }
                // For type 4, list_children here is the array itself, not an object holding data
                // as in kind 2. It is required, and the children are read as kind 13 through
                // appendItems.
                if (type == 4) {
                    // numPage, currentPage, dan childItems
                    numPage = jsonObj.isNull("numPage") ? 0 : jsonObj.getInt("numPage");
                    currentPage = jsonObj.isNull("currentPage") ? 0 : jsonObj.getInt("currentPage");
                    JSONArray jsonArr = jsonObj.getJSONArray("list_children");
                    ArrayList<ShopItem> childrens = new ArrayList<ShopItem>();
                    ShopItem.appendItems(jsonArr, childrens);
                    childItems = childrens;
                }
                parentViewUid = jsonObj.isNull("parent_view_uid") ? null : jsonObj.getString("parent_view_uid");
                // use_variant is optional. Only when it is 1 does list_product_variant become
                // required, and it is parsed with ShopItemVariant.parseList rather than kind 2's
                // parseListFull.
                useVariant = !jsonObj.isNull("use_variant") && jsonObj.getInt("use_variant") == 1;
                if (useVariant) {
                    productVariants = ShopItemVariant.parseList(jsonObj.getJSONArray("list_product_variant"));
                }
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                hideImageFlag = jsonObj.getInt("hide_image_flag") == 1;
                discountFlag = jsonObj.isNull("discount_flag") ? 0 : jsonObj.getInt("discount_flag");
                // A missing is_open becomes 1 here, unlike in kind 1.
                isOpen = jsonObj.isNull("is_open") ? 1 : jsonObj.getInt("is_open");
                closeStatus = jsonObj.isNull("close_status") ? null : jsonObj.getString("close_status");
                textBuy = jsonObj.isNull("text_buy") ? null : jsonObj.getString("text_buy");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                textQuantity = jsonObj.isNull("text_quantity") ? null : jsonObj.getString("text_quantity");
                courierIcon = jsonObj.isNull("courrier_icon") ? null : jsonObj.getString("courrier_icon");
                courierOperator = jsonObj.isNull("courrier_operator") ? null : jsonObj.getString("courrier_operator");
                multiFlag = jsonObj.isNull("multi_flag") ? 0 : jsonObj.getInt("multi_flag");
                multiLimit = jsonObj.isNull("multi_limit") ? 0 : jsonObj.getInt("multi_limit");
                formViewUid = jsonObj.isNull("form_view_uid") ? null : jsonObj.getString("form_view_uid");
                // negotiable_flag is the last key read and is required; if it is missing, every
                // field before it is still filled.
                negotiable = jsonObj.getInt("negotiable_flag") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 7) {
            // Kinds 7 and 11 read a cart line: cart_unique_id, title, image and currency are
            // required, and viewUid comes from list_view_uid. Kind 7 also reads use_quantity and
            // variant_view_uid.
            try {
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                cartUniqueId = jsonObj.getString("cart_unique_id");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                qty = jsonObj.isNull("qty") ? 0 : jsonObj.getInt("qty");
                maxQty = jsonObj.isNull("max_qty") ? 0 : jsonObj.getInt("max_qty");
                weight = jsonObj.isNull("weight") ? 0 : jsonObj.getInt("weight");
                viewUid = jsonObj.isNull("list_view_uid") ? null : jsonObj.getString("list_view_uid");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                variantViewUid = jsonObj.isNull("variant_view_uid") ? null : jsonObj.getString("variant_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 8) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 9) {
            // Kind 9 requires unique_id and purchasable in addition to the basic keys; type and
            // content are optional.
            try {
                uniqueId = jsonObj.getString("unique_id");
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                currency = jsonObj.getString("currency");
                purchasable = jsonObj.getInt("purchasable") == 1;
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 10) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 11) {
            try {
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                cartUniqueId = jsonObj.getString("cart_unique_id");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                qty = jsonObj.isNull("qty") ? 0 : jsonObj.getInt("qty");
                maxQty = jsonObj.isNull("max_qty") ? 0 : jsonObj.getInt("max_qty");
                weight = jsonObj.isNull("weight") ? 0 : jsonObj.getInt("weight");
                viewUid = jsonObj.isNull("list_view_uid") ? null : jsonObj.getString("list_view_uid");
                // A null or absent checked is true, so a checked value of 1 or no value at all
                // both give true.
                checked = jsonObj.isNull("checked") || jsonObj.getInt("checked") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 12) {
            // Kinds 12 and 13 read the same keys, except that only kind 12 reads use_variant.
            // view_uid, title, image, currency and purchasable are required.
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                currency = jsonObj.getString("currency");
                purchasable = jsonObj.getInt("purchasable") == 1;
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                maxQty = jsonObj.isNull("max_qty") ? 0 : jsonObj.getInt("max_qty");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                appViewUid = jsonObj.isNull("app_view_uid") ? null : jsonObj.getString("app_view_uid");
                useVariant = !jsonObj.isNull("use_variant") && jsonObj.getInt("use_variant") == 1;
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                textBuy = jsonObj.isNull("text_buy") ? null : jsonObj.getString("text_buy");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 13) {
            try {
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                currency = jsonObj.getString("currency");
                purchasable = jsonObj.getInt("purchasable") == 1;
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                maxQty = jsonObj.isNull("max_qty") ? 0 : jsonObj.getInt("max_qty");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                appViewUid = jsonObj.isNull("app_view_uid") ? null : jsonObj.getString("app_view_uid");
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                textBuy = jsonObj.isNull("text_buy") ? null : jsonObj.getString("text_buy");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 14) {
            try {
                // Both keys are required; if unique_id is missing, title is left unset as well.
                uniqueId = jsonObj.getString("unique_id");
                title = jsonObj.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 15) {
            // Kind 15 reads no view_uid; title, image and currency are required.
            try {
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                textNote = jsonObj.isNull("text_note") ? null : jsonObj.getString("text_note");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 16) {
            try {
                // Kind 16 reads only view_uid and title, and both are required.
                viewUid = jsonObj.getString("view_uid");
                title = jsonObj.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 19) {
            // Kinds 17 and 18 have no branch, so such items keep every default. In kind 19, title,
            // image, currency and add_service are required; courier services are read in summary
            // form for types 1 and 3 when present.
            try {
                title = jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                currency = jsonObj.getString("currency");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                variantName = jsonObj.isNull("variant_name") ? null : jsonObj.getString("variant_name");
                partnerName = jsonObj.isNull("partner_name") ? null : jsonObj.getString("partner_name");
                partnerPhoto = jsonObj.isNull("partner_photo") ? null : jsonObj.getString("partner_photo");
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                useQuantity = jsonObj.isNull("use_quantity") ? 0 : jsonObj.getInt("use_quantity");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                formViewUid = jsonObj.isNull("form_view_uid") ? null : jsonObj.getString("form_view_uid");
                addService = jsonObj.getInt("add_service") == 1;
                if (type == 3 || type == 1) {
                    if (!jsonObj.isNull("list_courrier_service")) {
                        courierServices =
                                ProductVariant.parseSummaryList(jsonObj.getJSONArray("list_courrier_service"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 20) {
            // In kind 20, image and purchasable are required and every other key is optional.
            try {
                uniqueId = jsonObj.isNull("unique_id") ? null : jsonObj.getString("unique_id");
                viewUid = jsonObj.isNull("view_uid") ? null : jsonObj.getString("view_uid");
                title = jsonObj.isNull("title") ? null : jsonObj.getString("title");
                imageUrls[0] = jsonObj.getString("image");
                purchasable = jsonObj.getInt("purchasable") == 1;
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                currency = jsonObj.isNull("currency") ? null : jsonObj.getString("currency");
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                partnerViewUid = jsonObj.isNull("partner_view_uid") ? null : jsonObj.getString("partner_view_uid");
                content = jsonObj.isNull("content") ? null : jsonObj.getString("content");
                style = jsonObj.isNull("style") ? 0 : jsonObj.getInt("style");
                isOpen = jsonObj.isNull("is_open") ? 1 : jsonObj.getInt("is_open");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 21) {
            // Kind 21 stores the picture in image, not in imageUrls. price_custom is the only
            // value read without an isNull check, so it is the only key that can end this branch
            // by being missing.
            try {
                uniqueId = jsonObj.isNull("unique_id") ? null : jsonObj.getString("unique_id");
                viewUid = jsonObj.isNull("view_uid") ? null : jsonObj.getString("view_uid");
                title = jsonObj.isNull("title") ? null : jsonObj.getString("title");
                image = jsonObj.isNull("image") ? null : jsonObj.getString("image");
                quantity = jsonObj.isNull("quantity") ? 0 : jsonObj.getInt("quantity");
                status = jsonObj.isNull("status") ? -1 : jsonObj.getInt("status");
                type = jsonObj.isNull("type") ? 0 : jsonObj.getInt("type");
                useVariant = !jsonObj.isNull("use_variant") && jsonObj.getInt("use_variant") == 1;
                // minPrice, countVariant and price each become 0 when missing.
                minPrice = jsonObj.isNull("min_price") ? 0 : jsonObj.getLong("min_price");
                priceCustom = jsonObj.getInt("price_custom") == 1;
                parentViewUid = jsonObj.isNull("parent_view_uid") ? null : jsonObj.getString("parent_view_uid");
                partnerName = jsonObj.isNull("partner_name") ? null : jsonObj.getString("partner_name");
                componentUniqueId = jsonObj.isNull("component_unique_id") ? null : jsonObj.getString("component_unique_id");
                if (!jsonObj.isNull("component_view_uid")) {
                    jsonObj.getString("component_view_uid");
                }
                componentName = jsonObj.isNull("component_name") ? null : jsonObj.getString("component_name");
                countVariant = jsonObj.isNull("count_variant") ? 0 : jsonObj.getInt("count_variant");
                price = jsonObj.isNull("price") ? 0 : jsonObj.getLong("price");
                priceBeforeDiscount = jsonObj.isNull("price_before_discount") ? 0 : jsonObj.getInt("price_before_discount");
                currency = jsonObj.isNull("currency") ? null : jsonObj.getString("currency");
                premiumFlag = !jsonObj.isNull("premium_flag") && jsonObj.getInt("premium_flag") == 1;
                platinumFlag = !jsonObj.isNull("platinum_flag") && jsonObj.getInt("platinum_flag") == 1;
                // Any kind above 21 falls through every branch and leaves the item empty.
                showWeb = jsonObj.isNull("show_web") ? 0 : jsonObj.getInt("show_web");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
