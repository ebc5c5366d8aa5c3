/*
 * Reads a rejected order's details from one JSON object: bank account details, the rejection date
 * and day, the price with its currency, and a domain name and suffix. Only the type-0 shape is
 * parsed; any other type returns an object with default fields.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRejection {
    public String bcaAccountNumber;
    public String bcaAccountName;
    public String rejectDate;
    public int totalPrice;
    public int orderStatus;
    public int confirmationCode;
    public int rejectDay;
    public String currency;
    public String domainName;
    public String domainSuffix;
    public OrderRejection(JSONObject obj, int type){
        if(type == 0){
            // All reads share one try, so the first failing getter stops parsing. For example, a
            // non-numeric confirmation_code leaves rejectDay, currency, the domain fields and
            // orderStatus at their defaults.
            try {
                String uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.bcaAccountNumber = obj.isNull("bca_account_number") ? null : obj.getString("bca_account_number");
                this.bcaAccountName = obj.isNull("bca_account_name") ? null : obj.getString("bca_account_name");
                this.rejectDate = obj.isNull("reject_date") ? null : obj.getString("reject_date");
                // totalPrice, confirmationCode, rejectDay and orderStatus are ints that become 0
                // when null or missing, the same as a real zero.
                this.totalPrice = obj.isNull("total_price") ? 0 : obj.getInt("total_price");
                this.confirmationCode = obj.isNull("confirmation_code") ? 0 : obj.getInt("confirmation_code");
                this.rejectDay = obj.isNull("reject_day") ? 0 : obj.getInt("reject_day");
                this.currency = obj.isNull("currency") ? null : obj.getString("currency");
                this.domainName = obj.isNull("domain_name") ? null : obj.getString("domain_name");
                this.domainSuffix = obj.isNull("domain_suffix") ? null : obj.getString("domain_suffix");
                // orderStatus is read last, so a failure on any earlier key leaves it at 0.
                this.orderStatus = obj.isNull("order_status") ? 0 : obj.getInt("order_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
