/*
 * Reloads the component list after the server confirms a visibility change.
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VisibilityChangeResponseListener implements Response.Listener<String> {

    public final MyComponentFormFragment fragment;

    public VisibilityChangeResponseListener(MyComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "change_visibility", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            // The reload runs only when "success" is true and "data" is present and non-null. A
            // false flag or missing data leaves the list as it is, and a missing flag is only
            // printed.
            boolean isSuccess = object.getBoolean("success");
            if (isSuccess && !object.isNull("data")) {
                fragment.loadComponentList(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
