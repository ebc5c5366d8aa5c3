/*
 * Handles the reply to the map form's location update. On "success" with non-null data, it reads
 * data.unique_id. If imageUri is set, that id goes to uploadImage; with no image, the host
 * activity finishes with RESULT_OK. When "success" is false, the server's "message" is shown in a
 * long toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLocationResponseListener implements Response.Listener {

    public final MyMapFormFragment owner;

    public UpdateLocationResponseListener(MyMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "update_location", "RESPONSE", json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.getBoolean("success")) {
                // A success with null "data" neither finishes nor uploads, so the form stays open.
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String uniqueId = data.getString("unique_id");

                    if (owner.imageUri != null) {
                        MyMapFormFragment.uploadImage(owner, uniqueId);
                    } else {
                        owner.getActivity().setResult(Activity.RESULT_OK);
                        owner.getActivity().finish();
                    }
                }
            } else {
                String errorMsg = jsonObject.getString("message");
                String.format("[%s][%s] %s", "update_location", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing key ends here, with no message shown to the user.
            e.printStackTrace();
        }
    }

}
