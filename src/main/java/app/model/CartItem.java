/*
 * Reads one cart line in mode 0: the title, the quantity, and the price and line total, both kept
 * as strings exactly as sent.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CartItem {
    public String title;
    public int quantity;
    public String price;
    public String totalLine;

    public CartItem(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.title = jsonObject.isNull("title") ? null : jsonObject.getString("title");
                // quantity falls back to 0 when absent or null, and a value getInt cannot convert
                // throws and leaves price and totalLine null.
                this.quantity = jsonObject.isNull("quantity") ? 0 : jsonObject.getInt("quantity");
                this.price = jsonObject.isNull("price") ? null : jsonObject.getString("price");
                this.totalLine = jsonObject.isNull("total_line") ? null : jsonObject.getString("total_line");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
