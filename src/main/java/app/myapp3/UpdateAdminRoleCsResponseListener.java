/*
 * Handles the reply to saving a customer service admin role. A successful reply sets RESULT_OK and
 * closes the activity whether or not it carries "data". A failure reply shows its "message" as a
 * short toast and re-enables the menu item so the save can be tried again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdminRoleCsResponseListener implements Response.Listener {

    public final AdminRoleCsFragment fragment;
    /**
     * Re-enabled only on the failure paths; on success the activity finishes instead.
     */
    public final MenuItem menuItem;

    public UpdateAdminRoleCsResponseListener(AdminRoleCsFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;
        String message = String.format("[%s][%s] %s", "update_admin_role_cs", "RESPONSE", jsonResponse);

        try {
            JSONObject root = new JSONObject(jsonResponse);
            if (root.getBoolean("success")) {
                if (!root.isNull("data")) {
                    // Set result to be OK
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // Show error message
                String errorResponse = root.getString("message");
                message = String.format("[%s][%s] %s", "update_admin_role_cs", "ERROR", errorResponse);
                Toast.makeText(this.fragment.getContext(), errorResponse, Toast.LENGTH_SHORT).show();
                this.menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // Print stack trace
            e.printStackTrace();
            // Reached by a body that is not JSON, a missing "success" key, or a failure reply
            // lacking "message". The item becomes usable again, with no toast.
            this.menuItem.setEnabled(true);
        }
    }
}
