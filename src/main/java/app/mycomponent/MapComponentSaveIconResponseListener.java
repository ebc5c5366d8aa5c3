/*
 * Handles the reply to saving a map component's icon. The owner's progress dialog is closed before
 * parsing, so it goes away whatever the outcome. When the error flag is false, onComponentCreated
 * is called with the stored mode and value.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class MapComponentSaveIconResponseListener implements Response.Listener {
    public final MapComponentFormFragment owner;
    public final int mode;
    /**
     * This value is kept from setup and passed unchanged to onComponentCreated together with mode.
     */
    public final String value;

    public MapComponentSaveIconResponseListener(MapComponentFormFragment owner, int mode, String value) {
        this.owner = owner;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");

            if (!error) {
                MapComponentFormFragment.onComponentCreated(owner, mode, value);
            } else {
                // A server error is only read here, and the user is shown no message.
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
