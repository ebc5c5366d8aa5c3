/*
 * Handles the product settings response by parsing its JSON envelope. A true success flag with
 * data stores a new AppConfigModel in the fragment, applies it to the switches and reads the
 * optional appmeta styling, while success with null data closes the activity with RESULT_OK. A
 * false flag shows the server's error_msg as a toast, and any JSONException is printed and
 * otherwise ignored.
 */
package app.myapp5;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ProductSettingResponseListener
  implements Response.Listener {

    //region Fields

    public final ProductSettingFragment fragment;

    //endregion

    //region Constructor

    public ProductSettingResponseListener(ProductSettingFragment fragment) {
        this.fragment = fragment;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format(
          "[%s][%s] %s",
          "view_my_app_setting_product",
          "RESPONSE", responseString);

        try {
            // Parse the response.
            JSONObject json = new JSONObject(responseString);
            // A missing or non-boolean success field throws JSONException, which skips every
            // branch below.
            boolean success = json.getBoolean("success");
            if (success) {
                // isNull is true both when data is absent and when it is JSON null, so either case
                // takes the finishing branch.
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");

                    // Keep the settings data for further use.
                    fragment.settings = new AppConfigModel(data, 33);

                    // Apply the switch states.
                    ProductSettingFragment.applySwitchStates(fragment);

                    if (!data.isNull("appmeta")) {
                        JSONObject appmeta = data.getJSONObject("appmeta");
                        fragment.readItemCourierDriverStyle(appmeta);
                    }
                } else {
                    // getActivity returns null once the fragment is detached, so the finish is
                    // skipped rather than crashing.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                // Get the error message.
                String errorMsg = json.getString("error_msg");
                String.format(
                  "[%s][%s] %s",
                  "view_my_app_setting_product",
                  "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error.
            e.printStackTrace();
        }
    }

    //endregion

}
