/*
 * Parses places from JSON, each with display text, an icon and coordinates. parseList turns a JSON
 * array into a list by running the type-0 constructor on each element in order.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPlace {
    public String listViewUid;
    public String description;
    public String name;
    public String icon;
    public String address;
    public int mainAddress;
    public double lat;
    public double lng;
    /**
     * Only type 0 reads JSON; any other type leaves all fields null or zero.
     */
    public MapPlace(JSONObject obj, int type){
        if(type == 0){
            try {
                String viewUid = obj.isNull("view_uid") ? null : obj.getString("view_uid");
                this.description = obj.isNull("description") ? null : obj.getString("description");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
                this.address = obj.isNull("address") ? null : obj.getString("address");
                this.listViewUid = obj.isNull("list_view_uid") ? null : obj.getString("list_view_uid");
                // Null or missing values become 0, for both mainAddress and the coordinates below.
                this.mainAddress = obj.isNull("main_address") ? 0 : obj.getInt("main_address");
                // A missing lat or lng becomes 0, so an absent position reads as latitude 0,
                // longitude 0 and looks like a real point.
                this.lat = obj.isNull("lat") ? 0 : obj.getDouble("lat");
                this.lng = obj.isNull("lng") ? 0 : obj.getDouble("lng");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result keeps the array's order. Elements that are not JSON objects are logged and
     * skipped, so the list can be shorter than the array.
     */
    public static ArrayList<MapPlace> parseList(JSONArray ary){
        ArrayList<MapPlace> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                MapPlace place = new MapPlace(ary.getJSONObject(i), 0);
                arrayList.add(place);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
