/*
 * Stores an app's chatbot settings from a Volley JSON reply in MyAppChatbotFragment.myAppSettings.
 * A false error flag with an app object stores it, and a null or missing app finishes the host
 * activity with RESULT_OK. A true flag toasts error_msg. A reply that is not JSON only prints its
 * stack trace and shows no toast.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class ChatbotResponseListener implements Response.Listener {

    public final MyAppChatbotFragment fragment;

    public ChatbotResponseListener(MyAppChatbotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data) {
        String json = (String) data;

        // Log line is formatted but not written
        String.format("[%s][%s] %s", "view_my_app_chatbot", "RESPONSE", json);

        try {
            JSONObject jsonObj = new JSONObject(json);

            // check for error flag
            if (jsonObj.getBoolean("error") == false) {
                if (!jsonObj.isNull("app")) {
                    JSONObject obj = jsonObj.getJSONObject("app");
                    // Only the model is stored; nothing in this listener refreshes the fragment's
                    // views.
                    fragment.myAppSettings = new AppConfigModel(obj, 30);
                } else {
                    fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Get error message from server
                String errorMessage = jsonObj.getString("error_msg");

                // Log line is formatted but not written
                String.format("[%s][%s] %s", "view_my_app_chatbot", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
