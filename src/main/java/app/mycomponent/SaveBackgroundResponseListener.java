/*
 * Handles the server reply to saving a list component's background and dismisses the progress
 * indicator first. It then parses the JSON and, when error is false, reports the saved key and
 * value with their position to the fragment's static onComponentCreated. An error reply or an
 * unparseable body ends without further action.
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveBackgroundResponseListener implements Response.Listener {

    public final MyComponentListFormFragment owner;
    /**
     * position, key and value are captured when the request is made and are passed back unchanged
     * once the server confirms the save.
     */
    public final int position;
    public final String key;
    public final String value;

    public SaveBackgroundResponseListener(MyComponentListFormFragment owner, int position, String key, String value) {
        this.owner = owner;
        this.position = position;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        // Dismissed before parsing, so the indicator goes away even when the body is not valid
        // JSON.
        MyComponentListFormFragment.dismissProgress(this.owner);

        Object[] messageArgs;
        messageArgs = new Object[]{"save_my_component_background", "RESPONSE",
                responseString};
        String.format("[%s][%s] %s", messageArgs);

        // parse the response
        try {
            // parse the json object from server response
            final JSONObject json = new JSONObject(responseString);

            // check for error
            if (json.getBoolean("error")) {
                // An error reply must also carry error_msg; without it getString throws and the
                // catch only prints the trace.
                String errorMsg = json.getString("error_msg");

                messageArgs = new Object[]{"save_my_component_background", "ERROR",
                        errorMsg};
                String.format("[%s][%s] %s", messageArgs);
            } else {
                MyComponentListFormFragment.onComponentCreated(this.owner, this.position, this.key,
                        this.value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
