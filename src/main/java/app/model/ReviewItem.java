/*
 * Builds a review from JSON in one of three modes, and parseList turns an array into reviews using
 * mode 0. Modes 0 and 1 read the same keys: photo and name are required, comment and rating are
 * optional, and up to five image links are collected. Mode 2 instead reads title, order id and
 * creation date and leaves images null. A JSONException is printed and leaves every field after
 * the failing key unset.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewItem {
    /**
     * Keys of the up to five review images, in the order they are added to images.
     */
    public static final String[] IMAGE_KEYS = new String[]{"image", "image2", "image3", "image4", "image5"};
    public String comment;
    public ArrayList<String> images;
    public String name;
    public String orderUniqueId;
    public String photo;
    public int rating;
    public String title;
    public String creationDate;

    public ReviewItem(JSONObject obj, int type) {
        if (type == 0) {
            try {
                // photo and name use getString with no null check, so a missing key throws and
                // leaves name, comment, rating and images unset.
                this.photo = obj.getString("photo");
                this.name = obj.getString("name");
                this.comment = obj.isNull("comment") ? null : obj.getString("comment");
                this.rating = obj.isNull("rating") ? 0 : obj.getInt("rating");
                this.images = new ArrayList<>();

                // Null or missing keys are skipped without leaving gaps: with only image and
                // image3 present, images holds two entries in that order.
                for (int i = 0; i < 5; i++) {
                    if (!obj.isNull(IMAGE_KEYS[i])) {
                        this.images.add(obj.getString(IMAGE_KEYS[i]));
                    }
                }

                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (type == 1) {
            try {
                this.photo = obj.getString("photo");
                this.name = obj.getString("name");
                this.comment = obj.isNull("comment") ? null : obj.getString("comment");
                this.rating = obj.isNull("rating") ? 0 : obj.getInt("rating");
                this.images = new ArrayList<>();

                for (int i = 0; i < 5; i++) {
                    if (obj.isNull(IMAGE_KEYS[i])) {
                        continue;
                    }
                    this.images.add(obj.getString(IMAGE_KEYS[i]));
                }

                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else if (type == 2) {
            try {
                this.title = obj.isNull("title") ? null : obj.getString("title");
                this.photo = obj.getString("photo");
                this.orderUniqueId = obj.isNull("order_unique_id") ? null : obj.getString("order_unique_id");
                this.comment = obj.isNull("comment") ? null : obj.getString("comment");
                this.rating = obj.isNull("rating") ? 0 : obj.getInt("rating");
                // name is read after the optional fields here, so a missing name still leaves
                // title, orderUniqueId, comment and rating set.
                this.name = obj.getString("name");
                this.creationDate = obj.isNull("creation_date") ? null : obj.getString("creation_date");
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        } else {
            return;
        }
    }

    public static ArrayList<ReviewItem> parseList(JSONArray list) {
        ArrayList<ReviewItem> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            try {
                items.add(new ReviewItem(list.getJSONObject(i), 0));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
