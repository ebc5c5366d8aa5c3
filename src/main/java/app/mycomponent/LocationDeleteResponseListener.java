/*
 * Reads the delete-location reply. If "success" is true, the server's message appears in a short
 * toast and the activity closes with RESULT_OK. If it is false, the message appears in a long
 * toast and the form stays open.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDeleteResponseListener implements Response.Listener {
    public final MyMapFormFragment fragment;

    public LocationDeleteResponseListener(MyMapFormFragment myMapFormFragment) {
        fragment = myMapFormFragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String.format("[%s][%s] %s", "delete_location", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                final String successMessage = json.getString("message");

                Toast.makeText(fragment.context, successMessage, Toast.LENGTH_SHORT).show();

                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                final String errorMessage = json.getString("message");
                String.format("[%s][%s] %s", "delete_location", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks "success" or "message", only prints the stack
            // trace, so no toast appears and the activity stays open.
            e.printStackTrace();
        }
    }
}
