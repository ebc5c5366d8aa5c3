/*
 * Handles the reply to a location update. A true success flag closes the activity with RESULT_OK;
 * otherwise the server's message is shown in a long toast. The save button is enabled again on
 * every path, including a body that is not valid JSON.
 */
package app.report;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLocationResponseListener implements Response.Listener {

    private final AdminRegionFragment fragment;

    public UpdateLocationResponseListener(AdminRegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s",  "update_location", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);

            // Check for success node in json
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // Show error message
                String errorMsg = jsonResponse.getString("message");
                String.format("[%s][%s] %s",  "update_location", "ERROR", errorMsg);
                // A failure body without a message makes the getString above throw, so no toast
                // appears and the catch block enables the button.
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
            // Re-enable button
            fragment.views.saveButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            // Re-enable button
            fragment.views.saveButton.setEnabled(true);
        }
    }
}
