/*
 * Copies seven optional keys of one JSON object into public fields, with 0 for absent or null
 * integers and null for absent or null strings.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldConfig {
    public FieldConfig(JSONObject jsonObject) {
        // A value of the wrong type throws, and every field after it, in this order, keeps its
        // Java default.
        try {
            this.category = jsonObject.isNull("category") ? 0 : jsonObject.getInt("category");
            this.name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
            this.image = jsonObject.isNull("image") ? null : jsonObject.getString("image");
            this.column = jsonObject.isNull("column") ? 0 : jsonObject.getInt("column");
            this.input = jsonObject.isNull("input") ? 0 : jsonObject.getInt("input");
            this.label = jsonObject.isNull("label") ? null : jsonObject.getString("label");
            this.code = jsonObject.isNull("code") ? null : jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int category;
    public String name;
    public String image;
    public int column;
    public int input;
    public String label;
    public String code;
}
