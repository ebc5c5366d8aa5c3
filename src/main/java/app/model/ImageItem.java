/*
 * Holds an image URL and unique id read from JSON, or, through the no-argument constructor, a
 * placeholder with defaultFlag 1.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageItem {
    public String imageUrl;
    public String uniqueId;
    public int defaultFlag;

    public ImageItem(JSONObject JObject) {
        try {
            // These reads have no null checks, so a missing key throws; for example, a missing seq
            // leaves uniqueId null.
            imageUrl = JObject.getString("image");
            // app_id and seq are required but not kept
            JObject.getInt("app_id");
            JObject.getInt("seq");
            uniqueId = JObject.getString("unique_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ImageItem() {
        defaultFlag = 1;
    }
}
