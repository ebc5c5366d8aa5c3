/*
 * Reads name, icon, publisher, sample and type from JSON only when the constructor's type argument
 * is 0; any other argument leaves all fields null or 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleItem {
    public String name;
    public String icon;
    public String publisher;
    public String sample;
    public int type;
    public SampleItem(JSONObject data, int type) {
        if(type == 0) {
            try {
                name = data.isNull("name") ? null : data.getString("name");
                icon = data.isNull("icon") ? null : data.getString("icon");
                publisher = data.isNull("publisher") ? null : data.getString("publisher");
                sample = data.isNull("sample") ? null : data.getString("sample");
                // this.type holds the record's own "type" key, not the argument that chose the
                // branch.
                this.type = data.isNull("type") ? 0 : data.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
