/*
 * Handles a failed image upload for one slot: it re-enables the give button, clears that slot's
 * uploading flag and lets ComplainFragment.finishIfAllUploaded decide whether to leave, so a
 * failed image does not hold back completion.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComplainImageErrorListener implements Response.ErrorListener {
    public final ComplainFragment fragment;
    public final int imageIndex;

    public ComplainImageErrorListener(ComplainFragment fragment, int imageIndex) {
        this.fragment = fragment;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_image", "ERROR", error.getMessage());
        fragment.views.giveButton.setEnabled(true);
        fragment.uploading[imageIndex] = false;
        ComplainFragment.finishIfAllUploaded(fragment);
    }
}
