/*
 * Handles the product settings save response. On success it stores any returned data as a new
 * AppConfigModel and finishes the activity with RESULT_OK. On a failure flag it toasts the
 * server's error_msg, and on a failure flag or an unparsable body it re-enables the save item.
 */
package app.myapp5;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class UpdateSettingSuccessListener implements Response.Listener {

    private final ProductSettingFragment fragment;
    private final MenuItem menuItem;

    public UpdateSettingSuccessListener(ProductSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;

        String methodName = "update_my_app_setting";
        String message = String.format("[%s][%s] %s", methodName, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");

            // On success, a null data field skips the model update but still finishes the
            // activity.
            if (success) {

                // Saving data
                if (!jObj.isNull("data")) {
                    JSONObject dObj = jObj.getJSONObject("data");
                    fragment.settings = new AppConfigModel(dObj, 33);
                }

                // Finish activity with OK result
                Activity activity = fragment.getActivity();
                // If the fragment is detached there is nothing to finish, and the save item stays
                // disabled.
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();

            } else {

                // Displaying error message
                String errorMsg = jObj.getString("error_msg");
                String message2 = String.format("[%s][%s] %s", methodName, "ERROR", errorMsg);

                // Re-enabling after the toast lets the user correct the settings and save again.
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing success or error_msg key also lands here, so the item is re-enabled for a
            // retry.
            menuItem.setEnabled(true);
        }
    }
}
