/*
 * Parses the update reply for a RegisterFormFragment. On success it stores any returned data in
 * the fragment's appData and finishes the activity with RESULT_OK. On a refusal or an unreadable
 * reply, it re-enables the menu item so the user can try again.
 */
package app.myapp4;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the PUT reply of the register form; on success the activity closes with RESULT_OK.
 */
public class UpdateAppResponseListener implements Response.Listener<String> {
    public final RegisterFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateAppResponseListener(RegisterFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "update_app", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (!jsonObject.isNull("data")) {
                    // Null data still finishes the activity; appData then keeps its earlier value.
                    fragment.appData = new AppConfigModel(jsonObject.getJSONObject("data"), 33);
                }
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A refusal without error_msg throws here, and the catch below still re-enables
                // the item.
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_app", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
