/*
 * Reads one JSON object into a PointsReward whose filled fields depend on the type argument: 0
 * gives an order-category rule, 1 a points-to-reward pair, and 2 a titled, dated entry. Fields
 * outside the chosen group stay null or 0.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PointsReward {
    public int orderCategory;
    public int points;
    public int multiples;
    public String uniqueId;
    public int maxPoints;

    public int reward;

    public String title;
    public String description;
    public String creationDate;

    public PointsReward(JSONObject data, int type) {
        // One try wraps every branch, so a JSONException stops the remaining reads and leaves the
        // object partly filled; the exception is printed, not rethrown.
        try {
            if(type == 0) {
                orderCategory = data.isNull("order_category") ? 0 : data.getInt("order_category");
                points = data.isNull("points") ? 0 : data.getInt("points");
                multiples = data.isNull("multiples") ? 0 : data.getInt("multiples");
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                // An absent max_points becomes 99999 rather than 0; for example, {"points":5}
                // yields maxPoints 99999.
                maxPoints = data.isNull("max_points") ? 99999 : data.getInt("max_points");
            } else if(type == 1) {
                points = data.isNull("points") ? 0 : data.getInt("points");
                reward = data.isNull("reward") ? 0 : data.getInt("reward");
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
            } else if(type == 2) {
                title = data.isNull("title") ? null : data.getString("title");
                description = data.isNull("description") ? null : data.getString("description");
                points = data.isNull("points") ? 0 : data.getInt("points");
                creationDate = data.isNull("creation_date") ? null : data.getString("creation_date");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
