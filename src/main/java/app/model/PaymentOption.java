/*
 * Reads a payment option's type, label, format and price from JSON; only the type-0 shape is
 * parsed.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOption {
    public String type;
    public String label;
    public String format;
    public int price;
    public PaymentOption(JSONObject obj, int type){
        if(type == 0){
            try {
                this.type = obj.isNull("type") ? null : obj.getString("type");
                this.label = obj.isNull("label") ? null : obj.getString("label");
                this.format = obj.isNull("format") ? null : obj.getString("format");
                // A null or missing price becomes 0, which cannot be told apart from a real zero
                // price.
                this.price = obj.isNull("price") ? 0 : obj.getInt("price");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
