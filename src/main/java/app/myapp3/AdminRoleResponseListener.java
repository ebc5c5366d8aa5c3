/*
 * Handles the server's JSON answer to the admin-role load for an AdminRoleSpvFragment. A
 * successful answer with a data object becomes the fragment's adminRoleData and is bound to its
 * views. A success with null data ends the host activity with RESULT_OK. A failed answer shows the
 * server's message, and JSON that cannot be parsed shows a generic error toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AdminRoles;

public class AdminRoleResponseListener implements Response.Listener<String> {
    public final AdminRoleSpvFragment fragment;

    public AdminRoleResponseListener(AdminRoleSpvFragment spvFragment) {
        fragment = spvFragment;
    }

    @Override
    public void onResponse(String response) {
        String responseString = response;
        String logMessage = String.format("[%s][%s] %s", "view_admin_role_spv", "RESPONSE", responseString);
        try {
            JSONObject jObj = new JSONObject(responseString);
            // getBoolean throws JSONException when success is missing or not a boolean, which
            // lands in the catch below and shows the generic toast.
            boolean success = jObj.getBoolean("success");
            if (success) {
                if (!jObj.isNull("data")) {
                    JSONObject data = jObj.getJSONObject("data");
                    fragment.adminRoleData = new AdminRoles(data, 0);
                    // bindAdminRoles is static and takes the fragment, so the model must be stored
                    // on it first.
                    AdminRoleSpvFragment.bindAdminRoles(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Failure answers carry their text under message; a missing key also falls into
                // the catch.
                String message = jObj.getString("message");
                String errorLog = String.format("[%s][%s] %s", "view_admin_role_spv", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
