/*
 * Error callback for the app icon save request: it closes the fragment's progress display and
 * enables the save button again, so the user can retry after a failed upload.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AppIconErrorListener implements Response.ErrorListener {
    public final MyAppCreateFragment fragment;

    public AppIconErrorListener(MyAppCreateFragment myAppFormFragment) {
        this.fragment = myAppFormFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyAppCreateFragment.dismissProgress(this.fragment);
        String format = String.format("[%s][%s] %s", "save_my_app_icon", "ERROR", error.getMessage());
        this.fragment.views.saveButton.setEnabled(true);
    }
}
