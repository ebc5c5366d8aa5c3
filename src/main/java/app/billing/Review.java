/*
 * Collects up to five image strings from a review JSON object, in the order of imageKeys, or wraps
 * a given list. writeString appends a key=value entry whose value is URL-encoded as UTF-8, and
 * rethrow lets that method pass the checked encoding exception on without declaring it.
 */
package app.billing;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Review {
    public ArrayList images;

    /**
     * Types 0 and 1 run the same steps; any other type leaves images null.
     */
    public Review(JSONObject object, int type) {
        if (type == 0) {
            try {
                // photo and name must be present as strings; if either is missing, the exception
                // is caught before images is created, so images stays null.
                object.getString("photo");
                object.getString("name");
                if (!object.isNull("comment")) object.getString("comment");
                if (!object.isNull("rating")) object.getInt("rating");
                images = new ArrayList();
                String[] strArr = imageKeys;
                // For an object holding only image and image3, images becomes those two values in
                // that order.
                for (int i2 = 0; i2 < 5; i2++) {
                    if (!object.isNull(strArr[i2]))
                        images.add(object.getString(strArr[i2]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                object.getString("photo");
                object.getString("name");
                if (!object.isNull("comment")) object.getString("comment");
                if (!object.isNull("rating")) object.getInt("rating");
                images = new ArrayList();
                String[] strArr = imageKeys;
                for (int i2 = 0; i2 < 5; i2++) {
                    if (!object.isNull(strArr[i2]))
                        images.add(object.getString(strArr[i2]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList parseList(JSONArray nArray) {
        ArrayList data = new ArrayList();
        for (int i = 0; i < nArray.length(); i++) {
            try {
                data.add(new Review(nArray.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static final String[] imageKeys = {
            "image",
            "image2",
            "image3",
            "image4",
            "image5"
    };

    public void writeString(String key, String value) {
        try {
            // Needs images to be non-null; key q with value a b adds q=a+b, since URLEncoder turns
            // a space into a plus.
            images.add(String.format(Locale.US, "%s=%s",
                    new Object[]{key, URLEncoder.encode(value, "UTF-8")}));
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    /**
     * Keeps the given list itself, so later writeString calls also change the caller's list.
     */
    public Review(ArrayList list) {
        images = list;
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
