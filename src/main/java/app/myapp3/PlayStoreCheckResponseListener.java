/*
 * Handles the Play Store check. A true success flag sets the activity result to RESULT_OK without
 * finishing the activity; false leaves the result unchanged.
 */
package app.myapp3;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreCheckResponseListener implements Response.Listener {
    public final PlayStoreFragment fragment;

    public PlayStoreCheckResponseListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "check_play_store", "RESPONSE", resp);
        try {
            JSONObject jObj = new JSONObject(resp);
            boolean success = jObj.getBoolean("success");
            if (success) {
                // set result
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            // A body that is not JSON or lacks a boolean success key also ends here, and no result
            // is set.
            e.printStackTrace();
        }
    }
}
