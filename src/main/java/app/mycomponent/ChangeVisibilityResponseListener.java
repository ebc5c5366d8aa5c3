/*
 * Receives the server reply to a visibility change and parses it as JSON. When success is true and
 * data is present, it asks the owning form fragment to reload its CTA with loadCta(0).
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeVisibilityResponseListener implements Response.Listener {

    public final ComponentFormFragment owner;

    public ChangeVisibilityResponseListener(ComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        Object[] messageArgs = new Object[]{
                "change_visibility",
                "RESPONSE",
                responseString
        };
        String.format("[%s][%s] %s", messageArgs);

        // parse the response
        try {
            // parse the json object from server response
            final JSONObject json = new JSONObject(responseString);

            // getBoolean throws when success is absent or is neither a boolean nor the string true
            // or false. That lands in the catch and leaves the form unchanged.
            boolean responseSuccess = json.getBoolean("success");
            if (responseSuccess) {
                if (!json.isNull("data")) {
                    this.owner.loadCta(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
