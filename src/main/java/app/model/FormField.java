/*
 * Describes one form input, built either from a type and sequence number or from JSON in mode 0 or
 * mode 2. Mode 0 fills the identifier, label, hint, type, required, seq, params and uniqueFlag;
 * mode 2 fills only label, hint, type, required and params. Other modes leave the fields at Java
 * defaults. checkBoxes and view are never set here.
 */
package app.model;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FormField {
    public ArrayList<CheckBox> checkBoxes;
    public boolean enabled;
    public String hint;
    public String label;
    public String params;
    public int required;
    public int seq;
    public int type;
    public String uniqueId;
    public int uniqueFlag;
    public View view;

    public FormField(int type, int seq) {
        this.type = type;
        this.seq = seq;
        this.enabled = false;
    }

    public FormField(JSONObject obj, int type) {
        if (type == 0) {
            try {
                // form_unique_id is read and dropped; a value that cannot be read as a string
                // throws and leaves every later field at its default.
                if (!obj.isNull("form_unique_id")) obj.getString("form_unique_id");
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.label = obj.isNull("label") ? null : obj.getString("label");
                this.hint = obj.isNull("hint") ? null : obj.getString("hint");
                // Missing or null numbers become 0, so JSON without a required key yields required
                // 0.
                this.type = obj.isNull("type") ? 0 : obj.getInt("type");
                this.required = obj.isNull("required") ? 0 : obj.getInt("required");
                this.enabled = false;
                this.seq = obj.isNull("seq") ? 0 : obj.getInt("seq");
                this.params = obj.isNull("params") ? null : obj.getString("params");
                this.uniqueFlag = obj.isNull("unique_flag") ? 0 : obj.getInt("unique_flag");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                if (!obj.isNull("view_uid")) obj.getString("view_uid");
                this.label = obj.isNull("label") ? null : obj.getString("label");
                this.hint = obj.isNull("hint") ? null : obj.getString("hint");
                this.type = obj.isNull("type") ? 0 : obj.getInt("type");
                this.required = obj.isNull("required") ? 0 : obj.getInt("required");
                this.params = obj.isNull("params") ? null : obj.getString("params");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
