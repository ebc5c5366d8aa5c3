/*
 * Handles the reply to a visibility change on the link component form. Only when the server
 * reports success and returns data does the owner reload its component, so the screen shows the
 * new state. Other replies and parse errors change nothing on screen.
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkFormVisibilityResponseListener implements Response.Listener<String> {
    public final MyComponentLinkFormFragment owner;

    public LinkFormVisibilityResponseListener(MyComponentLinkFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result) {
        String.format("[%s][%s] %s", "change_visibility", "RESPONSE", result);

        try {
            JSONObject response = new JSONObject(result);

            if (response.getBoolean("success")) {
                if (!response.isNull("data")) {
                    owner.loadComponent();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
