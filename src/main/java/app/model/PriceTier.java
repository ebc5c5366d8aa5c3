/*
 * Parses price tiers, each pairing a greater-than threshold with a price. There are two JSON
 * shapes. parseDetailList uses type 0, which also reads unique_id, while parseSummaryList uses
 * type 1, which reads only the threshold and price.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceTier {
    public String uniqueId;
    public int greaterThan;
    public int price;
    /**
     * Any type other than 0 or 1 leaves uniqueId null and both numbers at 0.
     */
    public PriceTier(JSONObject obj, int type){
        if(type == 0){
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                String viewUid = obj.isNull("view_uid") ? null : obj.getString("view_uid");
                // greater_than and price become 0 when null or missing, so a missing threshold
                // reads as a tier starting at 0.
                this.greaterThan = obj.isNull("greater_than") ? 0 : obj.getInt("greater_than");
                this.price = obj.isNull("price") ? 0 : obj.getInt("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                // The type-1 shape never sets uniqueId, so tiers from parseSummaryList always have
                // a null id.
                this.greaterThan = obj.isNull("greater_than") ? 0 : obj.getInt("greater_than");
                this.price = obj.isNull("price") ? 0 : obj.getInt("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list keeps the array's order. Elements that are not objects are logged and skipped, so
     * the list can be shorter than the array.
     */
    public static ArrayList<PriceTier> parseSummaryList(JSONArray ary){
        ArrayList<PriceTier> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                PriceTier variant = new PriceTier(ary.getJSONObject(i), 1);
                arrayList.add(variant);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * This is the same loop as parseSummaryList but builds type-0 tiers, so uniqueId is filled
     * when the JSON has it.
     */
    public static ArrayList<PriceTier> parseDetailList(JSONArray ary){
        ArrayList<PriceTier> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                PriceTier variant = new PriceTier(ary.getJSONObject(i), 0);
                arrayList.add(variant);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
