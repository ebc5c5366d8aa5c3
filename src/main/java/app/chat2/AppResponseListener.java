/*
 * Reads the JSON reply of an app request and applies it to the conversation fragment. It stores an
 * AppConfigModel, shows and styles the app name, and shows or hides the attach controls based on
 * the config's premium flag and file-sending setting. After the JSON handling, whatever branch was
 * taken, the method calls loadMessages. An error reply or malformed JSON therefore still leads to
 * the message load.
 */
package app.chat2;

import android.view.View;
import android.widget.Toast;

import app.model.AppConfigModel;
import app.util2.ViewStyler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get app response listener
 */
public class AppResponseListener implements Response.Listener {
    public final MessageConversationFragment fragment;

    /**
     * Get app request listener to initialize component
     */
    public AppResponseListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onResponse(Object response) {
        String responseContent = (String) response;
        String.format("[%s][%s] %s", "get_app", "RESPONSE", responseContent);

        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            // An error reply shows its error_msg as a toast and leaves the fragment's config as it
            // was. If the error key is missing, getBoolean throws JSONException, and the catch
            // below absorbs it.
            if (jsonObject.getBoolean("error")) {
                String error = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "get_app", "ERROR", error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
            } else {
                // A null or absent app key skips all view updates, so the app name and the attach
                // controls keep their earlier state.
                if (!jsonObject.isNull("app")) {
                    JSONObject appData = jsonObject.getJSONObject("app");

                    fragment.appConfig = new AppConfigModel(appData, 17);
                    fragment.views.appNameText.setText(fragment.appConfig.name);
                    fragment.views.appNameText.setVisibility(View.VISIBLE);
                    ViewStyler.applyTextItemColors(fragment.getContext(), fragment.views.appNameText, fragment.appConfig);

                    // Premium feature is enabled
                    if (fragment.appConfig.premiumFlag && fragment.appConfig.allowSendFile == 1) {
                        fragment.views.attachButton.setVisibility(View.VISIBLE);
                        fragment.views.uploadContainer.setVisibility(View.VISIBLE);
                        // Allowed file types are fetched only when the attach controls are made
                        // visible.
                        MessageConversationFragment.fetchUploadFileTypes(fragment);
                    } else {
                        fragment.views.attachButton.setVisibility(View.GONE);
                        fragment.views.uploadContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed, and control still falls through to loadMessages.
            e.printStackTrace();
        }

        // Load messages
        fragment.loadMessages();
    }
}
