/*
 * Parses a screen section from JSON in three modes. Mode 0 reads a container with
 * plugin_segment_flag, num_max and a segments array, each segment parsed in mode 1 through
 * parseList. Mode 1 reads a segment's identity, colors and an optional metas object that may hold
 * a nested ScreenComponent. Mode 2 reads a header's category, title, desc and icon and is used by
 * parseHeaderList. Fields outside the chosen mode stay null or 0, and a JSONException is printed
 * and leaves fields after the failing key unset.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionItem {
    public String name;
    public int pluginSegmentFlag;

    public String uniqueId;
    public String title;
    public String description;
    public String icon;

    public int numMax;
    public int hideTitle;

    public String componentId;
    public String colorText;
    public String style;
    public String colorBackground;
    public String colorButton;
    public String colorTextButton;

    /**
     * Set only in mode 1, when metas holds a non-null component.
     */
    public ScreenComponent component;
    /**
     * Set only in mode 0; stays null when segments is missing or not an array.
     */
    public ArrayList<SectionItem> segments;
    public int category;

    public SectionItem(JSONObject obj, int type) {
        if (type == 0) {
            try {
                this.pluginSegmentFlag = obj.isNull("plugin_segment_flag") ? 0 : obj.getInt("plugin_segment_flag");
                this.numMax = obj.isNull("num_max") ? 0 : obj.getInt("num_max");
                // getJSONArray throws when segments is missing or not an array, leaving segments
                // null rather than an empty list.
                this.segments = parseList(obj.getJSONArray("segments"));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (type == 1) {
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.category = obj.isNull("category") ? 0 : obj.getInt("category");
                // seq is read but not kept; a non-numeric value throws and skips every later key,
                // including metas.
                if (!obj.isNull("seq")) obj.getInt("seq");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.hideTitle = obj.isNull("hide_title") ? 0 : obj.getInt("hide_title");
                this.colorBackground = obj.isNull("color_background") ? null : obj.getString("color_background");
                this.colorText = obj.isNull("color_text") ? null : obj.getString("color_text");

                // metas is optional; without it componentId, style and both button colors stay
                // null.
                if (!obj.isNull("metas")) {
                    JSONObject metas = obj.getJSONObject("metas");
                    this.componentId = metas.isNull("component_id") ? null : metas.getString("component_id");
                    this.colorButton = metas.isNull("color_button") ? null : metas.getString("color_button");
                    this.style = metas.isNull("style") ? null : metas.getString("style");
                    if (!metas.isNull("link")) metas.getString("link");
                    if (!metas.isNull("description")) metas.getString("description");
                    this.colorTextButton = metas.isNull("color_text_button") ? null : metas.getString("color_text_button");
                    // Built from the nested component object with mode 14.
                    if (!metas.isNull("component")) this.component = new ScreenComponent(metas.getJSONObject("component"), 14);
                }

                if (!obj.isNull("creation_date")) obj.getString("creation_date");
                if (!obj.isNull("last_update_date")) obj.getString("last_update_date");
                if (!obj.isNull("status")) obj.getInt("status");
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (type == 2) {
            try {
                this.category = obj.isNull("category") ? 0 : obj.getInt("category");
                this.title = obj.isNull("title") ? null : obj.getString("title");
                // The JSON key desc fills description.
                this.description = obj.isNull("desc") ? null : obj.getString("desc");
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements that are not JSON objects are printed and skipped; each kept element is a mode 1
     * segment.
     */
    public static ArrayList<SectionItem> parseList(JSONArray data) {
        ArrayList<SectionItem> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                list.add(new SectionItem(data.getJSONObject(i), 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Same loop as parseList, but each element is built in mode 2.
     */
    public static ArrayList<SectionItem> parseHeaderList(JSONArray data) {
        ArrayList<SectionItem> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                list.add(new SectionItem(data.getJSONObject(i), 2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
