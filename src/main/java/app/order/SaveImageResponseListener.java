/*
 * Handles the reply for one complaint image upload, identified by its slot index. On success, on a
 * server error and on malformed JSON alike, it clears uploading[index] and calls
 * ComplainFragment.finishIfAllUploaded, so a failed image never leaves the flow waiting.
 */
package app.order;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageResponseListener implements Response.Listener {
    public final ComplainFragment fragment;
    public final int index;

    public SaveImageResponseListener(ComplainFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        String.format("[%s][%s] %s", "save_image", "RESPONSE", jsonString);

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonString);
            boolean hasError = jsonObject.getBoolean("error");

            // A server error only re-enables the give button so the user can resubmit. The error
            // message is not shown.
            if (hasError) {
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "save_image", "ERROR", errorMsg);

                fragment.views.giveButton.setEnabled(true);
            }

            fragment.uploading[index] = false;

            ComplainFragment.finishIfAllUploaded(fragment);
        } catch (JSONException e) {
            e.printStackTrace();

            // Malformed JSON is treated like a server error: the button is re-enabled and the slot
            // still counts as finished.
            fragment.views.giveButton.setEnabled(true);

            fragment.uploading[index] = false;

            ComplainFragment.finishIfAllUploaded(fragment);
        }
    }
}
