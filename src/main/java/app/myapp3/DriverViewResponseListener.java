/*
 * Handles the driver-view response in one of three ways. When the JSON error flag is false and an
 * app object is present, it builds the fragment's app model and rebinds the driver views. A null
 * app ends the activity with an OK result. A true error flag shows the server's message as a
 * toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class DriverViewResponseListener implements Response.Listener {
    public final MyAppDriverFragment fragment;

    public DriverViewResponseListener(MyAppDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String LOG_TAG = MyAppDriverFragment.TAG;
        String.format("[%s][%s] %s", "view_my_app_driver", "RESPONSE", response);

        try {
            JSONObject object = new JSONObject(response);
            boolean isError = object.getBoolean("error");
            if (!isError) {
                // isNull is true both for a missing key and for a JSON null, so either case takes
                // the finish branch.
                if (!object.isNull("app")) {
                    JSONObject jsonObject = object.getJSONObject("app");
                    fragment.app = new AppConfigModel(jsonObject, 14);
                    MyAppDriverFragment.bindDriverState(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_driver", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
