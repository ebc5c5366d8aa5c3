/*
 * Handles the server's reply when an app's admin settings are loaded. The reply is parsed as JSON.
 * If it succeeds with a data object, that object becomes the fragment's AppConfigModel, the form
 * is filled, and any appmeta header is applied. If it succeeds with null data, the activity
 * finishes with RESULT_OK. If it fails, the server's error_msg is shown in a short toast. A
 * malformed body or a missing key only prints the stack trace.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class AdminResponseListener implements Response.Listener<String> {
    public final AdminAppFormFragment fragment;

    public AdminResponseListener(AdminAppFormFragment f) { this.fragment = f; }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_my_app_admin", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject app = json.getJSONObject("data");
                    // populateForm reads fragment.app, so the model must be assigned before the
                    // form is filled.
                    fragment.app = new AppConfigModel(app, 33);
                    AdminAppFormFragment.populateForm(fragment);

                    // The header is applied after the form is filled, and only when appmeta is
                    // present and not JSON null.
                    if (!app.isNull("appmeta")) {
                        JSONObject metadata = app.getJSONObject("appmeta");
                        AdminAppFormFragment.applyHeaderFromJson(fragment, metadata);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_admin", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
