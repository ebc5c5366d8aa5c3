/*
 * Reads wallet totals from JSON: four integer amounts that default to 0 and two strings, fee and
 * blog, that default to null when a key is absent or JSON null. A value that cannot be read as its
 * type stops the remaining reads.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletSummary {
    public int threshold;
    public int total;
    public int balance;
    public int gmv;
    public String fee;
    public String blog;

    public WalletSummary(JSONObject JObject) {
        try {
            threshold = !JObject.isNull("threshold") ? JObject.getInt("threshold") : 0;
            total = !JObject.isNull("total") ? JObject.getInt("total") : 0;
            balance = !JObject.isNull("balance") ? JObject.getInt("balance") : 0;
            gmv = !JObject.isNull("gmv") ? JObject.getInt("gmv") : 0;
            // fee is kept as a string, not as a number like the amounts above.
            fee = !JObject.isNull("fee") ? JObject.getString("fee") : null;
            blog = !JObject.isNull("blog") ? JObject.getString("blog") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
