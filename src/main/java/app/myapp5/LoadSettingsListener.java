/*
 * Success listener for the order settings load. It parses the reply, and when it succeeds with
 * data it builds the fragment's settings model, refreshes the views, then applies the optional
 * flags. Success with null data closes the activity with RESULT_OK, and a failure shows the
 * server's error_msg as a toast.
 */
package app.myapp5;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the order settings into MyAppOrderSettingFragment and fills its views.
 */
public class LoadSettingsListener implements Response.Listener<String> {
    public final MyAppOrderSettingFragment fragment;

    public LoadSettingsListener(MyAppOrderSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_my_app_setting_order", "RESPONSE", response);
        // The reply can arrive after the fragment has detached; every branch below needs the
        // activity or context, so it stops here.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // settings is assigned before updateViews, which reads it; its being non-null
                    // is also what lets the order dialog click listeners open.
                    fragment.settings = new AppConfigModel(data, 33);
                    MyAppOrderSettingFragment.updateViews(fragment);
                    // The optional keys sit in the app's meta object, where the model reads them.
                    MyAppOrderSettingFragment.applyRemoteFlags(fragment, data.isNull("appmeta") ? data : data.getJSONObject("appmeta"));
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_setting_order", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing success or error_msg key, ends here with only a stack
            // trace, and the views stay as they were.
            e.printStackTrace();
        }
    }
}
