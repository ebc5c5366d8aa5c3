/*
 * Builds DriverReward records (id, driver type, points, reward) from JSON; parseDriverRewards
 * sends each array element to the constructor with type 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DriverReward {
    public String uniqueId;
    public int driverType;
    public int points;
    public int reward;

    /**
     * Missing or JSON-null keys leave null or 0, and any type besides 0 or 1 leaves every field
     * unset. A JSONException is printed and swallowed, so keys read before the failure stay filled
     * and later ones stay at defaults.
     */
    public DriverReward(JSONObject data, int type) {
        if(type == 0) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                driverType = data.isNull("driver_type") ? 0 : data.getInt("driver_type");
                points = data.isNull("points") ? 0 : data.getInt("points");
                reward = data.isNull("reward") ? 0 : data.getInt("reward");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                driverType = data.isNull("driver_type") ? 0 : data.getInt("driver_type");
                points = data.isNull("points") ? 0 : data.getInt("points");
                reward = data.isNull("reward") ? 0 : data.getInt("reward");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList<DriverReward> parseDriverRewards(JSONArray data) {
        ArrayList<DriverReward> rewards = new ArrayList<>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                // getJSONObject throws for an element that isn't an object; that element is
                // skipped and the loop goes on.
                rewards.add(new DriverReward(data.getJSONObject(i), 0));
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return rewards;
    }
}
