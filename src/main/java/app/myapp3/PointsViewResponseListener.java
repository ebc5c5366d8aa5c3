/*
 * Handles the driver-points view response in one of three ways. When the error flag is false and
 * an app object is present, it rebuilds the fragment's app model, sets the flag switch and
 * refreshes the dependent visibility. A null app finishes the activity with an OK result. A true
 * error flag shows the server's message in a toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class PointsViewResponseListener implements Response.Listener {
    public final MyAppWelbeMexFragment fragment;

    public PointsViewResponseListener(MyAppWelbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final String LOG_TAG = MyAppWelbeMexFragment.TAG;
        String.format("[%s][%s] %s", "view_my_app_driver_points", "RESPONSE", response);

        // Returning when the fragment has no activity keeps the finish branch and the view updates
        // from running on a detached fragment.
        if (fragment.getActivity() == null) return;

        try {
            JSONObject object = new JSONObject(response);
            boolean isError = object.getBoolean("error");
            if (!isError) {
                if (!object.isNull("app")) {
                    JSONObject jsonObject = object.getJSONObject("app");
                    fragment.app = new AppConfigModel(jsonObject, 29);

                    // The switch is checked only when the flag equals 1; any other value, such as
                    // 0 or 2, leaves it off. The visibility update runs afterwards, once the
                    // switch holds its new state.
                    fragment.views.flagSwitch.setChecked(fragment.app.welbeMexFlag == 1);
                    fragment.updateFlagVisibility();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_driver_points", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
