package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount {
    public String username;
    public String name;
    public String email;
    public String id;
    public String vuid;

    public UserAccount(JSONObject JObject) {
        try {
            // A wrong type in unique_id or view_uid throws before username, name and email are
            // set, so all three stay null.
            if(!JObject.isNull("unique_id")) id = JObject.getString("unique_id");
            if(!JObject.isNull("view_uid")) vuid = JObject.getString("view_uid");
            username = !JObject.isNull("username") ? JObject.getString("username") : null;
            name = !JObject.isNull("name") ? JObject.getString("name") : null;
            email = !JObject.isNull("email") ? JObject.getString("email") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
