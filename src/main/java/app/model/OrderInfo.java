/*
 * Holds order data built from JSON in one of three layouts chosen by totalPayload, or filled step
 * by step through the empty constructor and applyAddress. Layout 0 reads an address, the items
 * array as ShopItem type 7, currency and flags. Layout 1 reads supplier and region data, items as
 * ShopItem type 11, and parent and partner view uids. Layout 2 reads discount flag, totals,
 * partner view uid, purchase text, days and currency. Any other totalPayload leaves every field at
 * its default.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
    public String recipientName;
    public String address;
    public String phoneNumber;
    public String provinceName;
    public String cityName;

    public int provinceId;
    public int cityId;
    public int districtId;

    public int useExpedition;
    public int useDropship;
    public int discountFlag;

    public String districtName;
    public ArrayList<ShopItem> items;
    public String currency;
    public String parentViewUid;
    public String partnerViewUid;

    public int packageCount;
    public int itemCount;
    public long totalPrice;

    public String supplierName;
    public String supplierIcon;
    public ShippingOption shipping;
    public String invoiceNo;
    public String trackingNo;
    public String orderStatus;
    public String courierCode;
    public int totalItem;

    public int days;
    public int volumeCm;
    public int weightGram;
    public String supplierViewUid;
    public String textBuy;

    public OrderInfo() {

    }

    /**
     * Overwrites only the nine address fields, using the same keys and defaults as layout 0, so an
     * existing object's address can be refreshed without touching items or totals. A failed read
     * leaves the later address fields as they were.
     */
    public void applyAddress (JSONObject JItem) {
        try {
            recipientName = !JItem.isNull("full_name") ? JItem.getString("full_name") : null;
            address = !JItem.isNull("address") ? JItem.getString("address") : null;
            phoneNumber = !JItem.isNull("phone_number") ? JItem.getString("phone_number") : null;
            provinceName = !JItem.isNull("province_name") ? JItem.getString("province_name") : null;
            cityName = !JItem.isNull("city_name") ? JItem.getString("city_name") : null;
            districtName = !JItem.isNull("district_name") ? JItem.getString("district_name") : null;
            // The province, city and district keys hold numeric ids, while the *_name keys hold
            // display text; missing ids become 0.
            provinceId = !JItem.isNull("province") ? JItem.getInt("province") : 0;
            cityId = !JItem.isNull("city") ? JItem.getInt("city") : 0;
            districtId = !JItem.isNull("district") ? JItem.getInt("district") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public OrderInfo(JSONObject JObject, int totalPayload) {
        if (totalPayload == 0) {
            try {
                recipientName = !JObject.isNull("full_name") ? JObject.getString("full_name") : null;
                address = !JObject.isNull("address") ? JObject.getString("address") : null;
                phoneNumber = !JObject.isNull("phone_number") ? JObject.getString("phone_number") : null;
                provinceName = !JObject.isNull("province_name") ? JObject.getString("province_name") : null;
                cityName = !JObject.isNull("city_name") ? JObject.getString("city_name") : null;
                districtName = !JObject.isNull("district_name") ? JObject.getString("district_name") : null;
                provinceId = !JObject.isNull("province") ? JObject.getInt("province") : 0;
                cityId = !JObject.isNull("city") ? JObject.getInt("city") : 0;
                districtId = !JObject.isNull("district") ? JObject.getInt("district") : 0;

                // items is read without a null check, so a missing or null items key throws; this
                // skips currency and the flags after it, while the address fields stay set.
                JSONArray JItems = JObject.getJSONArray("items");
                ArrayList<ShopItem> tempItems = new ArrayList<>();

                // The inner catch prints and skips an element that is not an object, so one bad
                // item stops neither the loop nor the reads after it.
                for (int i = 0; i < JItems.length(); i++) {
                    try {
                        JSONObject Jitem = JItems.getJSONObject(i);
                        ShopItem obj = new ShopItem(Jitem, 7);
                        tempItems.add(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // items is assigned only after the loop, so it stays null when the items array
                // itself cannot be read.
                items = tempItems;
                currency = !JObject.isNull("currency") ? JObject.getString("currency") : null;
                useExpedition = !JObject.isNull("use_expedition") ? JObject.getInt("use_expedition") : 0;
                useDropship = !JObject.isNull("use_dropship") ? JObject.getInt("use_dropship") : 0;
                supplierViewUid = !JObject.isNull("supplier_view_uid") ? JObject.getString("supplier_view_uid") : null;
                discountFlag = !JObject.isNull("discount_flag") ? JObject.getInt("discount_flag") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 1) {
            try {
                supplierName = !JObject.isNull("supplier_name") ? JObject.getString("supplier_name") : null;
                provinceName = !JObject.isNull("province_name") ? JObject.getString("province_name") : null;
                cityName = !JObject.isNull("city_name") ? JObject.getString("city_name") : null;
                districtName = !JObject.isNull("district_name") ? JObject.getString("district_name") : null;
                provinceId = !JObject.isNull("province") ? JObject.getInt("province") : 0;
                cityId = !JObject.isNull("city") ? JObject.getInt("city") : 0;
                districtId = !JObject.isNull("district") ? JObject.getInt("district") : 0;
                supplierIcon = !JObject.isNull("supplier_icon") ? JObject.getString("supplier_icon") : null;
                supplierViewUid = !JObject.isNull("supplier_view_uid") ? JObject.getString("supplier_view_uid") : null;

                // A missing items array here throws before parentViewUid and partnerViewUid are
                // read, leaving both null.
                JSONArray JItems = JObject.getJSONArray("items");
                ArrayList<ShopItem> tempItems = new ArrayList<>();

                for (int i = 0; i < JItems.length(); i++) {
                    try {
                        JSONObject Jitem = JItems.getJSONObject(i);
                        ShopItem obj = new ShopItem(Jitem, 11);
                        tempItems.add(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                items = tempItems;
                parentViewUid = !JObject.isNull("parent_view_uid") ? JObject.getString("parent_view_uid") : null;
                partnerViewUid = !JObject.isNull("partner_view_uid") ? JObject.getString("partner_view_uid") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 2) {
            try {
                discountFlag = !JObject.isNull("discount_flag") ? JObject.getInt("discount_flag") : 0;
                totalItem = !JObject.isNull("total_item") ? JObject.getInt("total_item") : 0;
                // total_price is read with getLong, so a price beyond the int range of the count
                // fields still fits.
                totalPrice = !JObject.isNull("total_price") ? JObject.getLong("total_price") : 0;
                partnerViewUid = !JObject.isNull("partner_view_uid") ? JObject.getString("partner_view_uid") : null;
                textBuy = !JObject.isNull("text_buy") ? JObject.getString("text_buy") : null;
                // days defaults to 1 rather than 0; for example, {} under layout 2 yields days =
                // 1, totalItem = 0 and totalPrice = 0.
                days = !JObject.isNull("days") ? JObject.getInt("days") : 1;
                currency = !JObject.isNull("currency") ? JObject.getString("currency") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
