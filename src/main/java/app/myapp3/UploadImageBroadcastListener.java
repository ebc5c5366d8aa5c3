/*
 * Handles the reply to an image upload for a broadcast and first closes the progress dialog. On
 * success it passes the returned message to MyAppBroadcastFragment.sendBroadcast with "1"; on a
 * server error it shows error_msg as a toast. The photo and send buttons are re-enabled after
 * every reply, parsed or not.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageBroadcastListener implements Response.Listener {

    public final MyAppBroadcastFragment owner;

    public UploadImageBroadcastListener(MyAppBroadcastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(Object flag) {
        String result = (String) flag;

        // isShowing guards against dismissing a dialog that is already closed.
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "upload_image_broadcast", "RESPONSE", result);

        try {
            JSONObject jsonObject = new JSONObject(result);

            if (!jsonObject.getBoolean("error")) {
                // A successful reply without a message sends nothing, but the buttons below are
                // still freed.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");

                    // Forward Broadcast
                    MyAppBroadcastFragment.sendBroadcast(owner, message, "1");
                }
            } else { // Error!
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "upload_image_broadcast", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.views.photoButton.setEnabled(true);
        owner.views.sendButton.setEnabled(true);
    }

}
