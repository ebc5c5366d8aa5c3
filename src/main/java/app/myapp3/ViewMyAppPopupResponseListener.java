/*
 * Loads the app popup settings. On success with data it stores an AppConfigModel on the fragment
 * and fills the views. Success with no data closes the activity with RESULT_OK, and otherwise the
 * error text is logged and shown as a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Response;

public class ViewMyAppPopupResponseListener implements Response.Listener {

    public final MyAppPopupFragment fragment;

    public ViewMyAppPopupResponseListener(MyAppPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        // The raw response is logged at debug level under the fragment's tag.
        Log.d(MyAppPopupFragment.TAG, String.format("[%s][%s] %s", "view_my_app_popup", "RESPONSE", response));
        try {
            JSONObject result = new JSONObject(response);
            boolean success = result.getBoolean("success");
            if (success) {
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // The model is stored first because populateViews receives only the fragment.
                    fragment.app = new AppConfigModel(data, 33);
                    MyAppPopupFragment.populateViews(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // The error branch reads error_msg, while success is read from a separate success
                // key.
                String errorMsg = result.getString("error_msg");
                Log.e(MyAppPopupFragment.TAG, String.format("[%s][%s] %s", "view_my_app_popup", "ERROR", errorMsg));
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
