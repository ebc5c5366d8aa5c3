/*
 * Parses product variants from JSON in two shapes. parseDetailList uses type 0, which reads the
 * id, view id, name, price, required flag, maximum quantity and region exclusion. parseSummaryList
 * uses type 1, which skips the id and region and also records basePrice and a normalized
 * isRequired flag. Both shapes default maxQty to 1 rather than 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductVariant {
    public String uniqueId;
    public String viewUid;
    public String name;
    public int price;
    public int required;
    public int maxQty;
    public int excludeRegion;
    public int isRequired;
    public int basePrice;
    public ProductVariant(JSONObject obj, int type){
        // Any type other than 0 or 1 reads nothing and leaves all fields at their defaults.
        if(type == 0){
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.viewUid = obj.isNull("view_uid") ? null : obj.getString("view_uid");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.price = obj.isNull("price") ? 0 : obj.getInt("price");
                this.required = obj.isNull("required") ? 0 : obj.getInt("required");
                // A missing or null max_qty becomes 1, so a variant with no limit in the JSON can
                // still be picked once.
                this.maxQty = obj.isNull("max_qty") ? 1 : obj.getInt("max_qty");
                this.excludeRegion = obj.isNull("exclude_region") ? 0 : obj.getInt("exclude_region");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                this.viewUid = obj.isNull("view_uid") ? null : obj.getString("view_uid");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                // The assignment inside the expression sets basePrice and price to the same value,
                // so a price of 15000 gives both fields 15000. When price is null, price becomes 0
                // and basePrice keeps its default of 0.
                this.price = obj.isNull("price") ? 0 : (this.basePrice = obj.getInt("price"));
                this.required = obj.isNull("required") ? 0 : obj.getInt("required");
                this.maxQty = obj.isNull("max_qty") ? 1 : obj.getInt("max_qty");
                // isRequired is 1 only when required is exactly 1. For example, required 2 gives
                // isRequired 0. If any earlier read fails, this line is not reached and isRequired
                // stays 0.
                this.isRequired = (this.required == 1) ? 1 : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds type-1 variants in array order. Elements that are not objects are logged and skipped.
     */
    public static ArrayList<ProductVariant> parseSummaryList(JSONArray ary){
        ArrayList<ProductVariant> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                ProductVariant variant = new ProductVariant(ary.getJSONObject(i), 1);
                arrayList.add(variant);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * This is the same loop as parseSummaryList but builds type-0 variants, so uniqueId and
     * excludeRegion are filled and basePrice and isRequired stay 0.
     */
    public static ArrayList<ProductVariant> parseDetailList(JSONArray ary){
        ArrayList<ProductVariant> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                ProductVariant variant = new ProductVariant(ary.getJSONObject(i), 0);
                arrayList.add(variant);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
