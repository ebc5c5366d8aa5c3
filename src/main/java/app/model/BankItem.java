/*
 * Copies bank_code, bank_description and image from a JSON object into public strings; a missing
 * or null key gives null, and a conversion failure is printed and leaves later fields null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BankItem {
    public String bankCode;
    public String bankDescription;
    public String image;

    public BankItem(JSONObject obj) {
        try {
            this.bankCode = obj.isNull("bank_code") ? null : obj.getString("bank_code");
            this.bankDescription = obj.isNull("bank_description") ? null : obj.getString("bank_description");
            this.image = obj.isNull("image") ? null : obj.getString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
