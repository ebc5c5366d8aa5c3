/*
 * Maps a slider entry's image and url from JSON, each null when missing, and parseList builds one
 * per array element. Elements that are not JSON objects are printed and skipped, so the list may
 * be shorter than the array.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderItem {
    public String image;
    public String url;

    public SliderItem(JSONObject obj) {
        try {
            this.image = obj.isNull("image") ? null : obj.getString("image");
            this.url = obj.isNull("url") ? null : obj.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<SliderItem> parseList(JSONArray data) {
        ArrayList<SliderItem> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                items.add(new SliderItem(data.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
