/*
 * Handles the reply to one image upload. Whether the JSON reports an error, reports success or
 * fails to parse, the slot's uploading flag is cleared and onUploadsFinished is called, so the
 * flow goes on either way.
 */
package app.ordersell;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadResponseListener implements Response.Listener {
    public final GiveComplainFragment fragment;
    public final int index;
    public ImageUploadResponseListener(GiveComplainFragment fragment, int index){
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String tag_json_obj = "save_image";
        String.format("[%s][%s] %s", tag_json_obj, "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            Boolean error = jObj.getBoolean("error");
            // On an error reply the complaint button is re-enabled so it can be pressed again.
            if (error) {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", tag_json_obj, "ERROR", errorMsg);
                fragment.views.giveComplainButton.setEnabled(true);
            }
            fragment.uploading[index] = false;
            GiveComplainFragment.onUploadsFinished(fragment);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.views.giveComplainButton.setEnabled(true);
            fragment.uploading[index] = false;
            GiveComplainFragment.onUploadsFinished(fragment);
        }
    }
}
