/*
 * Builds courier entries from JSON and arranges them in a list indexed by courier type.
 * parseCouriers sizes that list from the vehicle_type string array in the app resources, so the
 * resource and the JSON share one numbering. It fills the list through the JSONObject constructor.
 */
package app.model;

import android.content.Context;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Courier {
    public String name;
    public int courierType;
    public int avoidTolls;
    public String icon;
    public String operator;
    public String commission;

    public Courier(String name, int courierType){
        this.name = name;
        this.courierType = courierType;
    }

    public static ArrayList<Courier> parseCouriers(JSONArray ary, Context context){
        ArrayList<Courier> result = new ArrayList<>();
        // Slots are pre-filled with null so set() can place each courier at its type index; a type
        // with no courier in the JSON stays null, so readers must expect null entries.
        int vehicleTypeSize = context.getResources().getStringArray(R.array.vehicle_type).length;
        for(int i=0; i<vehicleTypeSize; i++){
            result.add(null);
        }
        for(int i=0; i<ary.length(); i++){
            try {
                Courier courier = new Courier(ary.getJSONObject(i), 0);
                // With three vehicle types, couriers of type 1 and 5 give [null, c1, null, c5]; a
                // second type-1 courier replaces the first, and out-of-range types are appended in
                // JSON order.
                if(courier.courierType < vehicleTypeSize){
                    result.set(courier.courierType, courier);
                } else {
                    result.add(courier);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public Courier(JSONObject obj, int type){
        // Only type 0 reads JSON; any other type leaves every field at its Java default, and a
        // failing getter keeps the fields already read.
        if(type == 0){
            try {
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.operator = obj.isNull("operator") ? null : obj.getString("operator");
                this.courierType = obj.isNull("courrier_type") ? 0 : obj.getInt("courrier_type");
                this.commission = obj.isNull("commission") ? null : obj.getString("commission");
                this.avoidTolls = obj.isNull("avoid_tolls") ? 0 : obj.getInt("avoid_tolls");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
