/*
 * Handles the reply to the chatbot settings request. On success it builds the app settings model
 * from the "app" object and lets the fragment set up its chatbot toggle. A success with no app
 * object finishes the activity with RESULT_OK, and an error reply shows its error_msg in a toast.
 * JSON errors are printed and otherwise ignored.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatbotSettingsResponseListener implements Response.Listener {
    public final MyAppChatbotFragment fragment;

    public ChatbotSettingsResponseListener(MyAppChatbotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_my_app_chatbot", "RESPONSE", response);

        try {
            JSONObject responseObj = new JSONObject(response);

            boolean error = responseObj.getBoolean("error");
            if (!error) {
                if (!responseObj.isNull("app")) {
                    JSONObject appObj = responseObj.getJSONObject("app");
                    // The model is stored on the fragment first, so it is in place when
                    // setupChatbotToggle runs.
                    fragment.myAppSettings = new AppConfigModel(appObj, 30);
                    fragment.setupChatbotToggle();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                String errorMsg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_chatbot", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
