/*
 * Handles the server reply for an admin role by parsing the JSON body. On success with data, it
 * builds an AdminRoles from "data" and fills the fragment's checkboxes. On success with null data,
 * it closes the activity with RESULT_OK. A failed reply shows the server's message in a short
 * toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AdminRoles;

public class AdminRoleCsResponseListener implements Response.Listener<String> {

    public final AdminRoleCsFragment fragment;

    public AdminRoleCsResponseListener(AdminRoleCsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "view_admin_role_cs", "RESPONSE", response);

        JSONObject object;

        try {
            object = new JSONObject(response);

            boolean result = object.getBoolean("success");

            if (result) {

                // isNull is true both for an explicit null and for a missing key, so either one
                // ends the activity as a completed action.
                if (!object.isNull("data")) {
                    JSONObject data = object.getJSONObject("data");
                    this.fragment.adminRole = new AdminRoles(data, 0);

                    AdminRoleCsFragment.populateCheckboxes(this.fragment);
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }

            } else {
                // getString throws when "message" is missing, and the catch below then shows
                // nothing to the user.
                String message = object.getString("message");

                String.format("[%s][%s] %s", "view_admin_role_cs", "ERROR", message);

                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "success" key only prints a stack trace, and the screen
            // is left unchanged.
            e.printStackTrace();

        }

    }


}
