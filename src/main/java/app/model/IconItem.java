/*
 * Holds an icon URL read from JSON; the no-argument constructor instead makes a placeholder marked
 * by defaultFlag 1, while the JSON constructor leaves defaultFlag at 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IconItem {
    public String iconUrl;
    public int defaultFlag;

    public IconItem(JSONObject JObject) {
        try {
            iconUrl = !JObject.isNull("icon") ? JObject.getString("icon") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public IconItem() {
        defaultFlag = 1;
    }
}
