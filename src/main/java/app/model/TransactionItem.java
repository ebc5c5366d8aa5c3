/*
 * Reads a transaction's date, note, amount, currency and username from JSON when status is 2, and
 * appendParsed adds one item per array element to a list the caller supplies.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionItem {
    /**
     * Read with getLong, so amounts beyond the int range are kept; missing or null gives 0.
     */
    public long amount;
    public String creationDate;
    public String currency;
    public String note;
    public String username;

    public TransactionItem(JSONObject object, int status) {
        if (status == 2) {
            try {
                this.creationDate = object.isNull("creation_date") ? null : object.getString("creation_date");
                this.note = object.isNull("note") ? null : object.getString("note");
                // category is read and dropped; a non-numeric value throws and leaves amount,
                // currency and username unset.
                if (!object.isNull("category")) object.getInt("category");
                this.amount = object.isNull("amount") ? 0 : object.getLong("amount");
                this.currency = object.isNull("currency") ? null : object.getString("currency");
                this.username = object.isNull("username") ? null : object.getString("username");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends to the given list and returns that same list, so existing entries stay in front;
     * elements that are not JSON objects are skipped.
     */
    public static ArrayList<TransactionItem> appendParsed(JSONArray data, ArrayList<TransactionItem> transactionItems) {
        for (int i = 0; i < data.length(); i++) {
            try {
                transactionItems.add(new TransactionItem(data.getJSONObject(i), 2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transactionItems;
    }
}
