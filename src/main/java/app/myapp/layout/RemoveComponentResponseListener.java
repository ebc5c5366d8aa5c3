/*
 * Handles the reply to removing a component in the preview. When "success" is true, it asks the
 * fragment to reload the components with mode 0.
 */
package app.myapp.layout;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveComponentResponseListener implements Response.Listener {

    public final MyAppPreviewFragment componentFragment;

    public RemoveComponentResponseListener(MyAppPreviewFragment fragment) {
        this.componentFragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "remove_component", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            boolean error = jObj.getBoolean("success");
            if (error) {
                // The reload starts before "message" is read, so a reply without a message still
                // reloads. The JSONException from getString is then only printed. A false
                // "success" does nothing.
                componentFragment.reloadComponent(0);
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", "remove_component", "message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
