package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AdminRoles;

/**
 * On success with data, builds AdminRoles and binds them. On success with null data, the activity
 * finishes with RESULT_OK for whoever started it. On failure, "message" is shown as a toast.
 * Missing keys throw and are only logged.
 */
public class AdminRoleListener implements Response.Listener {
    public final MyAppAdminRoleFragment fragment;

    public AdminRoleListener(MyAppAdminRoleFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Object r) {
        String response = (String) r;
        String.format("[%s][%s] %s", "view_admin_role_manager", "RESPONSE", response);

        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean error = jsonObj.getBoolean("success");

            if (error) {
                // Handle the data fetch response
                JSONObject result = null;

                // if data isn't null then fill input with data
                if (!jsonObj.isNull("data")) {
                    // get the user data
                    result = jsonObj.getJSONObject("data");

                    fragment.app = new AdminRoles(result, 0);

                    MyAppAdminRoleFragment.bindRoles(fragment);
                }
                else {
                    // set result as OK
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    // finish activity
                    fragment.getActivity().finish();
                }
            }
            else {
                // get error response and display it
                String errorMessage = jsonObj.getString("message");
                String.format("[%s][%s] %s", "view_admin_role_manager", "ERROR", errorMessage);

                // show the error message
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
