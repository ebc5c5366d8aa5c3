/*
 * Handles the reply to a visibility change from the map form. When success is true and data is
 * present, it calls loadComponent on the owner. Any other reply, including malformed JSON, leaves
 * the form unchanged.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class VisibilityResponseListener implements Response.Listener {
    
    public final MyComponentMapFormFragment owner;

    public VisibilityResponseListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "change_visibility", "RESPONSE", body);
        try {
            JSONObject json = new JSONObject(body);
            if (json.getBoolean("success") && !json.isNull("data")) {
                this.owner.loadComponent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
