/*
 * Parses product summaries, each a name with a list of image strings, and parseList maps an array
 * of JSON objects to mode 0 summaries.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSummary {
    public String name;
    public ArrayList<String> images;

    public ProductSummary(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                // name and images are both required: a missing key throws before the list is
                // created, so images stays null.
                this.name = jsonObject.getString("name");
                JSONArray jsonArray = jsonObject.getJSONArray("images");
                this.images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // An element that cannot be read as a string is printed and skipped, so
                        // the list can be shorter than the array.
                        images.add(jsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps array order and skips any element that is not an object.
     */
    public static ArrayList<ProductSummary> parseList(JSONArray jsonArray) {
        ArrayList<ProductSummary> productSummaryArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                productSummaryArrayList.add(new ProductSummary(jsonArray.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return productSummaryArrayList;
    }
}
