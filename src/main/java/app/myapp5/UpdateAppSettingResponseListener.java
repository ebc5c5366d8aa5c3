/*
 * Handles the reply to saving the order settings. A true success flag stores any returned data as
 * a new AppConfigModel on the fragment, then closes the activity with RESULT_OK. A false flag
 * shows error_msg as a toast and re-enables the save item so the user can retry, and a reply that
 * fails to parse also re-enables it.
 */
package app.myapp5;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class UpdateAppSettingResponseListener
  implements Response.Listener {

    //region Fields

    public final MyAppOrderSettingFragment fragment;
    public final MenuItem saveItem;

    //endregion

    //region Constructor

    public UpdateAppSettingResponseListener(
          MyAppOrderSettingFragment fragment,
          MenuItem saveItem) {
        this.fragment = fragment;
        this.saveItem = saveItem;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format(
          "[%s][%s] %s",
          "update_my_app_setting",
          "RESPONSE", responseString);

        try {
            // Parse the response.
            JSONObject json = new JSONObject(responseString);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");

                    fragment.settings = new AppConfigModel(data, 33);
                }

                // The activity finishes on success even when data is null, so the save item is
                // never re-enabled on this path.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // Get the error message.
                String errorMsg = json.getString("error_msg");
                String.format(
                  "[%s][%s] %s",
                  "update_my_app_setting",
                  "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // A missing error_msg throws before this line and is handled by the catch block's
                // re-enable instead.
                saveItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // JSON error.
            e.printStackTrace();
            saveItem.setEnabled(true);
        }
    }

    //endregion

}
