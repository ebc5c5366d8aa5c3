/*
 * Handles a failed image upload for one slot: it re-enables the complaint button, clears that
 * slot's uploading flag and lets onUploadsFinished decide whether to move on, so a failure does
 * not hold up the flow.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageUploadErrorListener implements Response.ErrorListener {
    public final GiveComplainFragment fragment;
    public final int index;
    public ImageUploadErrorListener(GiveComplainFragment fragment, int index){
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        String tag_json_obj = "save_image";
        String.format("[%s][%s] %s", tag_json_obj, "ERROR", error.getMessage());
        fragment.views.giveComplainButton.setEnabled(true);
        fragment.uploading[index] = false;
        GiveComplainFragment.onUploadsFinished(fragment);
    }
}
