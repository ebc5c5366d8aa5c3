/*
 * Handles the server reply for one custom icon upload. Whatever the reply says, the icon's
 * uploadStatus slot is set to false and finishIfDone runs once. The save item is re-enabled only
 * when the reply reports an error or cannot be parsed.
 */
package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCustomIconResponseListener
  implements Response.Listener {

    //region Fields

    public final CustomIconFragment fragment;
    public final int iconIndex;
    public final MenuItem saveItem;

    //endregion

    //region Constructor

    public SaveCustomIconResponseListener(CustomIconFragment fragment,
                                   MenuItem saveItem,
                                   int iconIndex) {
        this.fragment = fragment;
        this.saveItem = saveItem;
        this.iconIndex = iconIndex;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format(
          "[%s][%s] %s",
          "save_my_app_custom_icon_image",
          "RESPONSE", responseString);

        try {
            // Parse the response.
            JSONObject json = new JSONObject(responseString);
            // The reply flags failure with a boolean error field; a missing field throws
            // JSONException and lands in the catch block, which does the same cleanup.
            boolean error = json.getBoolean("error");
            if (error) {
                // Server error.
                String errorMsg = json.getString("error_msg");
                String.format(
                  "[%s][%s] %s",
                  "save_my_app_custom_icon_image",
                  "ERROR", errorMsg);
                // Only the error case re-enables saving; a successful reply leaves the item
                // disabled.
                saveItem.setEnabled(true);
            }

            // Update upload status.
            fragment.uploadStatus[iconIndex] = false;

            // Check whether all icons have been uploaded.
            fragment.finishIfDone();
        } catch (JSONException e) {
            e.printStackTrace();
            saveItem.setEnabled(true);

            // Update upload status.
            fragment.uploadStatus[iconIndex] = false;

            // Check whether all icons have been uploaded.
            fragment.finishIfDone();
        }
    }

    //endregion

}
