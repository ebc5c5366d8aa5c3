/*
 * Parses the balance setting response for its fragment. On success with data it builds the
 * fragment's config model, fills the form and binds the app meta. On success without data it
 * finishes the activity with RESULT_OK. On failure it shows the server message as a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class BalanceSettingResponseListener implements Response.Listener {
    public final MyAppBalanceSettingFragment fragment;

    public BalanceSettingResponseListener(MyAppBalanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request this listener is attached to delivers its body as a String.
        String res = (String) response;
        String.format("[%s][%s] %s", "view_my_app_balance_setting", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            boolean success = jObj.getBoolean("success");
            if (success) {
                // When data is null or absent the form is never filled; the activity finishes with
                // RESULT_OK instead.
                if (!jObj.isNull("data")) {
                    // parse balance setting
                    JSONObject data = jObj.getJSONObject("data");
                    // get app config
                    fragment.balanceSetting = new AppConfigModel(data, 33);

                    // populate fields
                    MyAppBalanceSettingFragment.populateFields(fragment);
                    // bind settings
                    if (!data.isNull("appmeta")) {
                        // Settings are bound only after populateFields has read balanceSetting,
                        // and only when appmeta is present and not null.
                        JSONObject appMeta = data.getJSONObject("appmeta");
                        fragment.bindSettings(appMeta);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", "view_my_app_balance_setting", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing success or message key ends up here, and the UI is
            // left as it was.
            e.printStackTrace();
        }
    }
}
