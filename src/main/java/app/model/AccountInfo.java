/*
 * Builds an account record from a JSON object. It copies username and creation date only when the
 * table code is 0, and absent or JSON-null keys become null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
    public String username;
    public String creationDate;

    /**
     * Any table code other than 0 skips both reads, so both fields stay null. A JSONException is
     * printed, and any field not yet assigned keeps its Java default.
     */
    public AccountInfo(JSONObject json, int table) {
        try {
            if (table == 0) {
                if(!json.isNull("username")) {
                    username = json.getString("username");
                } else {
                    username = null;
                }
                if(!json.isNull("creation_date")) {
                    creationDate = json.getString("creation_date");
                } else {
                    creationDate = null;
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
