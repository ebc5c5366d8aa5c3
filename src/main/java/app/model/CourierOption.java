/*
 * Builds CourierOption records (id, courrier type, order type, points) from JSON.
 * parseCourierOptions walks a JSONArray and passes each object to the constructor with type 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CourierOption {

    public String uniqueId;
    public int courrierType;
    public int orderType;
    public int points;

    /**
     * A key that is missing or JSON null leaves the default: a null id and 0 for the ints. A type
     * other than 0 or 1 skips parsing entirely. A JSONException is printed and swallowed, so
     * fields read before it keep their values and later ones stay at defaults.
     */
    public CourierOption(JSONObject data, int type) {
        if(type == 0) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                courrierType = data.isNull("courrier_type") ? 0 : data.getInt("courrier_type");
                orderType = data.isNull("order_type") ? 0 : data.getInt("order_type");
                points = data.isNull("points") ? 0 : data.getInt("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                courrierType = data.isNull("courrier_type") ? 0 : data.getInt("courrier_type");
                orderType = data.isNull("order_type") ? 0 : data.getInt("order_type");
                points = data.isNull("points") ? 0 :data.getInt("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList<CourierOption> parseCourierOptions(JSONArray data) {
        ArrayList<CourierOption> options = new ArrayList<>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                // An element that isn't a JSON object is printed and skipped, so the list can be
                // shorter than the array.
                options.add(new CourierOption(data.getJSONObject(i), 0));
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return options;
    }
}
