/*
 * Reads a banner's view uid and title from JSON only when moduleType is 0; any other moduleType
 * leaves both null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem2 {
    public String viewUid;
    public String title;

    public BannerItem2(JSONObject JObject, int moduleType) {
        if (moduleType == 0) {
            try {
                viewUid = !JObject.isNull("view_uid") ? JObject.getString("view_uid") : null;
                title = !JObject.isNull("title") ? JObject.getString("title") : null;
                // image and type are read and discarded, but an unreadable value still throws and
                // is printed.
                if(!JObject.isNull("image")) JObject.getString("image");
                if(!JObject.isNull("type")) JObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
