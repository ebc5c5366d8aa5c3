/*
 * Reads a JSON object into an int key and string value, using 0 and null when either is absent or
 * JSON null, and prints any parse error instead of throwing it.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueItem {
    public String value;
    public int key;

    public KeyValueItem(JSONObject jKeyValueItem) {

            try {
                value = jKeyValueItem.isNull("value") ? null : jKeyValueItem.getString("value");
                key = jKeyValueItem.isNull("key") ? 0 : jKeyValueItem.getInt("key");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
}
