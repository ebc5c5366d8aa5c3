/*
 * Describes a template with name, icon, sample and type read from JSON in mode 0, where missing
 * keys give null or 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Template {
    public String icon;
    public String name;
    public String sample;
    public int status;
    public int type;

    public Template() {
        // Only this no-argument constructor sets status to 1; the JSON constructor leaves it at 0.
        this.status = 1;
    }

    public Template(JSONObject obj, int type) {
        if (type == 0) {
            try {
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
                this.sample = obj.isNull("sample") ? null : obj.getString("sample");
                this.type = obj.isNull("type") ? 0 : obj.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
