/*
 * Handles the driver icon response by parsing the data array into the fragment's appInfo through
 * Courier.parseCouriers. A success with null data finishes the activity with RESULT_OK. A failure
 * shows the server message as a toast. After every outcome, including a JSON error, it calls
 * loadReports, so report loading always follows this request.
 */
package app.report;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class DriverIconResponseListener implements Response.Listener {
    public final DriverReportFragment fragment;

    public DriverIconResponseListener(DriverReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        final String response = (String) responseObject;
        String.format("[%s][%s] %s",
                "view_my_app_driver_icon", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            // success true means the call succeeded, even though the variable is named error.
            boolean error = jObj.getBoolean("success");

            if (error) {
                if (!jObj.isNull("data")) {
                    final JSONArray infoList = jObj.getJSONArray("data");
                    fragment.appInfo = Courier.parseCouriers(infoList, fragment.getContext());
                } else {
                    // The activity is asked to finish here, but loadReports below still runs.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Request failed. Get the error message
                String errorMsg = jObj.getString("message");
                String.format("[%s][%s] %s",
                        "view_my_app_driver_icon", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

        // This sits outside the try block, so reports load after every path, including a parse
        // failure.
        fragment.loadReports();
    }
}
