/*
 * Turns a JSON object into a listing record, and the integer table code picks which keys are read.
 * Code 0 reads name, icon, description, coordinates, main address, address and list id. Code 1
 * reads only the id and title. Code 2 reads code 0's fields plus the list name. Absent or
 * JSON-null keys become null, or 0.0 for coordinates, or 0 for mainAddress. Fields that a code
 * does not read keep their Java defaults, so callers must know which code built an instance.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Listing {
    public String uniqueId;
    public String name;
    public String icon;
    public String description;
    /**
     * These are boxed, so they can hold null. Only codes 0 and 2 assign them, so after code 1 (or
     * an unknown code) both stay null, and unboxing them throws NullPointerException.
     */
    public Double lat;
    public Double lng;
    /**
     * Integer read from main_address, and 0 when that key is absent or JSON null.
     */
    public int mainAddress;
    public String address;
    /**
     * Assigned only by code 2.
     */
    public String listName;
    public String listUniqueId;
    /**
     * Assigned only by code 1; codes 0 and 2 leave it null.
     */
    public String title;

    // table selects which set of keys is read from the JSON object
    public Listing(JSONObject json, int table) {
        // In org.json, isNull is true both for an absent key and for an explicit JSON null. Each
        // check below therefore sends either case to the default before the typed getter runs.
        try {
            if (table == 0) {
                if(!json.isNull("unique_id")) {
                    uniqueId = json.getString("unique_id");
                } else {
                    uniqueId = null;
                }

                if (!json.isNull("view_uid")) {
                    String viewUid = json.getString("view_uid");
                }

                if(!json.isNull("name")) {
                    name = json.getString("name");
                } else {
                    name = null;
                }
                if(!json.isNull("icon")) {
                    icon = json.getString("icon");
                } else {
                    icon = null;
                }
                if(!json.isNull("description")) {
                    description = json.getString("description");
                } else {
                    description = null;
                }
                // A missing latitude or longitude becomes 0.0, not null. Under codes 0 and 2, a
                // record with no coordinates looks the same as one at the point 0,0.
                if(!json.isNull("lat")){
                    lat = json.getDouble("lat");
                }else{
                    lat = 0.0;
                }
                if(!json.isNull("lng")){
                    lng = json.getDouble("lng");
                }else{
                    lng = 0.0;
                }
                if(!json.isNull("main_address")) {
                    mainAddress = json.getInt("main_address");
                } else {
                    mainAddress = 0;
                }

                if (!json.isNull("component_unique_id")) {
                    String componentUniqueId = json.getString("component_unique_id");
                }

                if (!json.isNull("component_view_uid")) {
                    String componentViewUid = json.getString("component_view_uid");
                }

                if(!json.isNull("list_unique_id")) {
                    listUniqueId = json.getString("list_unique_id");
                } else {
                    listUniqueId = null;
                }

                if (!json.isNull("list_view_uid")) {
                    String listViewUid = json.getString("list_view_uid");
                }

                if(!json.isNull("address")) {
                    address = json.getString("address");
                } else {
                    address = null;
                }
            } else if (table == 1) {
                if(!json.isNull("unique_id")) {
                    uniqueId = json.getString("unique_id");
                } else {
                    uniqueId = null;
                }
                if (!json.isNull("view_uid")) {
                    String viewUid = json.getString("view_uid");
                }
                if(!json.isNull("title")) {
                    title = json.getString("title");
                } else {
                    title = null;
                }

                if (!json.isNull("image")) {
                    String image = json.getString("image");
                }

                if (!json.isNull("content")) {
                    String content = json.getString("content");
                }

                if (!json.isNull("status")) {
                    int status = json.getInt("status");
                }

                if (!json.isNull("type")) {
                    int type = json.getInt("type");
                }

                if (!json.isNull("currency")) {
                    String currency = json.getString("currency");
                }

                if (!json.isNull("premium_flag")) {
                    int premiumFlag = json.getInt("premium_flag");
                }

                if (!json.isNull("platinum_flag")) {
                    int platinumFlag = json.getInt("platinum_flag");
                }
            } else if (table == 2) {
                if(!json.isNull("unique_id")) {
                    uniqueId = json.getString("unique_id");
                } else {
                    uniqueId = null;
                }

                if (!json.isNull("view_uid")) {
                    String viewUid = json.getString("view_uid");
                }

                if(!json.isNull("name")) {
                    name = json.getString("name");
                } else {
                    name = null;
                }

                if(!json.isNull("icon")) {
                    icon = json.getString("icon");
                } else {
                    icon = null;
                }

                if(!json.isNull("description")) {
                    description = json.getString("description");
                } else {
                    description = null;
                }

                if(!json.isNull("address")) {
                    address = json.getString("address");
                } else {
                    address = null;
                }

                if(!json.isNull("lat")){
                    lat = json.getDouble("lat");
                }else{
                    lat = 0.0;
                }
                if(!json.isNull("lng")){
                    lng = json.getDouble("lng");
                }else{
                    lng = 0.0;
                }

                if(!json.isNull("main_address")) {
                    mainAddress = json.getInt("main_address");
                } else {
                    mainAddress = 0;
                }

                if (!json.isNull("component_unique_id")) {
                    String componentUniqueId = json.getString("component_unique_id");
                }

                if (!json.isNull("component_view_uid")) {
                    String componentViewUid = json.getString("component_view_uid");
                }

                if(!json.isNull("list_name")) {
                    listName = json.getString("list_name");
                } else {
                    listName = null;
                }

                if(!json.isNull("list_unique_id")) {
                    listUniqueId = json.getString("list_unique_id");
                } else {
                    listUniqueId = null;
                }

                if (!json.isNull("list_view_uid")) {
                    String listViewUid = json.getString("list_view_uid");
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
