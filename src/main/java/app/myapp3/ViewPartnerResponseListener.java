/*
 * Handles the JSON reply for the app's partner view. Unlike the referral handler it checks an
 * error flag rather than success: when error is false, a non-null app object becomes the
 * fragment's model and is bound to its views, and a null app closes the activity with RESULT_OK.
 * When error is true, the error message is shown.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ViewPartnerResponseListener implements Response.Listener {

    public final MyAppPartnerFragment fragment;

    public ViewPartnerResponseListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String results = (String) response;
        String.format("[%s][%s] %s", "view_my_app_partner", "RESPONSE", results);
        try {
            //update app and app state
            JSONObject jsonObject = new JSONObject(results);
            // A missing error field throws here and goes straight to the catch, changing nothing.
            if (!jsonObject.getBoolean("error")) {
                if (!jsonObject.isNull("app")) {
                    JSONObject appJson = jsonObject.getJSONObject("app");
                    // The model must be set before bindPartnerState, which reads it from the
                    // fragment.
                    fragment.app = new AppConfigModel(appJson, 24);
                    MyAppPartnerFragment.bindPartnerState(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg also throws, so no toast is shown.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_partner", "ERROR", errorMessage);
                //show error message
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
