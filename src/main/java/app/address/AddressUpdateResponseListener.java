/*
 * Handles the reply to an address save by parsing the body as JSON and branching on its boolean
 * "error" key.
 */
package app.address;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success the host activity closes with RESULT_OK. An error reply shows its "error_msg" and
 * re-enables the check item.
 */
public class AddressUpdateResponseListener implements Response.Listener {
    public final AddressFormFragment fragment;
    /**
     * Enabled again on each failure path here, an error reply or an unreadable body, so the save
     * can be tried again.
     */
    public final MenuItem menuItem;

    public AddressUpdateResponseListener(AddressFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "update_my_user_address", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("error")) {
                // The result is set before finish() so that the calling activity receives
                // RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_user_address", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
