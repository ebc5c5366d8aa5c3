/*
 * Reads a review JSON object into title, photo, order id, comment, name and creation date when the
 * version code is 0; any other code leaves every field null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReview {
    public String title;
    public String photo;
    public String orderUniqueId;
    public String comment;
    public String name;
    public String creationDate;

    public OrderReview(JSONObject jOrderReview, int versionCode) {
        if (versionCode == 0) {
            try {
                title = jOrderReview.isNull("title") ? null : jOrderReview.getString("title");
                // photo and name have no null check. If photo is missing, the exception leaves
                // order id, comment, name and creation date null, and the catch prints it without
                // rethrowing.
                photo = jOrderReview.getString("photo");
                orderUniqueId = jOrderReview.isNull("order_unique_id") ? null
                        : jOrderReview.getString("order_unique_id");
                comment = jOrderReview.isNull("comment") ? null
                        : jOrderReview.getString("comment");
                if (!jOrderReview.isNull("user_view_uid")) {
                    jOrderReview.getString("user_view_uid");
                }
                name = jOrderReview.getString("name");
                creationDate = jOrderReview.isNull("creation_date") ? null
                        : jOrderReview.getString("creation_date");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
