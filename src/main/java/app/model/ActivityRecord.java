/*
 * Builds one activity record from a JSON object, reading a different set of keys depending on
 * totalPayload: 1 reads id, user name and creation date; 2 adds the nested data object; 3 adds
 * order unique id and order number; 4 reads only id and data. Any other value leaves every field
 * null. A key that is absent or JSON null leaves its field null. A value that cannot be read as
 * the requested type throws JSONException, which is printed, and the rest of that branch is
 * skipped.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRecord {
    public String id;
    public String userName;
    public String creationDate;

    public JSONObject data;

    public String orderUniqueId;
    public String orderNo;

    public ActivityRecord(JSONObject JObject, int totalPayload) {
        try {
            if (totalPayload == 1) {
                id = !JObject.isNull("_id") ? JObject.getString("_id") : null;

                // user is a nested object and only its name is kept; if getJSONObject fails here,
                // creationDate and the fields after it stay null.
                if (!JObject.isNull("user")) {
                    JSONObject JUser = JObject.getJSONObject("user");
                    userName = !JUser.isNull("name") ? JUser.getString("name") : null;
                }

                creationDate = !JObject.isNull("creation_date") ? JObject.getString("creation_date") : null;
            } else if (totalPayload == 2) {
                id = !JObject.isNull("_id") ? JObject.getString("_id") : null;

                if (!JObject.isNull("user")) {
                    JSONObject JUser = JObject.getJSONObject("user");
                    userName = !JUser.isNull("name") ? JUser.getString("name") : null;
                }

                data = !JObject.isNull("data") ? JObject.getJSONObject("data") : null;
                creationDate = !JObject.isNull("creation_date") ? JObject.getString("creation_date") : null;
            } else if (totalPayload == 4) {
                id = !JObject.isNull("_id") ? JObject.getString("_id") : null;
                data = !JObject.isNull("data") ? JObject.getJSONObject("data") : null;
            } else if (totalPayload == 3) {
                id = !JObject.isNull("_id") ? JObject.getString("_id") : null;
                creationDate = !JObject.isNull("creation_date") ? JObject.getString("creation_date") : null;

                orderUniqueId = !JObject.isNull("order_unique_id") ? JObject.getString("order_unique_id") : null;
                orderNo = !JObject.isNull("order_order_no") ? JObject.getString("order_order_no") : null;

                if (!JObject.isNull("user")) {
                    JSONObject JUser = JObject.getJSONObject("user");
                    userName = !JUser.isNull("name") ? JUser.getString("name") : null;
                }
            }
        } catch (JSONException e) {
            // Fields set before the failing read keep their values, so a record can be partly
            // filled.
            e.printStackTrace();
        }
    }
}
