/*
 * Handles the welcome settings reply. A success with an "app" object builds the config model into
 * the fragment and binds it to the screen. A success without one finishes the activity with
 * RESULT_OK, and an error reply shows its error_msg in a toast. JSON problems are only printed,
 * which leaves the screen as it was.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeResponseListener implements Response.Listener {
    public final MyAppWelcomeFragment fragment;

    public WelcomeResponseListener(MyAppWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_my_app_welcome", "RESPONSE", response);

        try {
            JSONObject responseObj = new JSONObject(response);

            boolean error = responseObj.getBoolean("error");
            if (!error) {
                if (!responseObj.isNull("app")) {
                    JSONObject appObj = responseObj.getJSONObject("app");
                    // The model is stored on the fragment before bindWelcome is called with that
                    // fragment, so it is in place for the bind.
                    fragment.welcomeData = new AppConfigModel(appObj, 12);
                    MyAppWelcomeFragment.bindWelcome(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                String errorMsg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_welcome", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
