/*
 * Reads a selectable city from JSON in mode 0, keeping its name, id and province name and turning
 * the integer selected value into a boolean.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CityLocation {
    public String cityName;
    public int cityId;
    public String provinceName;
    public boolean selected;

    public CityLocation(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.cityName = jsonObject.isNull("city_name") ? null : jsonObject.getString("city_name");
                String postalCode = jsonObject.isNull("postal_code") ? null : jsonObject.getString("postal_code");
                String sicepatCode = jsonObject.isNull("sicepat_code") ? null : jsonObject.getString("sicepat_code");
                String jneCode = jsonObject.isNull("jne_code") ? null : jsonObject.getString("jne_code");
                this.provinceName = jsonObject.isNull("province_name") ? null : jsonObject.getString("province_name");
                // cityId is 0 when the key is absent or null, so a real id of 0 cannot be told
                // apart from a missing one.
                this.cityId = jsonObject.isNull("city_id") ? 0 : jsonObject.getInt("city_id");
                int provinceId = jsonObject.isNull("province_id") ? 0 : jsonObject.getInt("province_id");
                // selected is true only when the value is exactly 1, so 0, 2 or a missing key all
                // give false.
                int sel = jsonObject.isNull("selected") ? 0 : jsonObject.getInt("selected");
                this.selected = sel == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
