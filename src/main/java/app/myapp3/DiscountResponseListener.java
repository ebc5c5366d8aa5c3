/*
 * Handles the Volley reply for the discount screen. With "success" true and a "data" object, it
 * stores a new app model on the fragment and installs its switch listener. With success but no
 * data, it finishes the hosting activity with RESULT_OK. Otherwise it toasts "error_msg", and JSON
 * parse errors are only printed.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountResponseListener implements Response.Listener {

    public final MyAppDiscountFragment fragment;

    public DiscountResponseListener(MyAppDiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;
        String.format("[%s][%s] %s", "view_my_app_discount", "RESPONSE", content);

        try {
            JSONObject json = new JSONObject(content);

            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    // The model is assigned before setupSwitchListener runs, so the listener setup
                    // sees the new data.
                    fragment.app = new AppConfigModel(data, 27);

                    fragment.setupSwitchListener();
                } else {
                    // getActivity() is null once the fragment is detached, so this check lets a
                    // late reply be dropped instead of throwing.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_discount", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
