/*
 * Parses the driver detail reply for the select-driver dialog. On a non-error reply with a driver
 * array, it builds a UserProfile for each entry, replaces the dialog's drivers and reruns the
 * dialog's filter. Error replies, a null driver value and malformed JSON leave the existing list
 * untouched.
 */
package app.ui;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

public class DriverDetailResponseListener implements Response.Listener {

    public final SelectDriverDialog fragment;

    public DriverDetailResponseListener(SelectDriverDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String logFormat = "[%s][%s] %s";
        String.format(logFormat, "load_driver_detail", "RESPONSE", responseString);

        try {
            JSONObject json = new JSONObject(responseString);

            // An "error" value of false means success; a missing key throws JSONException and ends
            // in the outer catch.
            if (!json.getBoolean("error")) {
                if (!json.isNull("driver")) {
                    ArrayList<UserProfile> nDriver = new ArrayList<>();
                    JSONArray drivers = json.getJSONArray("driver");
                    for (int i = 0; i < drivers.length(); i++) {
                        // Each entry is parsed on its own, so one malformed driver is skipped
                        // while the rest still load.
                        try {
                            UserProfile driver = new UserProfile(drivers.getJSONObject(i), 6);
                            nDriver.add(driver);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is replaced rather than appended, and the filter runs only after
                    // the new list is in place.
                    this.fragment.drivers = nDriver;

                    // update drivers list
                    SelectDriverDialog.filterDrivers(this.fragment);
                }
            } else {
                // A missing error_msg throws and lands in the outer catch.
                String error = json.getString("error_msg");
                String.format(logFormat, "load_driver_detail", "ERROR", error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
