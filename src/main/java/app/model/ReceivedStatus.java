/*
 * Holds a unique id and a received value, both read as strings from JSON. Modes 0 and 1 read the
 * same two keys, and any other mode leaves both null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedStatus {
    public String uniqueId;
    /**
     * received keeps the raw string, or null when the key is absent or JSON null.
     */
    public String received;

    public ReceivedStatus(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                this.received = jsonObject.isNull("received") ? null : jsonObject.getString("received");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                this.received = jsonObject.isNull("received") ? null : jsonObject.getString("received");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
