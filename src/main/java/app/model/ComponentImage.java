/*
 * Holds image links with their identifiers, filled from JSON in one of three modes. parseImageList
 * builds each element in mode 0 and parseComponentList in mode 2. Modes 0 and 1 read the same keys
 * and fill uniqueId, image and componentUniqueId, while mode 2 fills image and componentViewUid.
 * Any other mode, and the no-argument constructor, leave every field null.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentImage {
    public String image;
    public String componentUniqueId;
    public String componentViewUid;
    public String uniqueId;
    public String viewUid;

    /**
     * Leaves every field null; the fields are public and can be set afterwards.
     */
    public ComponentImage() {
    }

    /**
     * Elements that are not JSON objects are printed and dropped, so the list can be shorter than
     * the array.
     */
    public static ArrayList<ComponentImage> parseComponentList(JSONArray array) {
        ArrayList<ComponentImage> components = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                components.add(new ComponentImage(array.getJSONObject(i), 2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return components;
    }

    public static ArrayList<ComponentImage> parseImageList(JSONArray data) {
        ArrayList<ComponentImage> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                items.add(new ComponentImage(data.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    public ComponentImage(JSONObject obj, int type) {
        if (type == 0) {
            try {
                // view_uid is read but not kept; a value that cannot be read as a string throws
                // and leaves the later fields null.
                if (!obj.isNull("view_uid")) obj.getString("view_uid");
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.image = obj.isNull("image") ? null : obj.getString("image");
                this.componentUniqueId = obj.isNull("component_unique_id") ? null : obj.getString("component_unique_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                if (!obj.isNull("view_uid")) obj.getString("view_uid");
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.image = obj.isNull("image") ? null : obj.getString("image");
                this.componentUniqueId = obj.isNull("component_unique_id") ? null : obj.getString("component_unique_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            // Mode 2 never sets uniqueId, viewUid or componentUniqueId.
            try {
                if (!obj.isNull("view_uid")) obj.getString("view_uid");
                this.image = obj.isNull("image") ? null : obj.getString("image");
                this.componentViewUid = obj.isNull("component_view_uid") ? null : obj.getString("component_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
