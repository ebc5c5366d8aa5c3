/*
 * Handles the reply to a key update. On success, with or without an app object, it sets RESULT_OK
 * on the host activity and finishes it. On a server error it toasts error_msg, re-enables the menu
 * item and, for error code 1, reveals the map guide error view. An unparsable reply also
 * re-enables the item so the user can retry.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateKeyResponseListener implements Response.Listener {
    public final MyAppKeyFragment fragment;
    public final MenuItem menuItem;

    public UpdateKeyResponseListener(MyAppKeyFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String.format("[%s][%s] %s", "update_my_app_key", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            if (!jsonResponse.getBoolean("error")) {
                if (!jsonResponse.isNull("app")) {
                    JSONObject jsonApp = jsonResponse.getJSONObject("app");
                    // Both fields must exist inside app. getString throws if either is missing,
                    // and the catch then re-enables the item instead of finishing.
                    String registeredAppId = jsonApp.getString("view_uid");
                    String registeredAppName = jsonApp.getString("name");

                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();

                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_key", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);

                // error_code is optional; codes other than 1 get only the toast.
                if (!jsonResponse.isNull("error_code")) {
                    int errorCode = jsonResponse.getInt("error_code");
                    if (errorCode == 1) {
                        fragment.views.mapGuideError.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
