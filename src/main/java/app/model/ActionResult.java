/*
 * Builds an action result from a JSON object by reading title, type and params_type, and every
 * absent or JSON null key falls back to null or 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionResult {
    public String title;
    public int type;
    public int paramsType;


    public ActionResult(JSONObject jsonObject) {
        // A value that cannot be converted stops parsing at that key, so fields read earlier keep
        // their values and later ones stay null or 0.
        try {
            this.title = jsonObject.isNull("title") ? null : jsonObject.getString("title");
            boolean success = jsonObject.isNull("success") ? false : jsonObject.getBoolean("success");
            this.type = jsonObject.isNull("type") ? 0 : jsonObject.getInt("type");
            this.paramsType = jsonObject.isNull("params_type") ? 0 : jsonObject.getInt("params_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
