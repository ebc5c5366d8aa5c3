/*
 * Turns JSON city entries into CityOption objects: parseList walks an array and constructs one
 * object per element, and its one-argument form uses moduleType 1. Type 1 reads city id, city name
 * and province name. Types 2 and 3 read the same keys: id, city id, adjustment and city name.
 * Integer fields default to 0 and strings to null when a key is absent or JSON null.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityOption {
    public int id;
    public int cityId;
    public int adjustment;
    public String cityName;
    public String provinceName;

    /**
     * Delegates with moduleType 1, the city-and-province layout.
     */
    public static ArrayList<CityOption> parseList (JSONArray JItems) {
        return parseList(JItems, 1);
    }

    /** The elements parsed as the given moduleType (2: a list's region prices, with id and adjustment). */
    public static ArrayList<CityOption> parseList (JSONArray JItems, int moduleType) {
        ArrayList<CityOption> list = new ArrayList<>();

        // An element that is not an object is printed and skipped, so the list can be shorter than
        // JItems. A failed field read is caught inside the constructor, and that partly filled
        // object is still added; an empty array gives an empty list.
        for (int i = 0; i < JItems.length(); i++) {
            try {
                JSONObject Jitem = JItems.getJSONObject(i);
                CityOption obj = new CityOption(Jitem, moduleType);
                list.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * A moduleType other than 1, 2 or 3 leaves every field at 0 or null.
     */
    public CityOption(JSONObject JItem, int moduleType) {
        if (moduleType == 1) {
            try {
                cityId = !JItem.isNull("city_id") ? JItem.getInt("city_id") : 0;
                // province_id and postal_code are read and discarded, yet an unreadable value
                // still stops the branch, leaving cityName or provinceName null.
                if(!JItem.isNull("province_id")) JItem.getInt("province_id");
                cityName = !JItem.isNull("city_name") ? JItem.getString("city_name") : null;
                if(!JItem.isNull("postal_code")) JItem.getString("postal_code");
                provinceName = !JItem.isNull("province_name") ? JItem.getString("province_name") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (moduleType == 2) {
            try {
                id = !JItem.isNull("id") ? JItem.getInt("id") : 0;
                if(!JItem.isNull("list_id")) JItem.getInt("list_id");
                cityId = !JItem.isNull("city_id") ? JItem.getInt("city_id") : 0;
                adjustment = !JItem.isNull("adjustment") ? JItem.getInt("adjustment") : 0;
                if(!JItem.isNull("title")) JItem.getString("title");
                cityName = !JItem.isNull("city_name") ? JItem.getString("city_name") : null;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (moduleType == 3) {
            try {
                id = !JItem.isNull("id") ? JItem.getInt("id") : 0;
                if(!JItem.isNull("list_id")) JItem.getInt("list_id");
                cityId = !JItem.isNull("city_id") ? JItem.getInt("city_id") : 0;
                adjustment = !JItem.isNull("adjustment") ? JItem.getInt("adjustment") : 0;
                if(!JItem.isNull("title")) JItem.getString("title");
                cityName = !JItem.isNull("city_name") ? JItem.getString("city_name") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
