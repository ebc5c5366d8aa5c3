/*
 * Loads label settings into the label fragment. When "success" is true and "data" is an object, it
 * builds a fresh AppConfigModel from that data, stores it as the fragment's appInfo, and then
 * calls the fragment's label-state and membership binders in that order. Success without data sets
 * the result to OK and finishes the activity. A false success toasts "error_msg", and JSON errors
 * are printed.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Response;

public class ViewLabelResponseListener implements Response.Listener {
    public final MyAppLabelFragment fragment;

    public ViewLabelResponseListener(MyAppLabelFragment theFragment) { fragment = theFragment; }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String requestType = "view_my_app_label";

        String.format("[%s][%s] %s", requestType, "RESPONSE", json);

        try {
            JSONObject responseObject = new JSONObject(json);
            boolean error = responseObject.getBoolean("success");

            if (error) {
                if (!responseObject.isNull("data")) {
                    JSONObject data = responseObject.getJSONObject("data");
                    // appInfo is replaced before the two binders below are called, so they run
                    // with the new model in place.
                    fragment.appInfo = new AppConfigModel(data, 33);

                    MyAppLabelFragment.bindLabelState(fragment);
                    MyAppLabelFragment.updateMembershipUi(fragment);
                }
                else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                // getString throws when "error_msg" is absent, so no toast appears and the stack
                // trace is printed instead.
                String errorMsg = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", requestType, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
