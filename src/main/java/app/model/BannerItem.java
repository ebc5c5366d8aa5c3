/*
 * Reads a banner's image, type, text and attr1 from JSON. image and type are required: if either
 * is absent the JSONException is printed and every field read after it stays null or 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem {
    public String image;
    public String attr1;
    public String text;
    public int type;

    public BannerItem(JSONObject obj) {
        try {
            this.image = obj.getString("image");
            this.type = obj.getInt("type");
            this.text = obj.isNull("text") ? null : obj.getString("text");
            this.attr1 = obj.isNull("attr1") ? null : obj.getString("attr1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
