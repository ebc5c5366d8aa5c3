/*
 * Parses the reply to the driver app request. On success with data, it builds the fragment's
 * AppConfigModel and has the fragment bind the app fields, then the header fields from "appmeta".
 * It also sets the background-location switch. On success with null data it closes the activity
 * with RESULT_OK. On failure it toasts the server message, and parse errors are only printed.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class DriverResponseListener implements Response.Listener {
    public final MyAppDriverFormFragment fragment;

    public DriverResponseListener(MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "view_my_app_driver", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);

            if (parent.getBoolean("success")) {
                if (!parent.isNull("data")) {
                    JSONObject child = parent.getJSONObject("data");

                    int view_my_app = 33;
                    fragment.app = new AppConfigModel(child, view_my_app);

                    // The app fields are bound before the appmeta branch, so they are shown even
                    // when appmeta is null.
                    MyAppDriverFormFragment.bindDriverApp(fragment);

                    if (!child.isNull("appmeta")) {
                        JSONObject appmeta = child.getJSONObject("appmeta");

                        MyAppDriverFormFragment.bindDriverHeader(fragment, appmeta);

                        if (!appmeta.isNull("app_driver_need_background_location")) {
                            String app_driver_need_background_location = appmeta.getString("app_driver_need_background_location");
                            // Only the exact string "1" checks the switch and any other value
                            // unchecks it, while a null or absent key leaves the switch as it was.
                            fragment.views.needBackgroundLocation.setChecked(app_driver_need_background_location.equals("1"));
                        }
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String message = parent.getString("message");
                String.format("[%s][%s] %s", "view_my_app_driver", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
