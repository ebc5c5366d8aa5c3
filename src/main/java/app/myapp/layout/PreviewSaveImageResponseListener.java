/*
 * Handles the reply to the image save started from the preview fragment. An error reply re-enables
 * the menu item that triggered the save, save mode 3 clears the fragment's loading flag, and the
 * fragment is finished through finishWithResult whether or not the JSON parses.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewSaveImageResponseListener implements Response.Listener {

    public final MyAppPreviewFragment fragment;
    public final MenuItem menuItem;
    public final int saveMode;

    public PreviewSaveImageResponseListener(MyAppPreviewFragment fragment,
                                      MenuItem menuItem,
                                      int saveMode) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.saveMode = saveMode;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        String.format("[%s][%s] %s", "save_my_app_image",
                "RESPONSE", stringResponse);

        try {
            JSONObject root = new JSONObject(stringResponse);
            if (root.getBoolean("error")) {
                String errMsg = root.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_image",
                        "ERROR", errMsg);
                this.menuItem.setEnabled(true);
            }
            // Checked regardless of the error flag, so in mode 3 isLoading is cleared after both
            // failed and successful saves.
            if (this.saveMode == 3) {
                this.fragment.isLoading = Boolean.FALSE;
            }
            MyAppPreviewFragment.finishWithResult(this.fragment);
        } catch (JSONException e) {
            // Unparseable JSON, or a missing "error" or "error_msg" key, re-enables the menu item
            // and still finishes the screen.
            e.printStackTrace();
            this.menuItem.setEnabled(true);
            MyAppPreviewFragment.finishWithResult(this.fragment);
        }
    }
}
