/*
 * On a failed broadcast image upload, dismisses the progress dialog if it is showing and enables
 * the photo and send buttons again so the user can retry.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UploadImageErrorListener implements Response.ErrorListener {

    public final MyAppBroadcastFragment fragment;

    public UploadImageErrorListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
        String.format("[%s][%s] %s", "upload_image_broadcast", "ERROR", error.getMessage());
        fragment.views.photoButton.setEnabled(true);
        fragment.views.sendButton.setEnabled(true);
    }
}
