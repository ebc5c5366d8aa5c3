/*
 * Handles the driver points response for WelbeMexFragment, but only while the fragment has an
 * activity. When error is false and app is present, app becomes fragment.driverData and
 * updateAdapter is called. A null app finishes the activity with RESULT_OK. When error is true,
 * error_msg is shown as a short toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class WelbeMexResponseListener implements Response.Listener {

    public final WelbeMexFragment fragment;

    public WelbeMexResponseListener(final WelbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        String.format("[%s][%s] %s", "view_my_app_driver_points", "RESPONSE",
                response);
        // A reply that arrives after the fragment is detached is ignored, because getActivity then
        // returns null.
        if (fragment.getActivity() != null) {
            JSONObject json;
            try {
                json = new JSONObject((String) response);
                // A missing error or error_msg field throws JSONException, which the catch below
                // only logs.
                if (!json.getBoolean("error")) {
                    if (!json.isNull("app")) {
                        JSONObject appObject = json.getJSONObject("app");
                        fragment.driverData = new AppConfigModel(appObject, 29);
                        WelbeMexFragment.updateAdapter(fragment);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    String errorMsg = json.getString("error_msg");
                    String.format("[%s][%s] %s",
                            "view_my_app_driver_points", "ERROR", errorMsg);
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
