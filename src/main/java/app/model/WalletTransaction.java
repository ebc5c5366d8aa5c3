/*
 * Builds a wallet entry from JSON in one of three layouts chosen by itemType, then reads account
 * name and number from an optional nested bank object. Layout 0 reads date, category, label,
 * amount and the two label texts; 1 reads the first four of these; 2 reads total, expiring days,
 * expired date and confirmation code. One try wraps everything, so a read failure in a layout
 * branch also skips the bank fields.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTransaction {
    public String transactionDate;
    public String category;
    public String label;
    public String labelCategory;
    public String labelDescription;
    public int amount;

    public String accountName;
    public String accountNumber;
    public String expiredDate;
    public int confirmationCode;
    public int total;
    public int expiringDays;

    public WalletTransaction(JSONObject JObject, int itemType) {
        try {
            if (itemType == 0) {
                transactionDate = !JObject.isNull("transaction_date") ? JObject.getString("transaction_date") : null;
                category = !JObject.isNull("category") ? JObject.getString("category") : null;
                label = !JObject.isNull("label") ? JObject.getString("label") : null;
                amount = !JObject.isNull("amount") ? JObject.getInt("amount") : 0;
                labelCategory = !JObject.isNull("label_category") ? JObject.getString("label_category") : null;
                labelDescription = !JObject.isNull("label_description") ? JObject.getString("label_description") : null;
            } else if (itemType == 1) {
                transactionDate = !JObject.isNull("transaction_date") ? JObject.getString("transaction_date") : null;
                category = !JObject.isNull("category") ? JObject.getString("category") : null;
                label = !JObject.isNull("label") ? JObject.getString("label") : null;
                amount = !JObject.isNull("amount") ? JObject.getInt("amount") : 0;
            } else if (itemType == 2) {
                // unique_id is read and discarded, but an unreadable value still throws and skips
                // every field after it, including the bank fields.
                if(!JObject.isNull("unique_id")) JObject.getString("unique_id");
                total = !JObject.isNull("total") ? JObject.getInt("total") : 0;
                expiringDays = !JObject.isNull("expiring_days") ? JObject.getInt("expiring_days") : 0;
                expiredDate = !JObject.isNull("expired_date") ? JObject.getString("expired_date") : null;
                // A missing or null confirmation_code gives 0, the same value as a code of 0.
                confirmationCode = !JObject.isNull("confirmation_code") ? JObject.getInt("confirmation_code") : 0;
            }

            // The bank block runs for every itemType, including values other than 0 to 2; a
            // missing or null bank leaves both account fields null.
            if(!JObject.isNull("bank")) {
                JSONObject JBank = JObject.getJSONObject("bank");
                accountName = !JBank.isNull("account_name") ? JBank.getString("account_name") : null;
                accountNumber = !JBank.isNull("account_number") ? JBank.getString("account_number") : null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
