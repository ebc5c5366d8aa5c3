/*
 * Reads a news entry's image, title, url and creation_date from JSON, but only when type is 0.
 * view_uid and content are read without being kept, so a bad value there stops the parse and
 * leaves later fields null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {
    public String creationDate;
    public String image;
    public String title;
    public String url;

    public NewsItem(JSONObject obj, int type) {
        if (type == 0) {
            try {
                if (!obj.isNull("view_uid")) obj.getString("view_uid");
                this.image = obj.isNull("image") ? null : obj.getString("image");
                this.title = obj.isNull("title") ? null : obj.getString("title");
                this.url = obj.isNull("url") ? null : obj.getString("url");
                if (!obj.isNull("content")) obj.getString("content");
                this.creationDate = obj.isNull("creation_date") ? null : obj.getString("creation_date");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
