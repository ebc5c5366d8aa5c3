/*
 * Reads a customer profile from JSON in two modes. Mode 0 takes the name, address and phone, plus
 * the province, city and district as both ids and names. Mode 1 reads the same keys and adds the
 * subscribe flag. Any other mode leaves the field initializers in place, so the three location ids
 * stay -1.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerProfile {
    public String fullName;
    /**
     * -1 means no mode filled the id. Once a mode runs, an absent or null key sets 0 instead, so
     * -1 survives only when no mode matched or parsing threw before that key.
     */
    public int provinceId = -1;
    public String provinceName;
    public int cityId = -1;
    public String cityName;
    public String districtName;
    public String phoneNumber;
    public String address;
    public int districtId = -1;
    /**
     * Stays 0 unless mode 1 runs, and there an absent or null subscribe key gives 1.
     */
    public int subscribe;

    public CustomerProfile(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.fullName = jsonObject.isNull("full_name") ? null : jsonObject.getString("full_name");
                this.address = jsonObject.isNull("address") ? null : jsonObject.getString("address");
                this.phoneNumber = jsonObject.isNull("phone_number") ? null : jsonObject.getString("phone_number");
                // The ids come from the province, city and district keys, while the names come
                // from their _name variants.
                this.provinceId = jsonObject.isNull("province") ? 0 : jsonObject.getInt("province");
                this.cityId = jsonObject.isNull("city") ? 0 : jsonObject.getInt("city");
                this.districtId = jsonObject.isNull("district") ? 0 : jsonObject.getInt("district");
                this.provinceName = jsonObject.isNull("province_name") ? null : jsonObject.getString("province_name");
                this.cityName = jsonObject.isNull("city_name") ? null : jsonObject.getString("city_name");
                this.districtName = jsonObject.isNull("district_name") ? null : jsonObject.getString("district_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                this.fullName = jsonObject.isNull("full_name") ? null : jsonObject.getString("full_name");
                this.address = jsonObject.isNull("address") ? null : jsonObject.getString("address");
                this.phoneNumber = jsonObject.isNull("phone_number") ? null : jsonObject.getString("phone_number");
                this.provinceId = jsonObject.isNull("province") ? 0 : jsonObject.getInt("province");
                this.cityId = jsonObject.isNull("city") ? 0 : jsonObject.getInt("city");
                this.districtId = jsonObject.isNull("district") ? 0 : jsonObject.getInt("district");
                this.provinceName = jsonObject.isNull("province_name") ? null : jsonObject.getString("province_name");
                this.cityName = jsonObject.isNull("city_name") ? null : jsonObject.getString("city_name");
                this.districtName = jsonObject.isNull("district_name") ? null : jsonObject.getString("district_name");
                String bankAccountName = jsonObject.isNull("bank_account_name") ? null : jsonObject.getString("bank_account_name");
                String bankAccountNumber = jsonObject.isNull("bank_account_number") ? null : jsonObject.getString("bank_account_number");
                // subscribe defaults to 1 when the key is absent or null, unlike the other ints
                // here, which default to 0.
                this.subscribe = jsonObject.isNull("subscribe") ? 1 : jsonObject.getInt("subscribe");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
