/*
 * Handles the JSON reply for the driver icon list. When success is true and data is present, the
 * parsed list is stored in fragment.vehicles and the driver is fetched next; success with null
 * data closes the activity with RESULT_OK instead. A false success toasts the server's message,
 * and malformed JSON is only printed.
 */
package app.driver;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class DriverIconResponseListener implements Response.Listener {
    public final DriverFormFragment fragment;

    public DriverIconResponseListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", response);

        try {
            final JSONObject result = new JSONObject(response);
            // getBoolean throws JSONException when "success" is absent, which ends in the catch
            // with no toast.
            if (result.getBoolean("success")) {
                if (!result.isNull("data")) {
                    // The list is stored before fetchDriver runs, so the driver fetch starts with
                    // the parsed vehicles in place.
                    fragment.vehicles = Courier.parseCouriers(result.getJSONArray("data"), fragment.context);
                    DriverFormFragment.fetchDriver(fragment);
                } else {
                    // This path finishes the activity without fetching the driver.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Failure text is read from the "message" key here, while the driver update reply
                // uses "error_msg".
                final String errorMessage = result.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
