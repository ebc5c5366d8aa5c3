/*
 * Handles the reply to saving an admin role. A "success" reply finishes the activity with
 * RESULT_OK, whether or not "data" is present, while a failure shows its message in a toast. On a
 * failure or unparseable JSON, the menu item is enabled again so the save can be retried.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdminRoleResponseListener implements Response.Listener {
    public final androidx.fragment.app.Fragment fragment;
    public final MenuItem menuItem;

    public UpdateAdminRoleResponseListener(androidx.fragment.app.Fragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        // A reply that arrives after the fragment has been detached is dropped, since getActivity
        // would return null.
        if (!fragment.isAdded()) return;
        String response = (String) o;
        String.format("[%s][%s] %s", "update_admin_role_manager", "RESPONSE", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            // Here the flag is "success" and the text is "message", unlike the "error" and
            // "error_msg" keys in the other listeners.
            if (responseObj.getBoolean("success")) {
                if (!responseObj.isNull("data")) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                String errorMsg = responseObj.getString("message");
                String.format("[%s][%s] %s", "update_admin_role_manager", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
