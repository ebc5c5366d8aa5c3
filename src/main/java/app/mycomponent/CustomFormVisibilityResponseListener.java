/*
 * Handles the change-visibility reply for the custom form. On a JSON body with success true and a
 * non-null data field, it reloads the component through the owning fragment; otherwise it does
 * nothing.
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFormVisibilityResponseListener implements Response.Listener<String> {
    public final MyComponentCustomFormFragment owner;
    public CustomFormVisibilityResponseListener(MyComponentCustomFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String string = response;
        String message = String.format("[%s][%s] %s", "change_visibility", "RESPONSE", string);
        try {
            JSONObject json = new JSONObject(string);
            // A missing success key throws JSONException, which is caught and printed, so no
            // reload happens.
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    owner.loadComponent();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
