/*
 * Handles the driver fetch response. On success with data it builds a UserProfile, stores it as
 * fragment.driver and calls fillForm. On a false success flag it shows the server message as a
 * long toast.
 */
package app.driver;

import com.android.volley.Response;
import android.widget.Toast;

import app.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverInfoResponseListener implements Response.Listener {
    public final DriverFormFragment fragment;
    public DriverInfoResponseListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String message = String.format("[%s][%s] %s", "driver_view", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            // A true flag with a null data field changes nothing. A missing success or message key
            // throws, and the catch below only prints the stack trace.
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    // driver must be assigned before fillForm runs, because fillForm reads it.
                    fragment.driver = new UserProfile(data, 11);
                    DriverFormFragment.fillForm(fragment);
                }
            } else {
                String errorMessage = json.getString("message");
                String message2 = String.format("[%s][%s] %s", "driver_view", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
