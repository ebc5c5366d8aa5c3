/*
 * Turns JSON option entries into OptionItem objects holding view uid, description, value, label,
 * icon and an integer type. parseList builds each entry with layout 0. Layouts 0 and 1 read the
 * same keys and differ only in whether icon or label is read first. The empty constructor leaves
 * every field at its default.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionItem {
    public String uniqueId;
    public String viewUid;
    public String description;
    public String value;
    public String label;
    /**
     * type holds the option's own type from JSON, separate from the constructor's type argument,
     * which is why the constructor assigns it as this.type.
     */
    public int type;

    public String icon;
    public String footer;

    public OptionItem() {

    }

    public static ArrayList<OptionItem> parseList (JSONArray JItems) {
        ArrayList<OptionItem> list = new ArrayList<>();

        // An element that is not a JSON object is printed and skipped; an empty array returns an
        // empty list.
        for (int i = 0; i < JItems.length(); i++) {
            try {
                JSONObject object = JItems.getJSONObject(i);
                OptionItem obj = new OptionItem(object, 0);
                list.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * A layout other than 0 or 1 leaves every string null and type 0.
     */
    public OptionItem (JSONObject Jitem, int type) {
        if (type == 0) {
            try {
                // unique_id is read but not kept
                if (!Jitem.isNull("unique_id")) {
                    Jitem.getString("unique_id");
                }

                viewUid = !Jitem.isNull("view_uid") ? Jitem.getString("view_uid") : null;
                description = !Jitem.isNull("description") ? Jitem.getString("description") : null;
                value = !Jitem.isNull("value") ? Jitem.getString("value") : null;
                this.type = !Jitem.isNull("type") ? Jitem.getInt("type") : 0;
                icon = !Jitem.isNull("icon") ? Jitem.getString("icon") : null;
                // label is read after icon here, so an unreadable icon also leaves label null;
                // layout 1 reads label first.
                label = !Jitem.isNull("label") ? Jitem.getString("label") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                // unique_id is read but not kept
                if (!Jitem.isNull("unique_id")) {
                    Jitem.getString("unique_id");
                }

                viewUid = !Jitem.isNull("view_uid") ? Jitem.getString("view_uid") : null;
                description = !Jitem.isNull("description") ? Jitem.getString("description") : null;
                value = !Jitem.isNull("value") ? Jitem.getString("value") : null;
                this.type = !Jitem.isNull("type") ? Jitem.getInt("type") : 0;
                label = !Jitem.isNull("label") ? Jitem.getString("label") : null;
                icon = !Jitem.isNull("icon") ? Jitem.getString("icon") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
