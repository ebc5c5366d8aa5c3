/*
 * Builds item variants from JSON in two shapes. parseListFull uses type 0, which includes
 * uniqueId, and parseList uses type 1, which reads the same keys except unique_id.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemVariant {
    public String uniqueId;
    public String viewUid;
    public String name;
    public int price;
    public int quantity;
    public int rank;

    /**
     * Keeps array order. Non-object elements are printed and skipped, so an empty or all-invalid
     * array yields an empty list.
     */
    public static ArrayList<ShopItemVariant> parseListFull(JSONArray data) {
        ArrayList<ShopItemVariant> list = new ArrayList<>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                list.add(new ShopItemVariant(data.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Same loop as parseListFull, but every variant's uniqueId stays null even if the JSON has
     * unique_id.
     */
    public static ArrayList<ShopItemVariant> parseList(JSONArray data) {
        ArrayList<ShopItemVariant> list = new ArrayList<>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                list.add(new ShopItemVariant(data.getJSONObject(i), 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Missing or JSON-null keys give null strings and 0 numbers. A JSONException is printed and
     * swallowed, keeping fields read before it. Any type other than 0 or 1 reads nothing.
     */
    public ShopItemVariant(JSONObject data, int type) {
        if(type == 0) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                viewUid = data.isNull("view_uid") ? null : data.getString("view_uid");
                name = data.isNull("name") ? null : data.getString("name");
                price = data.isNull("price") ? 0 : data.getInt("price");
                // quantity defaults to 0 here, unlike Voucher's 10000.
                quantity = data.isNull("quantity") ? 0 : data.getInt("quantity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                viewUid = data.isNull("view_uid") ? null : data.getString("view_uid");
                name = data.isNull("name") ? null : data.getString("name");
                price = data.isNull("price") ? 0 : data.getInt("price");
                quantity = data.isNull("quantity") ? 0 : data.getInt("quantity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
