/*
 * Handles the load reply for a RegisterFormFragment. A successful reply with data becomes the
 * fragment's appData, and its appmeta object, when present, is passed to
 * RegisterFormFragment.populateForm to fill the form. Success with null data closes the activity
 * with RESULT_OK, and a refusal shows the server's error_msg.
 */
package app.myapp4;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the app into RegisterFormFragment and fills the form from its meta settings.
 */
public class ViewAppResponseListener implements Response.Listener<String> {
    public final RegisterFormFragment fragment;

    public ViewAppResponseListener(RegisterFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_app", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // appData is set before the form is filled, so it is kept even when appmeta is
                    // absent and the form stays as it was.
                    fragment.appData = new AppConfigModel(data, 33);
                    // The register form keys sit in the app's meta object.
                    if (!data.isNull("appmeta")) {
                        RegisterFormFragment.populateForm(fragment, data.getJSONObject("appmeta"));
                    }
                } else {
                    Activity activity = fragment.getActivity();
                    // The fragment may be detached when the reply arrives, so the activity and the
                    // context are checked before use.
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_app", "ERROR", errorMsg);
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key is only printed, and the form keeps its current
            // content.
            e.printStackTrace();
        }
    }
}
