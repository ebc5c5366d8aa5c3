/*
 * Turns an array of manifest entries into objects holding description, date and time strings.
 * parseList builds each entry with type 0, the only type the constructor reads, and any other type
 * leaves all three fields null.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifestEntry {
    public String description;
    public String date;
    public String time;

    public static ArrayList<ManifestEntry> parseList (JSONArray JItems) {
        ArrayList<ManifestEntry> list = new ArrayList<>();

        // An element that is not a JSON object is printed and skipped; an empty array returns an
        // empty list.
        for (int i = 0; i < JItems.length(); i++) {
            try {
                JSONObject Jitem = JItems.getJSONObject(i);
                ManifestEntry entry = new ManifestEntry(Jitem, 0);
                list.add(entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public ManifestEntry (JSONObject Jitem, int type) {
        if (type == 0) {
            try {
                description = !Jitem.isNull("manifest_description") ? Jitem.getString("manifest_description") : null;
                date = !Jitem.isNull("manifest_date") ? Jitem.getString("manifest_date") : null;
                // An absent or null key gives a null string rather than an empty one.
                time = !Jitem.isNull("manifest_time") ? Jitem.getString("manifest_time") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
