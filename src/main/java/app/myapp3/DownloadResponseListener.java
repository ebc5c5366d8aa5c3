/*
 * Binds the download details of the app. On success with data it builds the fragment's app model,
 * binds it to the UI and sets the activity result to -2. On success without data it finishes with
 * RESULT_OK. On failure it toasts the error_msg field.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

/**
 * Bind data APk ke UI
 */
public class DownloadResponseListener implements Response.Listener {
    public final MyAppDownloadFragment fragment;

    public DownloadResponseListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "view_my_app_download", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            boolean success = jObj.getBoolean("success");
            // check if success
            if (success) {
                // Only a present, non-null data object leads to binding; anything else closes the
                // screen.
                if (!jObj.isNull("data")) {
                    // get data
                    JSONObject data = jObj.getJSONObject("data");
                    // get app config
                    fragment.app = new AppConfigModel(data, 45);

                    // populate fields
                    MyAppDownloadFragment.bindApp(fragment);
                    // update activity result
                    fragment.getActivity().setResult(-2);
                } else {
                    // Without data the activity closes with RESULT_OK rather than keeping the -2
                    // result.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // show error message
                String message = jObj.getString("error_msg");
                // Unlike the success path, the error text comes from error_msg, not message; if
                // that key is missing, JSONException is thrown and no toast appears.
                String.format("[%s][%s] %s", "view_my_app_download", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
