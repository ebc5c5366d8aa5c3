/*
 * Reads a bank account from JSON in mode 0, taking the unique id, account name and number from the
 * top level and the bank description from a nested bank object.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAccount {
    public String uniqueId;
    public String accountName;
    public String accountNumber;
    public String bankDescription;

    public BankAccount(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                // None of these keys is checked with isNull, so a missing bank object or key
                // throws, is printed, and leaves the fields after it null.
                JSONObject bankJsonObject = jsonObject.getJSONObject("bank");
                this.uniqueId = jsonObject.getString("unique_id");
                this.accountName = jsonObject.getString("account_name");
                this.accountNumber = jsonObject.getString("account_number");
                String bankCode = bankJsonObject.getString("bank_code");
                this.bankDescription = bankJsonObject.getString("bank_description");
                String image = bankJsonObject.getString("image");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
