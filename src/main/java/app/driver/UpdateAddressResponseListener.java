/*
 * Handles the driver address update response. On success it shows the server message, sets the
 * activity result to OK and finishes the activity. After a JSON parse failure or a false flag it
 * still re-enables the menu item.
 */
package app.driver;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressResponseListener implements Response.Listener {
    public final DriverAddressFragment fragment;
    public final MenuItem menuItem;
    public UpdateAddressResponseListener(DriverAddressFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }
    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String tag = DriverAddressFragment.tag;
        String message = String.format("[%s][%s] %s", "update_driver_address", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            // A false flag shows nothing and leaves the screen open; only the item is re-enabled.
            if (success) {
                String successMessage = json.getString("message");
                Toast.makeText(fragment.getContext(), successMessage, Toast.LENGTH_SHORT).show();
                // The result is set before finish, so the activity's caller receives RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        menuItem.setEnabled(true);
    }
}
