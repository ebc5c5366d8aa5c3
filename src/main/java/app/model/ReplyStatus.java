/*
 * Holds a unique id and a reply string read from JSON. Modes 0 and 1 read the same keys, and other
 * modes leave both fields null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyStatus {
    public String uniqueId;
    public String reply;

    public ReplyStatus(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                // reply is null when the key is absent or JSON null, so a null reply cannot be
                // told apart from a missing key.
                this.reply = jsonObject.isNull("reply") ? null : jsonObject.getString("reply");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                this.reply = jsonObject.isNull("reply") ? null : jsonObject.getString("reply");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
