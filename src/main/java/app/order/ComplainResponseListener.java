/*
 * Handles the reply to a complaint submission. On success it stores the returned "view_uid" and
 * starts an upload for each of the five image slots that holds a URI. Each of those slots is
 * marked busy in fragment.uploading. SaveImageResponseListener clears each flag when its upload
 * ends, and ComplainFragment.finishIfAllUploaded is called both here and after every upload.
 */
package app.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainResponseListener implements Response.Listener {
    public final ComplainFragment fragment;

    public ComplainResponseListener(ComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        String.format("[%s][%s] %s", "order_give_complain", "RESPONSE", jsonString);

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonString);
            boolean hasError = jsonObject.getBoolean("error");

            if (!hasError) {
                fragment.viewUid = jsonObject.getString("view_uid");
                // A fresh array replaces flags left over from an earlier attempt. Each flag is set
                // before its upload starts, so the slot counts as pending from the beginning.
                fragment.uploading = new boolean[5];

                for (int i = 0; i < 5; i++) {
                    if (fragment.imageUris[i] != null) {
                        fragment.uploading[i] = true;
                        ComplainFragment.uploadImage(fragment, i);
                    } else {
                        fragment.uploading[i] = false;
                    }
                }

                // With no images attached, no upload listener will ever run, so this call is the
                // only finishIfAllUploaded call in that case.
                ComplainFragment.finishIfAllUploaded(fragment);
            } else {
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "order_give_complain", "ERROR", errorMsg);

                fragment.views.giveButton.setEnabled(true);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Malformed JSON or a missing key re-enables the button so the user can resubmit. No
            // toast is shown.
            fragment.views.giveButton.setEnabled(true);
        }
    }
}
