/*
 * Builds a label and price pair from a JSON object when the table code is 0. The price is kept as
 * text, and absent or JSON-null keys become null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelPrice {
    public String label;
    public String price;

    public LabelPrice(JSONObject json, int table) {
        try {
            if (table == 0) {
                if(!json.isNull("label")) {
                    label = json.getString("label");
                } else {
                    label = null;
                }
                if(!json.isNull("price")) {
                    price = json.getString("price");
                } else {
                    price = null;
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
