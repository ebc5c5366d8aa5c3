/*
 * Handles the reply that lists courier icons for a WelbeMexFragment. The reply is processed only
 * while the fragment still has an activity. On success with data, the couriers are parsed onto the
 * fragment and its next fetch starts. On success without data, the activity closes with RESULT_OK.
 * On failure, the server message is shown in a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import app.model.Courier;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverIconResponseListener implements Response.Listener {

    public final WelbeMexFragment fragment;

    public DriverIconResponseListener(WelbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;

        final String logHeader = "view_my_app_driver_icon";
        String.format("[%s][%s] %s", logHeader, "RESPONSE", response);

        // Replies that arrive after the fragment has lost its activity are dropped, because both
        // the toast and finish need that activity.
        if(fragment.getActivity() != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                boolean success = jObj.getBoolean("success");

                if (success) {
                    // A data key that is missing or null counts as nothing left to load, and the
                    // screen closes.
                    if(!jObj.isNull("data")) {
                        JSONArray dataArr = jObj.getJSONArray("data");
                        // courierList is assigned before fetchWelbeMex is called, so the new list
                        // is already in place when that call starts.
                        fragment.courierList = Courier.parseCouriers(dataArr, fragment.getContext());
                        fragment.fetchWelbeMex();
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    String message = jObj.getString("message");
                    String.format("[%s][%s] %s", logHeader, "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply is only printed as a stack trace, and the screen stays as it
                // was.
                e.printStackTrace();
            }
        }
    }

}
