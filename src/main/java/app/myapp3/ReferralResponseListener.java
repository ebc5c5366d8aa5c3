/*
 * Handles the JSON reply for the app's referral settings. A successful reply with data becomes the
 * fragment's referral model and is bound to its views, with the optional appmeta object applied
 * afterwards. A successful reply without data closes the activity, and a failed one shows its
 * error message.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ReferralResponseListener implements Response.Listener {

    public final ReferralSettingFragment fragment;

    public ReferralResponseListener(ReferralSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String results = (String) response;
        String.format("[%s][%s] %s", "view_my_app_referral", "RESPONSE", results);
        try {
            //update views
            JSONObject jsonObject = new JSONObject(results);
            if (jsonObject.getBoolean("success")) {
                // The model is built and bound first, so updateFromJson runs on views that already
                // show the referral data.
                if (!jsonObject.isNull("data")) {
                    JSONObject appJson = jsonObject.getJSONObject("data");
                    fragment.referralInfo = new AppConfigModel(appJson, 33);
                    ReferralSettingFragment.bindReferralInfo(fragment);
                    // A missing or null appmeta skips only the extra update; the referral data is
                    // still bound.
                    if (!appJson.isNull("appmeta")) {
                        JSONObject usersInfo = appJson.getJSONObject("appmeta");
                        ReferralSettingFragment.updateFromJson(fragment, usersInfo);
                    }
                } else {
                    // Success with null data ends the screen with RESULT_OK rather than binding
                    // anything.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // getString throws if error_msg is missing, which skips the toast and reaches the
                // catch below.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_referral", "ERROR", errorMessage);
                //show error message
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
