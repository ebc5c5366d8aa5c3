/*
 * Builds user reviews from JSON in two shapes: type 0 reads the review itself, and type 1 adds the
 * title, image and view id of the list it belongs to. parseList uses only type 0 and keeps a
 * review only if every read succeeded, tracked by the private complete flag.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UserReview {
    public String viewUid;
    public String photo;
    public String name;
    public String comment;
    public int type;
    public String listImage;
    public String listViewUid;
    public String listTitle;
    public String creationDate;
    public String discussionViewUid;
    /**
     * Set true only at the end of a successful type 0 parse; transient keeps it out of Java
     * serialization.
     */
    private transient boolean complete;

    public UserReview(JSONObject data, int type) {
        if(type == 0) {
            try {
                // view_uid, photo and name use getString without an isNull check, so a missing key
                // throws. That skips complete = true and leaves the review out of parseList.
                viewUid = data.getString("view_uid");
                photo = data.getString("photo");
                name = data.getString("name");
                comment = data.isNull("comment") ? null : data.getString("comment");
                this.type = data.isNull("type") ? 0 : data.getInt("type");
                creationDate = data.isNull("creation_date") ? null : data.getString("creation_date");
                discussionViewUid = data.isNull("discussion_view_uid") ? null : data.getString("discussion_view_uid");
                complete = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            try {
                listTitle = data.isNull("list_title") ? null : data.getString("list_title");
                listImage = data.isNull("list_image") ? null : data.getString("list_image");
                listViewUid = data.isNull("list_view_uid") ? null : data.getString("list_view_uid");
                // Type 1 also reads view_uid, photo and name with getString but never sets
                // complete; an exception here is only printed.
                viewUid = data.getString("view_uid");
                comment = data.isNull("comment") ? null : data.getString("comment");
                this.type = data.isNull("type") ? 0 : data.getInt("type");
                photo = data.getString("photo");
                name = data.getString("name");
                creationDate = data.isNull("creation_date") ? null : data.getString("creation_date");
                discussionViewUid = data.isNull("discussion_view_uid") ? null : data.getString("discussion_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList<UserReview> parseList(JSONArray data) {
        ArrayList<UserReview> list = new ArrayList<UserReview>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                UserReview review = new UserReview(data.getJSONObject(i), 0);
                // A failed type 0 parse still returns an object, so this check is what drops it.
                if(review.complete) list.add(review);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
