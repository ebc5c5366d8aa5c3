/*
 * Handles a successful driver address fetch. It parses the body, builds a CustomerProfile from its
 * data object and stores it on the fragment. When the host is a DriverAddressUpdateActivity it
 * stores the same object there too, then calls fillFields to show it.
 */
package app.driver;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.driver.DriverAddressUpdateActivity;

import app.model.CustomerProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverAddressResponseListener implements Response.Listener {
    public final DriverAddressFragment fragment;
    public DriverAddressResponseListener(DriverAddressFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String tag = DriverAddressFragment.tag;
        String message = String.format("[%s][%s] %s", "view_driver_address", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            // A false success flag or a null data field leaves the form untouched. A missing
            // success key makes getBoolean throw, which is caught below.
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    fragment.address = new CustomerProfile(data, 0);
                    // The activity gets the same CustomerProfile reference, not a copy, so a
                    // change made through either one is seen by both.
                    if (fragment.getActivity() instanceof DriverAddressUpdateActivity) {
                        ((DriverAddressUpdateActivity) fragment.getActivity()).address = fragment.address;
                    }
                    DriverAddressFragment.fillFields(fragment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
