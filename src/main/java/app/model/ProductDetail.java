/*
 * Parses product data from JSON in two shapes, chosen by the type argument. Type 0 is a full
 * detail with price, additional amount, total, descriptive text, tags and a payment code. Type 1
 * is a list entry with only title, icon and type. parseList builds type-1 entries from an array.
 * The two shapes read different keys, icons for type 0 and icon for type 1, so each object fills
 * only one of the two fields.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail {
    public int price;
    public int additional;
    public int total;
    public String info;
    public String membership;
    public int type;
    public String paymentCode;
    public String title;
    public String icons;
    public String icon;
    public String tags;
    public String importantInfo;
    public String warnings;
    public ProductDetail(JSONObject obj, int type){
        // One try covers both branches, so the first failing getter leaves all later fields at
        // their defaults. Any type other than 0 or 1 reads nothing.
        try {
            if(type == 0) {
                // price, additional and total are each read as given from the JSON; total is not
                // computed from the other two here.
                this.price = obj.isNull("price") ? 0 : obj.getInt("price");
                this.additional = obj.isNull("additional") ? 0 : obj.getInt("additional");
                this.total = obj.isNull("total") ? 0 : obj.getInt("total");
                this.info = obj.isNull("info") ? null : obj.getString("info");
                this.membership = obj.isNull("membership") ? null : obj.getString("membership");
                int purpose = obj.isNull("purpose") ? 0 : obj.getInt("purpose");
                // The type field holds the product's own type from the JSON and is separate from
                // the constructor's type argument, which only selects the shape to parse.
                this.type = obj.isNull("type") ? 0 : obj.getInt("type");
                this.paymentCode = obj.isNull("payment_code") ? null : obj.getString("payment_code");
                this.title = obj.isNull("title") ? null : obj.getString("title");
                String productCodes = obj.isNull("productCodes") ? null : obj.getString("productCodes");
                this.icons = obj.isNull("icons") ? null : obj.getString("icons");
                this.tags = obj.isNull("tags") ? null : obj.getString("tags");
                this.importantInfo = obj.isNull("important_info") ? null : obj.getString("important_info");
                this.warnings = obj.isNull("warnings") ? null : obj.getString("warnings");
                int feeAmount = obj.isNull("fee_amount") ? 0 : obj.getInt("fee_amount");
            } else if(type == 1){
                // title and type are shared with the detail shape, but icon is read from its own
                // key and icons stays null.
                this.title = obj.isNull("title") ? null : obj.getString("title");
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
                this.type = obj.isNull("type") ? 0 : obj.getInt("type");
                int id = obj.isNull("id") ? 0 : obj.getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Each element becomes a type-1 list entry, in array order. Non-object elements are logged and
     * skipped, so the list can be shorter than the array.
     */
    public static ArrayList<ProductDetail> parseList(JSONArray ary){
        ArrayList<ProductDetail> arrayList = new ArrayList<>();
        for(int i=0; i<ary.length(); i++){
            try {
                ProductDetail product = new ProductDetail(ary.getJSONObject(i), 1);
                arrayList.add(product);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
