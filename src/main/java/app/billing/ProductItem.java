/*
 * Builds a product record from one JSON object, reading one of twenty-two numbered layouts chosen
 * by the viewType argument and keeping a few values in public fields: type, categoryIndex, images,
 * extraImages, schedules and useVariant. Each layout reads its keys in a fixed order inside one
 * try block. A required key that is absent throws JSONException, which is printed and ends that
 * layout, so fields set before the failure keep their values and later ones keep their defaults.
 * Nested arrays go to the ShopItemVariant, PriceTier, ProductVariant and Review parsers. Child
 * products of type 4 are built recursively through parseItemsType1 or parseItemsType13. The static
 * key tables map image slots and weekdays to JSON keys by index, and findCategoryIndex and
 * findSubCategoryIndex turn ids into positions in ProductCategory.values().
 */
package app.billing;

import app.model.ViewBox;

import java.util.ArrayList;

import app.theme.MenuHelpers;
import app.model.ShopItemVariant;
import app.model.PriceTier;
import app.model.ProductVariant;
import app.theme.ProductCategory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Within this class the fields are written only by the constructor. A layout that does not touch a
 * field leaves it at its initial value: type 0, categoryIndex -1, images with five null slots,
 * extraImages null, schedules with seven null slots and useVariant false.
 */
public class ProductItem {
    /**
     * Slot i of images holds the value read for imageKeys[i], and images is sized from this array.
     * Adding a key here widens images, and the loops in layouts 2 and 6 pick it up. In layout 2
     * that new key also becomes required.
     */
    public static final String[] imageKeys = {"image", "image2", "image3", "image4", "image5"};
    public int type;
    /**
     * -1 means no category was resolved: either the layout never reads category_id, or
     * findCategoryIndex found no match. Layouts 2 and 6 set 0 instead when category_id is null or
     * absent.
     */
    public int categoryIndex = -1;
    public String[] images = new String[imageKeys.length];
    /**
     * Set only by layout 6, holding the present image values in key order with the gaps closed up,
     * so its positions need not match those of images. For example, when only image and image3 are
     * present this list has two elements, while images holds them at slots 0 and 2.
     */
    public ArrayList<String> extraImages;
    /**
     * One slot per weekday, matching the length of the day key tables. Layouts 2 and 6 put a new
     * ViewBox in each slot their loop reaches; every other layout leaves all seven slots null.
     */
    public ViewBox[] schedules = new ViewBox[7];
    /**
     * True only when use_variant equals 1. Layouts 2 and 18 require the key. Layouts 6, 12 and 13
     * treat a null or absent key as false. The other layouts never set it.
     */
    public boolean useVariant;
    /**
     * The five day tables are parallel: position d in each names the key for the same weekday, and
     * all have length 7 to match schedules. The static block below fills them.
     */
    public static final String[] dayKeys;
    public static final String[] dayStartHourKeys;
    public static final String[] dayStartMinuteKeys;
    public static final String[] dayEndHourKeys;
    public static final String[] dayEndMinuteKeys;

    static {
        String[] strArr = new String[7];
        strArr[0] = "day_1";
        strArr[1] = "day_2";
        strArr[2] = "day_3";
        strArr[3] = "day_4";
        strArr[4] = "day_5";
        strArr[5] = "day_6";
        strArr[6] = "day_7";
        dayKeys = strArr;
        String[] strArr2 = new String[7];
        strArr2[0] = "day1_start_hour";
        strArr2[1] = "day2_start_hour";
        strArr2[2] = "day3_start_hour";
        strArr2[3] = "day4_start_hour";
        strArr2[4] = "day5_start_hour";
        strArr2[5] = "day6_start_hour";
        strArr2[6] = "day7_start_hour";
        dayStartHourKeys = strArr2;
        String[] strArr3 = new String[7];
        strArr3[0] = "day1_start_minute";
        strArr3[1] = "day2_start_minute";
        strArr3[2] = "day3_start_minute";
        strArr3[3] = "day4_start_minute";
        strArr3[4] = "day5_start_minute";
        strArr3[5] = "day6_start_minute";
        strArr3[6] = "day7_start_minute";
        dayStartMinuteKeys = strArr3;
        String[] strArr4 = new String[7];
        strArr4[0] = "day1_end_hour";
        strArr4[1] = "day2_end_hour";
        strArr4[2] = "day3_end_hour";
        strArr4[3] = "day4_end_hour";
        strArr4[4] = "day5_end_hour";
        strArr4[5] = "day6_end_hour";
        strArr4[6] = "day7_end_hour";
        dayEndHourKeys = strArr4;
        String[] strArr5 = new String[7];
        strArr5[0] = "day1_end_minute";
        strArr5[1] = "day2_end_minute";
        strArr5[2] = "day3_end_minute";
        strArr5[3] = "day4_end_minute";
        strArr5[4] = "day5_end_minute";
        strArr5[5] = "day6_end_minute";
        strArr5[6] = "day7_end_minute";
        dayEndMinuteKeys = strArr5;
    }

    // viewType selects which JSON layout is read; unknown values leave the item empty
    public ProductItem(JSONObject json, int viewType) {
        // Stays false unless layout 2 or 18 finds use_variant equal to 1; those two layouts then
        // copy it into useVariant.
        boolean variantEnabled = false;
        // json must not be null: every layout calls methods on it directly, and the catch blocks
        // handle only JSONException. Layouts 0, 3, 4, 5 and 8 read the same keys: view_uid, title,
        // image and currency must be present, and price is optional.
        if (viewType == 0) {
            // A single try per layout means the first failing read skips every later key of that
            // layout, while fields already assigned stay set.
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                // image is read after view_uid and title, so images[0] stays null if either of
                // those is missing.
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                // isNull is true both for an absent key and for an explicit JSON null, so guarded
                // optional keys never throw for being missing. A present value of the wrong type
                // still makes getLong or getInt throw.
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
            } catch (JSONException ex) {
                // The trace is printed and the constructor returns normally, so the caller gets a
                // partly filled item rather than an exception.
                ex.printStackTrace();
            }
        } else if (viewType == 1) {
            try {
                if (!json.isNull("unique_id")) {
                    String.valueOf(json.getString("unique_id"));
                }
                if (!json.isNull("view_uid")) {
                    String.valueOf(json.getString("view_uid"));
                }
                if (!json.isNull("title")) {
                    String.valueOf(json.getString("title"));
                }
                // Unlike layout 0, a null or absent image sets images[0] to null here instead of
                // stopping the layout.
                this.images[0] = !json.isNull("image") ? json.getString("image") : null;
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                // purchasable has no null guard, so an object without it stops here, and the
                // content, partner and flag keys after it are not read.
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("partner_name")) {
                    String.valueOf(json.getString("partner_name"));
                }
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (!json.isNull("premium_flag")) {
                    int premium_flag = json.getInt("premium_flag");
                    String.valueOf(premium_flag);
                }
                if (!json.isNull("platinum_flag")) {
                    int platinum_flag = json.getInt("platinum_flag");
                    String.valueOf(platinum_flag);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 2) {
            try {
                // view_uid is required here, while the component and parent ids that follow are
                // optional.
                String.valueOf(json.getString("view_uid"));
                if (!json.isNull("component_view_uid")) {
                    String.valueOf(json.getString("component_view_uid"));
                }
                if (!json.isNull("component_name")) {
                    String.valueOf(json.getString("component_name"));
                }
                if (!json.isNull("parent_view_uid")) {
                    String.valueOf(json.getString("parent_view_uid"));
                }
                if (!json.isNull("parent_name")) {
                    String.valueOf(json.getString("parent_name"));
                }
                String.valueOf(json.getString("title"));
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                // A null or absent category_id sets categoryIndex to 0, not -1, so it points at
                // position 0 of ProductCategory.values(). An id that matches no entry yields -1
                // from findCategoryIndex.
                this.categoryIndex = !json.isNull("category_id") ? findCategoryIndex(json.getInt("category_id")) : 0;
                // categoryIndex is assigned first because findSubCategoryIndex searches inside
                // that category. When categoryIndex is -1, it returns -1 without touching the
                // table.
                if (!json.isNull("sub_category_id")) {
                    findSubCategoryIndex(this.categoryIndex, json.getInt("sub_category_id"));
                }
                // purchasable is required; the location, quantity and weight keys after it are
                // optional.
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("quantity")) {
                    String.valueOf(json.getInt("quantity"));
                }
                if (!json.isNull("weight")) {
                    String.valueOf(json.getInt("weight"));
                }
                if (!json.isNull("province")) {
                    String.valueOf(json.getInt("province"));
                }
                if (!json.isNull("city")) {
                    String.valueOf(json.getInt("city"));
                }
                if (!json.isNull("district")) {
                    String.valueOf(json.getInt("district"));
                }
                if (!json.isNull("province_name")) {
                    String.valueOf(json.getString("province_name"));
                }
                if (!json.isNull("city_name")) {
                    String.valueOf(json.getString("city_name"));
                }
                if (!json.isNull("district_name")) {
                    String.valueOf(json.getString("district_name"));
                }
                if (!json.isNull("use_quantity")) {
                    int use_quantity = json.getInt("use_quantity");
                    String.valueOf(use_quantity);
                }
                // type is set before the image loop, so it keeps its value even when a later
                // required key fails. The list dispatch further down reads it.
                this.type = json.getInt("type");
                // Unlike layout 6, every image key is required here. The first absent one throws,
                // which leaves the later slots null and skips the rest of the layout, including
                // the schedule and the nested lists.
                for (int i = 0; i < imageKeys.length; i++) {
                    this.images[i] = json.getString(imageKeys[i]);
                }
                // working_hour and by_appointment are required, and they come before the schedule,
                // so without them no ViewBox is created.
                int working_hour = json.getInt("working_hour");
                String.valueOf(working_hour);
                int by_appointment = json.getInt("by_appointment");
                String.valueOf(by_appointment);
                // Opening hours per weekday
                for (int day = 0; day < 7; day++) {
                    // The ViewBox goes into the slot before any day key is read, so the slot is
                    // filled even when all five keys for that day are null or absent.
                    this.schedules[day] = new ViewBox();
                    // Day d reads the keys at position d of the five tables. For example, d = 2
                    // reads day_3, day3_start_hour, day3_start_minute, day3_end_hour and
                    // day3_end_minute, each only when present.
                    if (!json.isNull(dayKeys[day])) {
                        int dayOn = json.getInt(dayKeys[day]);
                        String.valueOf(dayOn);
                    }
                    if (!json.isNull(dayStartHourKeys[day])) {
                        int startHour = json.getInt(dayStartHourKeys[day]);
                        String.valueOf(startHour);
                    }
                    if (!json.isNull(dayStartMinuteKeys[day])) {
                        int startMinute = json.getInt(dayStartMinuteKeys[day]);
                        String.valueOf(startMinute);
                    }
                    if (!json.isNull(dayEndHourKeys[day])) {
                        int endHour = json.getInt(dayEndHourKeys[day]);
                        String.valueOf(endHour);
                    }
                    if (!json.isNull(dayEndMinuteKeys[day])) {
                        int endMinute = json.getInt(dayEndMinuteKeys[day]);
                        String.valueOf(endMinute);
                    }
                }
                if (!json.isNull("min_price")) {
                    long min_price = json.getLong("min_price");
                    String.valueOf(min_price);
                }
                // The three set_*_flag keys are required, while the coordinates and addresses that
                // go with them are optional.
                int set_origin_flag = json.getInt("set_origin_flag");
                String.valueOf(set_origin_flag);
                if (!json.isNull("origin_lat")) {
                    double origin_lat = json.getDouble("origin_lat");
                    String.valueOf(origin_lat);
                }
                if (!json.isNull("origin_lng")) {
                    double origin_lng = json.getDouble("origin_lng");
                    String.valueOf(origin_lng);
                }
                if (!json.isNull("origin_address")) {
                    String.valueOf(json.getString("origin_address"));
                }
                int set_expedition_flag = json.getInt("set_expedition_flag");
                String.valueOf(set_expedition_flag);
                int set_destination_flag = json.getInt("set_destination_flag");
                String.valueOf(set_destination_flag);
                if (!json.isNull("destination_lat")) {
                    double destination_lat = json.getDouble("destination_lat");
                    String.valueOf(destination_lat);
                }
                if (!json.isNull("destination_lng")) {
                    double destination_lng = json.getDouble("destination_lng");
                    String.valueOf(destination_lng);
                }
                if (!json.isNull("destination_address")) {
                    String.valueOf(json.getString("destination_address"));
                }
                if (!json.isNull("premium_flag")) {
                    int premium_flag = json.getInt("premium_flag");
                    String.valueOf(premium_flag);
                }
                if (!json.isNull("courrier_show_warning")) {
                    String.valueOf(json.getInt("courrier_show_warning"));
                }
                if (!json.isNull("courrier_type")) {
                    String.valueOf(json.getInt("courrier_type"));
                }
                int price_custom = json.getInt("price_custom");
                String.valueOf(price_custom);
                int add_service = json.getInt("add_service");
                String.valueOf(add_service);
                // use_variant is required in this layout. Any value other than 1, such as 0 or 2,
                // leaves variantEnabled false.
                int use_variant = json.getInt("use_variant");
                if (use_variant == 1) {
                    variantEnabled = true;
                }
                this.useVariant = variantEnabled;
                String.valueOf(this.useVariant);
                if (!json.isNull("max_distance")) {
                    String.valueOf(json.getInt("max_distance"));
                }
                if (!json.isNull("style")) {
                    String.valueOf(json.getInt("style"));
                }
                // The nested arrays are read with getJSONArray, so each must be present for the
                // types that use it. Types 0 and 1 need list_product_variant, type 3 needs
                // list_courrier_price, and types 1 and 3 need list_courrier_service. For type 1, a
                // missing list_product_variant stops the layout before the courier services are
                // reached.
                if (this.type == 0 || this.type == 1) {
                    ShopItemVariant.parseListFull(json.getJSONArray("list_product_variant"));
                }
                if (this.type == 3) {
                    PriceTier.parseDetailList(json.getJSONArray("list_courrier_price"));
                }
                // This test runs after the type 3 test above, so for type 3 the price tiers are
                // parsed before the services.
                if (this.type == 3 || this.type == 1) {
                    ProductVariant.parseDetailList(json.getJSONArray("list_courrier_service"));
                }
                // Only type 4 reads paging keys and children. The children are built with layout
                // 1, whatever layout the parent used.
                if (this.type == 4) {
                    if (!json.isNull("per_page")) {
                        String.valueOf(json.getInt("per_page"));
                    }
                    if (!json.isNull("currentPage")) {
                        String.valueOf(json.getInt("currentPage"));
                    }
                    if (!json.isNull("numPage")) {
                        String.valueOf(json.getInt("numPage"));
                    }
                    if (!json.isNull("list_children")) {
                        // Children come either as a plain array or wrapped in a paged object under "data"
                        if (!(json.get("list_children") instanceof JSONObject)) {
                            parseItemsType1(json.getJSONArray("list_children"), new ArrayList());
                        } else if (!json.getJSONObject("list_children").isNull("data")) {
                            parseItemsType1(json.getJSONObject("list_children").getJSONArray("data"), new ArrayList());
                        }
                    }
                } else {
                    new ArrayList();
                }
                // disable_partner_flag, region_flag and hide_image_flag are required. The label,
                // form, date and text keys around them are optional.
                int disable_partner_flag = json.getInt("disable_partner_flag");
                String.valueOf(disable_partner_flag);
                int region_flag = json.getInt("region_flag");
                String.valueOf(region_flag);
                if (!json.isNull("multi_price")) {
                    int multi_price = json.getInt("multi_price");
                    String.valueOf(multi_price);
                }
                if (!json.isNull("text_buy")) {
                    String.valueOf(json.getString("text_buy"));
                }
                if (!json.isNull("link_view")) {
                    String.valueOf(json.getString("link_view"));
                }
                if (!json.isNull("status")) {
                    String.valueOf(json.getInt("status"));
                }
                int hide_image_flag = json.getInt("hide_image_flag");
                String.valueOf(hide_image_flag);
                if (!json.isNull("label_search")) {
                    String.valueOf(json.getString("label_search"));
                }
                if (!json.isNull("label_default")) {
                    String.valueOf(json.getString("label_default"));
                }
                if (!json.isNull("use_label_flag")) {
                    int use_label_flag = json.getInt("use_label_flag");
                    String.valueOf(use_label_flag);
                }
                if (!json.isNull("partner_name")) {
                    String.valueOf(json.getString("partner_name"));
                }
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                if (!json.isNull("label")) {
                    String.valueOf(json.getString("label"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (!json.isNull("text_quantity")) {
                    String.valueOf(json.getString("text_quantity"));
                }
                if (!json.isNull("form_name")) {
                    String.valueOf(json.getString("form_name"));
                }
                if (!json.isNull("form_view_uid")) {
                    String.valueOf(json.getString("form_view_uid"));
                }
                if (!json.isNull("form_driver_done_name")) {
                    String.valueOf(json.getString("form_driver_done_name"));
                }
                if (!json.isNull("form_driver_done_view_uid")) {
                    String.valueOf(json.getString("form_driver_done_view_uid"));
                }
                if (!json.isNull("expired_date")) {
                    String.valueOf(json.getString("expired_date"));
                }
                if (!json.isNull("text_note")) {
                    String.valueOf(json.getString("text_note"));
                }
                if (!json.isNull("text_order")) {
                    String.valueOf(json.getString("text_order"));
                }
                if (!json.isNull("col_num")) {
                    String.valueOf(json.getInt("col_num"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 3) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 4) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 5) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 6) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                String.valueOf(json.getString("content"));
                String.valueOf(json.getString("currency"));
                this.categoryIndex = !json.isNull("category_id") ? findCategoryIndex(json.getInt("category_id")) : 0;
                if (!json.isNull("sub_category_id")) {
                    // The subcategory position is shifted by one here. A match at position 0
                    // becomes 1, and no match, or a categoryIndex of -1, becomes 0.
                    String.valueOf(findSubCategoryIndex(this.categoryIndex, json.getInt("sub_category_id")) + 1);
                }
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("quantity")) {
                    String.valueOf(json.getInt("quantity"));
                }
                if (!json.isNull("weight")) {
                    String.valueOf(json.getInt("weight"));
                }
                if (!json.isNull("province")) {
                    String.valueOf(json.getInt("province"));
                }
                if (!json.isNull("city")) {
                    String.valueOf(json.getInt("city"));
                }
                if (!json.isNull("district")) {
                    String.valueOf(json.getInt("district"));
                }
                if (!json.isNull("province_name")) {
                    String.valueOf(json.getString("province_name"));
                }
                if (!json.isNull("city_name")) {
                    String.valueOf(json.getString("city_name"));
                }
                if (!json.isNull("district_name")) {
                    String.valueOf(json.getString("district_name"));
                }
                if (!json.isNull("use_quantity")) {
                    int use_quantity = json.getInt("use_quantity");
                    String.valueOf(use_quantity);
                }
                if (!json.isNull("use_expedition")) {
                    int use_expedition = json.getInt("use_expedition");
                    String.valueOf(use_expedition);
                }
                // type is set midway through the layout, so a failure among the keys above it
                // leaves type at 0.
                this.type = json.getInt("type");
                if (!json.isNull("expedition")) {
                    String.valueOf(json.getString("expedition"));
                }
                if (!json.isNull("app_name")) {
                    String.valueOf(json.getString("app_name"));
                }
                if (!json.isNull("app_icon")) {
                    String.valueOf(json.getString("app_icon"));
                }
                if (!json.isNull("sold")) {
                    String.valueOf(json.getInt("sold"));
                }
                if (!json.isNull("seen")) {
                    String.valueOf(json.getInt("seen"));
                }
                if (!json.isNull("num_like")) {
                    String.valueOf(json.getInt("num_like"));
                }
                int flag_like = json.getInt("flag_like");
                String.valueOf(flag_like);
                if (!json.isNull("review_rating")) {
                    int review_rating = json.getInt("review_rating");
                    String.valueOf(review_rating);
                }
                if (!json.isNull("review_count")) {
                    String.valueOf(json.getInt("review_count"));
                }
                if (!json.isNull("seller_rating")) {
                    String.valueOf(json.getInt("seller_rating"));
                }
                if (!json.isNull("seller_discussion_rate")) {
                    String.valueOf(json.getInt("seller_discussion_rate"));
                }
                if (!json.isNull("seller_message_rate")) {
                    String.valueOf(json.getInt("seller_message_rate"));
                }
                if (!json.isNull("app_view_uid")) {
                    String.valueOf(json.getString("app_view_uid"));
                }
                if (!json.isNull("discussion_count")) {
                    String.valueOf(json.getInt("discussion_count"));
                }
                String.valueOf(json.getInt("purchasable"));
                if (!json.isNull("share")) {
                    String.valueOf(json.getString("share"));
                }
                // A new list is made on each pass through this layout, so extraImages holds only
                // this object's images.
                this.extraImages = new ArrayList<>();
                for (int i = 0; i < imageKeys.length; i++) {
                    // A missing or null image key leaves its slot of images null, and parsing
                    // goes on with the next key.
                    if (!json.isNull(imageKeys[i])) {
                        this.extraImages.add(json.getString(imageKeys[i]));
                        this.images[i] = json.getString(imageKeys[i]);
                    }
                }
                // Here the image keys are optional, but working_hour and by_appointment are still
                // required before the schedule loop.
                int working_hour = json.getInt("working_hour");
                String.valueOf(working_hour);
                int by_appointment = json.getInt("by_appointment");
                String.valueOf(by_appointment);
                // Opening hours per weekday
                for (int day = 0; day < 7; day++) {
                    // The per-day reads match layout 2: the slot gets a ViewBox first, then each
                    // of the five keys for that day is read only when present.
                    this.schedules[day] = new ViewBox();
                    if (!json.isNull(dayKeys[day])) {
                        int dayOn = json.getInt(dayKeys[day]);
                        String.valueOf(dayOn);
                    }
                    if (!json.isNull(dayStartHourKeys[day])) {
                        int startHour = json.getInt(dayStartHourKeys[day]);
                        String.valueOf(startHour);
                    }
                    if (!json.isNull(dayStartMinuteKeys[day])) {
                        int startMinute = json.getInt(dayStartMinuteKeys[day]);
                        String.valueOf(startMinute);
                    }
                    if (!json.isNull(dayEndHourKeys[day])) {
                        int endHour = json.getInt(dayEndHourKeys[day]);
                        String.valueOf(endHour);
                    }
                    if (!json.isNull(dayEndMinuteKeys[day])) {
                        int endMinute = json.getInt(dayEndMinuteKeys[day]);
                        String.valueOf(endMinute);
                    }
                }
                if (!json.isNull("min_price")) {
                    long min_price = json.getLong("min_price");
                    String.valueOf(min_price);
                }
                if (!json.isNull("user_name")) {
                    String.valueOf(json.getString("user_name"));
                }
                if (!json.isNull("user_phone")) {
                    String.valueOf(json.getString("user_phone"));
                }
                int set_origin_flag = json.getInt("set_origin_flag");
                String.valueOf(set_origin_flag);
                if (!json.isNull("origin_lat")) {
                    double origin_lat = json.getDouble("origin_lat");
                    String.valueOf(origin_lat);
                }
                if (!json.isNull("origin_lng")) {
                    double origin_lng = json.getDouble("origin_lng");
                    String.valueOf(origin_lng);
                }
                if (!json.isNull("origin_address")) {
                    String.valueOf(json.getString("origin_address"));
                }
                int set_destination_flag = json.getInt("set_destination_flag");
                String.valueOf(set_destination_flag);
                if (!json.isNull("destination_lat")) {
                    double destination_lat = json.getDouble("destination_lat");
                    String.valueOf(destination_lat);
                }
                if (!json.isNull("destination_lng")) {
                    double destination_lng = json.getDouble("destination_lng");
                    String.valueOf(destination_lng);
                }
                if (!json.isNull("destination_address")) {
                    String.valueOf(json.getString("destination_address"));
                }
                // reviews has no null guard, so an object without it stops here. use_variant, the
                // type-specific lists and every later key are then not read.
                Review.parseList(json.getJSONArray("reviews"));
                if (!json.isNull("premium_flag")) {
                    int premium_flag = json.getInt("premium_flag");
                    String.valueOf(premium_flag);
                }
                if (!json.isNull("hide_info_like")) {
                    String.valueOf(json.getInt("hide_info_like"));
                }
                if (!json.isNull("hide_info")) {
                    String.valueOf(json.getInt("hide_info"));
                }
                if (!json.isNull("hide_info_seller")) {
                    String.valueOf(json.getInt("hide_info_seller"));
                }
                if (!json.isNull("hide_info_product")) {
                    String.valueOf(json.getInt("hide_info_product"));
                }
                if (!json.isNull("hide_info_rating")) {
                    String.valueOf(json.getInt("hide_info_rating"));
                }
                if (!json.isNull("hide_info_message")) {
                    String.valueOf(json.getInt("hide_info_message"));
                }
                if (!json.isNull("hide_info_menu")) {
                    String.valueOf(json.getInt("hide_info_menu"));
                }
                if (!json.isNull("driver_flag")) {
                    String.valueOf(json.getInt("driver_flag"));
                }
                if (!json.isNull("courrier_type")) {
                    String.valueOf(json.getInt("courrier_type"));
                }
                int price_custom = json.getInt("price_custom");
                String.valueOf(price_custom);
                int add_service = json.getInt("add_service");
                String.valueOf(add_service);
                if (!json.isNull("max_distance")) {
                    String.valueOf(json.getInt("max_distance"));
                }
                if (!json.isNull("style")) {
                    String.valueOf(json.getInt("style"));
                }
                if (!json.isNull("col_num")) {
                    String.valueOf(json.getInt("col_num"));
                }
                if (!json.isNull("header")) {
                    String.valueOf(json.getInt("header"));
                }
                // For type 3, each courier array is optional and goes to the summary parser,
                // whereas layout 2 requires the arrays and uses the detail parsers.
                if (this.type == 3) {
                    if (!json.isNull("list_courrier_price")) {
                        PriceTier.parseSummaryList(json.getJSONArray("list_courrier_price"));
                    }
                }
                if (this.type == 3) {
                    if (!json.isNull("list_courrier_service")) {
                        ProductVariant.parseSummaryList(json.getJSONArray("list_courrier_service"));
                    }
                }
                // For type 4, list_children must be a JSON array here, with no paged-object form
                // as in layout 2. The children are built with layout 13.
                if (this.type == 4) {
                    if (!json.isNull("numPage")) {
                        String.valueOf(json.getInt("numPage"));
                    }
                    if (!json.isNull("currentPage")) {
                        String.valueOf(json.getInt("currentPage"));
                    }
                    parseItemsType13(json.getJSONArray("list_children"), new ArrayList());
                }
                if (!json.isNull("parent_view_uid")) {
                    String.valueOf(json.getString("parent_view_uid"));
                }
                // A null or absent use_variant gives false. Only when it is true must
                // list_product_variant be present.
                this.useVariant = !json.isNull("use_variant") && json.getInt("use_variant") == 1;
                if (this.useVariant) {
                    ShopItemVariant.parseList(json.getJSONArray("list_product_variant"));
                }
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                int hide_image_flag = json.getInt("hide_image_flag");
                String.valueOf(hide_image_flag);
                if (!json.isNull("discount_flag")) {
                    String.valueOf(json.getInt("discount_flag"));
                }
                if (!json.isNull("label_search")) {
                    String.valueOf(json.getString("label_search"));
                }
                if (!json.isNull("is_open")) {
                    String.valueOf(json.getInt("is_open"));
                }
                if (!json.isNull("close_status")) {
                    String.valueOf(json.getString("close_status"));
                }
                if (!json.isNull("text_buy")) {
                    String.valueOf(json.getString("text_buy"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (!json.isNull("text_quantity")) {
                    String.valueOf(json.getString("text_quantity"));
                }
                if (!json.isNull("courrier_icon")) {
                    String.valueOf(json.getString("courrier_icon"));
                }
                if (!json.isNull("courrier_operator")) {
                    String.valueOf(json.getString("courrier_operator"));
                }
                if (!json.isNull("multi_flag")) {
                    String.valueOf(json.getInt("multi_flag"));
                }
                if (!json.isNull("multi_limit")) {
                    String.valueOf(json.getInt("multi_limit"));
                }
                if (!json.isNull("form_view_uid")) {
                    String.valueOf(json.getString("form_view_uid"));
                }
                if (!json.isNull("expired_date")) {
                    String.valueOf(json.getString("expired_date"));
                }
                if (!json.isNull("product_show_discount")) {
                    String.valueOf(json.getInt("product_show_discount"));
                }
                if (!json.isNull("product_show_related")) {
                    String.valueOf(json.getInt("product_show_related"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 7) {
            try {
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                String.valueOf(json.getString("cart_unique_id"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("qty")) {
                    int qty = json.getInt("qty");
                    String.valueOf(qty);
                }
                if (!json.isNull("max_qty")) {
                    String.valueOf(json.getInt("max_qty"));
                }
                if (!json.isNull("weight")) {
                    String.valueOf(json.getInt("weight"));
                }
                if (!json.isNull("list_view_uid")) {
                    String.valueOf(json.getString("list_view_uid"));
                }
                if (!json.isNull("use_quantity")) {
                    String.valueOf(json.getInt("use_quantity"));
                }
                if (!json.isNull("variant_view_uid")) {
                    String.valueOf(json.getString("variant_view_uid"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 8) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 9) {
            try {
                String.valueOf(json.getString("unique_id"));
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                String.valueOf(json.getString("currency"));
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 10) {
            try {
                if (!json.isNull("view_uid")) {
                    String.valueOf(json.getString("view_uid"));
                }
                if (!json.isNull("title")) {
                    String.valueOf(json.getString("title"));
                }
                this.images[0] = !json.isNull("image") ? json.getString("image") : null;
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("is_open")) {
                    String.valueOf(json.getInt("is_open"));
                }
                if (!json.isNull("close_status")) {
                    String.valueOf(json.getString("close_status"));
                }
                if (!json.isNull("distance")) {
                    double distance = json.getDouble("distance");
                    String.valueOf(distance);
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 11) {
            try {
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                String.valueOf(json.getString("cart_unique_id"));
                if (!json.isNull("title")) {
                    String.valueOf(json.getString("title"));
                }
                this.images[0] = !json.isNull("image") ? json.getString("image") : null;
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("qty")) {
                    int qty = json.getInt("qty");
                    String.valueOf(qty);
                }
                if (!json.isNull("max_qty")) {
                    String.valueOf(json.getInt("max_qty"));
                }
                if (!json.isNull("weight")) {
                    String.valueOf(json.getInt("weight"));
                }
                if (!json.isNull("list_view_uid")) {
                    String.valueOf(json.getString("list_view_uid"));
                }
                if (!json.isNull("checked")) {
                    String.valueOf(json.getInt("checked"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 12) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                String.valueOf(json.getString("currency"));
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("max_qty")) {
                    String.valueOf(json.getInt("max_qty"));
                }
                if (!json.isNull("use_quantity")) {
                    String.valueOf(json.getInt("use_quantity"));
                }
                if (!json.isNull("app_view_uid")) {
                    String.valueOf(json.getString("app_view_uid"));
                }
                // Because useVariant is set here, before the later optional keys, it keeps its
                // value even if one of those keys holds the wrong type.
                this.useVariant = !json.isNull("use_variant") && json.getInt("use_variant") == 1;
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                if (!json.isNull("style")) {
                    String.valueOf(json.getInt("style"));
                }
                if (!json.isNull("label_search")) {
                    String.valueOf(json.getString("label_search"));
                }
                if (!json.isNull("is_open")) {
                    String.valueOf(json.getInt("is_open"));
                }
                if (!json.isNull("close_status")) {
                    String.valueOf(json.getString("close_status"));
                }
                if (!json.isNull("text_buy")) {
                    String.valueOf(json.getString("text_buy"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (this.useVariant) {
                    ShopItemVariant.parseList(json.getJSONArray("list_product_variant"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 13) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                String.valueOf(json.getString("currency"));
                int purchasable = json.getInt("purchasable");
                String.valueOf(purchasable);
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("max_qty")) {
                    String.valueOf(json.getInt("max_qty"));
                }
                if (!json.isNull("use_quantity")) {
                    String.valueOf(json.getInt("use_quantity"));
                }
                if (!json.isNull("app_view_uid")) {
                    String.valueOf(json.getString("app_view_uid"));
                }
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                if (!json.isNull("style")) {
                    String.valueOf(json.getInt("style"));
                }
                if (!json.isNull("label_search")) {
                    String.valueOf(json.getString("label_search"));
                }
                if (!json.isNull("is_open")) {
                    String.valueOf(json.getInt("is_open"));
                }
                if (!json.isNull("close_status")) {
                    String.valueOf(json.getString("close_status"));
                }
                if (!json.isNull("text_buy")) {
                    String.valueOf(json.getString("text_buy"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                this.useVariant = !json.isNull("use_variant") && json.getInt("use_variant") == 1;
                if (this.useVariant) {
                    ShopItemVariant.parseList(json.getJSONArray("list_product_variant"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 14) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 15) {
            try {
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (!json.isNull("text_note")) {
                    String.valueOf(json.getString("text_note"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 16) {
            try {
                String.valueOf(json.getString("view_uid"));
                if (!json.isNull("component_view_uid")) {
                    String.valueOf(json.getString("component_view_uid"));
                }
                // title is read after view_uid and the optional component_view_uid, so a missing
                // view_uid stops the layout before title is checked.
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 17) {
            try {
                if (!json.isNull("view_uid")) {
                    String.valueOf(json.getString("view_uid"));
                }
                if (!json.isNull("title")) {
                    String.valueOf(json.getString("title"));
                }
                if (!json.isNull("component_view_uid")) {
                    String.valueOf(json.getString("component_view_uid"));
                }
                if (!json.isNull("component_name")) {
                    String.valueOf(json.getString("component_name"));
                }
                if (!json.isNull("balance_total")) {
                    int balance_total = json.getInt("balance_total");
                    String.valueOf(balance_total);
                }
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("image")) {
                    String.valueOf(json.getString("image"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 18) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                // A missing image stops the layout here with type already set from the key above.
                this.images[0] = String.valueOf(json.getString("image"));
                if (!json.isNull("quantity")) {
                    String.valueOf(json.getInt("quantity"));
                }
                if (!json.isNull("component_view_uid")) {
                    String.valueOf(json.getString("component_view_uid"));
                }
                String.valueOf(json.getString("currency"));
                // Any use_variant value but 1 leaves useVariant false. The full variant parse
                // below depends on type being 0, not on useVariant, and then needs
                // list_product_variant.
                if (json.getInt("use_variant") == 1) {
                    variantEnabled = true;
                }
                this.useVariant = variantEnabled;
                String.valueOf(this.useVariant);
                if (this.type == 0) {
                    ShopItemVariant.parseListFull(json.getJSONArray("list_product_variant"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 19) {
            try {
                String.valueOf(json.getString("title"));
                this.images[0] = String.valueOf(json.getString("image"));
                String.valueOf(json.getString("currency"));
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("type")) {
                    this.type = json.getInt("type");
                } else {
                    this.type = 0;
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
                if (!json.isNull("variant_name")) {
                    String.valueOf(json.getString("variant_name"));
                }
                if (!json.isNull("partner_name")) {
                    String.valueOf(json.getString("partner_name"));
                }
                if (!json.isNull("partner_photo")) {
                    String.valueOf(json.getString("partner_photo"));
                }
                if (!json.isNull("partner_view_uid")) {
                    String.valueOf(json.getString("partner_view_uid"));
                }
                if (!json.isNull("use_quantity")) {
                    String.valueOf(json.getInt("use_quantity"));
                }
                if (!json.isNull("style")) {
                    String.valueOf(json.getInt("style"));
                }
                if (!json.isNull("form_view_uid")) {
                    String.valueOf(json.getString("form_view_uid"));
                }
                // add_service is read after all the optional keys, so a missing add_service leaves
                // every earlier field set but skips the courier services.
                String.valueOf(json.getInt("add_service"));
                if ((this.type == 3 || this.type == 1) && !json.isNull("list_courrier_service")) {
                    ProductVariant.parseSummaryList(json.getJSONArray("list_courrier_service"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 20) {
            try {
                String.valueOf(json.getString("view_uid"));
                String.valueOf(json.getString("title"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (viewType == 21) {
            try {
                if (!json.isNull("view_uid")) {
                    String.valueOf(json.getString("view_uid"));
                }
                if (!json.isNull("title")) {
                    String.valueOf(json.getString("title"));
                }
                this.images[0] = !json.isNull("image") ? json.getString("image") : null;
                if (!json.isNull("currency")) {
                    String.valueOf(json.getString("currency"));
                }
                if (!json.isNull("price")) {
                    long price = json.getLong("price");
                    String.valueOf(price);
                }
                if (!json.isNull("is_open")) {
                    String.valueOf(json.getInt("is_open"));
                }
                if (!json.isNull("close_status")) {
                    String.valueOf(json.getString("close_status"));
                }
                if (!json.isNull("distance")) {
                    double distance = json.getDouble("distance");
                    String.valueOf(distance);
                }
                if (!json.isNull("content")) {
                    String.valueOf(json.getString("content"));
                }
                if (!json.isNull("price_before_discount")) {
                    int price_before_discount = json.getInt("price_before_discount");
                    String.valueOf(price_before_discount);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Appends one layout-13 item per array element to the given list and returns that same list,
     * so a caller can pass an existing list to add to. An empty array returns the list unchanged.
     * list must not be null.
     */
    public static ArrayList<ProductItem> parseItemsType13(JSONArray array, ArrayList<ProductItem> list) {
        for (int i = 0; i < array.length(); i++) {
            try {
                // The constructor catches its own parse errors and still yields an item. This
                // catch only sees getJSONObject failing on an element that is not an object, and
                // that element is skipped while the loop goes on.
                list.add(new ProductItem(array.getJSONObject(i), 13));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Works like parseItemsType13 but builds each element with layout 1; layout 2 calls it for
     * type 4 children.
     */
    public static ArrayList<ProductItem> parseItemsType1(JSONArray array, ArrayList<ProductItem> list) {
        for (int i = 0; i < array.length(); i++) {
            try {
                list.add(new ProductItem(array.getJSONObject(i), 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Linear search of ProductCategory.values() for the first entry whose categoryId equals the
     * argument, returning its position or -1. For example, if the first entry with categoryId 7
     * sits at position 2, the result is 2. It reads no instance field, so layouts 2 and 6 can call
     * it while the item is still being filled.
     */
    public final int findCategoryIndex(int categoryId) {
        for (int i = 0; i < ProductCategory.values().length; i++) {
            if (ProductCategory.values()[i].categoryId == categoryId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches the subcategoryIds of the category at categoryIndex for the first entry whose
     * MenuHelpers.toCategoryStringId value equals subCategoryId, returning its position or -1. A
     * negative categoryIndex returns -1 at once, which covers the -1 that findCategoryIndex gives
     * for no match. An index at or past the number of categories throws
     * ArrayIndexOutOfBoundsException; the constructor passes either 0 or a result of
     * findCategoryIndex.
     */
    public final int findSubCategoryIndex(int categoryIndex, int subCategoryId) {
        if (categoryIndex < 0) {
            return -1;
        }
        for (int i = 0; i < ProductCategory.values()[categoryIndex].subcategoryIds.length; i++) {
            if (MenuHelpers.toCategoryStringId(ProductCategory.values()[categoryIndex].subcategoryIds[i]) == subCategoryId) {
                return i;
            }
        }
        return -1;
    }
}
