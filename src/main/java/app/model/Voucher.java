/*
 * Builds vouchers from JSON: code, category, type, style, value, price bounds, dates, quantity and
 * use limits. parseVouchers builds each array element as type 0, which also reads the partner name
 * and view id; type 1 reads the core keys without them. Several fields use non-zero defaults when
 * their key is absent, so 0 and missing differ.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Voucher {
    public String uniqueId;
    public String code;
    public int category;
    public int type;
    public int style;
    public int value;
    public int minPrice;
    public int maxPrice;
    public String startDate;
    public String endDate;
    public int quantity;
    /**
     * -1 when courrier_type is missing or JSON null, while a present 0 is kept as 0.
     */
    public int courrierType;

    /**
     * paymentType follows the same rule, -1 when absent; maxUse defaults to 99.
     */
    public int paymentType;
    public int maxUse;
    public String partnerName;
    /**
     * partnerName and partnerViewUid are filled only by type 0 and stay null for type 1.
     */
    public String partnerViewUid;

    /**
     * Keeps array order. An element that isn't a JSON object is printed and skipped, and an empty
     * array gives an empty list.
     */
    public static ArrayList<Voucher> parseVouchers(JSONArray data) {
        ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                vouchers.add(new Voucher(data.getJSONObject(i), 0));
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return vouchers;
    }

    /**
     * A missing or JSON-null key falls back to its default, and a JSONException is printed and
     * swallowed with earlier fields kept. A type other than 0 or 1 leaves every field at Java
     * defaults, so quantity and courrierType are both 0 there, not 10000 and -1.
     */
    public Voucher(JSONObject data, int type) {
        if(type == 0) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                code = data.isNull("code") ? null : data.getString("code");
                category = data.isNull("category") ? 0 : data.getInt("category");
                this.type = data.isNull("type") ? 0 : data.getInt("type");
                style = data.isNull("style") ? 0 : data.getInt("style");
                value = data.isNull("value") ? 0 : data.getInt("value");
                minPrice = data.isNull("min_price") ? 0 : data.getInt("min_price");
                maxPrice = data.isNull("max_price") ? 0 : data.getInt("max_price");
                startDate = data.isNull("start_date") ? null : data.getString("start_date");
                endDate = data.isNull("end_date") ? null : data.getString("end_date");
                // Example: {"code":"A"} gives quantity 10000, courrierType -1, paymentType -1,
                // maxUse 99, value 0 and minPrice 0.
                quantity = data.isNull("quantity") ? 10000 : data.getInt("quantity");
                courrierType = data.isNull("courrier_type") ? -1 : data.getInt("courrier_type");
                String viewUid = data.isNull("view_uid") ? null : data.getString("view_uid");
                paymentType = data.isNull("payment_type") ? -1 : data.getInt("payment_type");
                maxUse = data.isNull("max_use") ? 99 : data.getInt("max_use");
                String partnerUsername = data.isNull("partner_username") ? null : data.getString("partner_username");
                partnerName = data.isNull("partner_name") ? null : data.getString("partner_name");
                partnerViewUid = data.isNull("partner_view_uid") ? null : data.getString("partner_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            // Type 1 reads payment_type before type, style and value, so a bad payment_type stops
            // parsing before those three are set here.
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                code = data.isNull("code") ? null : data.getString("code");
                category = data.isNull("category") ? 0 : data.getInt("category");
                paymentType = data.isNull("payment_type") ? -1 : data.getInt("payment_type");
                this.type = data.isNull("type") ? 0 : data.getInt("type");
                style = data.isNull("style") ? 0 : data.getInt("style");
                value = data.isNull("value") ? 0 : data.getInt("value");
                minPrice = data.isNull("min_price") ? 0 : data.getInt("min_price");
                maxPrice = data.isNull("max_price") ? 0 : data.getInt("max_price");
                startDate = data.isNull("start_date") ? null : data.getString("start_date");
                endDate = data.isNull("end_date") ? null : data.getString("end_date");
                quantity = data.isNull("quantity") ? 10000 : data.getInt("quantity");
                courrierType = data.isNull("courrier_type") ? -1 : data.getInt("courrier_type");
                maxUse = data.isNull("max_use") ? 99 : data.getInt("max_use");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
