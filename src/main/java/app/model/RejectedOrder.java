/*
 * Reads a rejected order from JSON in mode 0. It takes the bca account number and name, total
 * price, reject date and day, confirmation code, currency, type, level, num and order status.
 * Absent or null keys give null for the strings and 0 for the ints.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectedOrder {
    public String bcaAccountNumber;
    public String bcaAccountName;
    public int totalPrice;
    /**
     * rejectDate is kept as text, while rejectDay is read as an int.
     */
    public String rejectDate;
    public int confirmationCode;
    public int rejectDay;
    public int type;
    public String currency;
    public String level;
    public int num;
    public int orderStatus;

    public RejectedOrder(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                String uniqueId = jsonObject.isNull("unique_id") ? null :  jsonObject.getString("unique_id");
                this.bcaAccountNumber = jsonObject.isNull("bca_account_number") ? null : jsonObject.getString("bca_account_number");
                this.bcaAccountName = jsonObject.isNull("bca_account_name") ? null : jsonObject.getString("bca_account_name");
                this.rejectDate = jsonObject.isNull("reject_date") ? null : jsonObject.getString("reject_date");
                // A value getInt cannot convert throws here, and every key after it keeps its
                // default.
                this.totalPrice = jsonObject.isNull("total_price") ? 0 : jsonObject.getInt("total_price");
                this.confirmationCode = jsonObject.isNull("confirmation_code") ? 0 : jsonObject.getInt("confirmation_code");
                this.rejectDay = jsonObject.isNull("reject_day") ? 0 : jsonObject.getInt("reject_day");
                this.currency = jsonObject.isNull("currency") ? null : jsonObject.getString("currency");
                this.type = jsonObject.isNull("type") ? 0 : jsonObject.getInt("type");
                this.level = jsonObject.isNull("level") ? null : jsonObject.getString("level");
                this.num = jsonObject.isNull("num") ? 0 : jsonObject.getInt("num");
                this.orderStatus = jsonObject.isNull("order_status") ? 0 : jsonObject.getInt("order_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
