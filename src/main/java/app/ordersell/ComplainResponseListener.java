/*
 * Handles the give-complain response body as JSON. When the error flag is false, it stores the
 * returned view_uid on the fragment and marks which of five image slots are uploading. It then
 * starts an upload for each filled slot and calls the fragment's uploads-finished hook. When the
 * flag is true or parsing fails, it re-enables the button; a server error also shows its message
 * as a toast.
 */
package app.ordersell;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainResponseListener implements Response.Listener {
    public final GiveComplainFragment fragment;

    public ComplainResponseListener(GiveComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String res = (String) response;

        String.format("[%s][%s] %s", "order_sell_give_complain", "RESPONSE", res);

        try {
            JSONObject responseObject = new JSONObject(res);

            boolean error = responseObject.getBoolean("error");

            if (! error) {
                fragment.viewUid = responseObject.getString("view_uid");

                // Start uploading.
                fragment.uploading = new boolean[5];

                for (int i = 0; i < 5; i ++) {
                    if (fragment.imageUris[i] != null) {
                        fragment.uploading[i] = true;
                        GiveComplainFragment.uploadImage(fragment, i);
                    } else {
                        fragment.uploading[i] = false;
                    }
                }

                // Called right after the uploads start, whether or not any slot had an image; with
                // all five slots empty, every flag is false.
                GiveComplainFragment.onUploadsFinished(fragment);
            } else {
                String errorMsg = responseObject.getString("error_msg");

                String.format("[%s][%s] %s", "order_sell_give_complain", "ERROR", errorMsg);

                fragment.views.giveComplainButton.setEnabled(true);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();

            fragment.views.giveComplainButton.setEnabled(true);
        }
    }
}
