/*
 * Handles the reply to a change_visibility request for the HTML form: when the JSON reports
 * success and carries a non-null data value, the fragment reloads its HTML content so the screen
 * shows the new state.
 */
package app.mycomponent;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class HtmlVisibilityResponseListener implements Response.Listener {
    public final MyComponentHtmlFormFragment fragment;

    public HtmlVisibilityResponseListener(MyComponentHtmlFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String  responseJson = (String) response;
        String  logMessage   = String.format("[%s][%s] %s", "change_visibility", "RESPONSE", responseJson);
        try {
            JSONObject  jsonObject      = new JSONObject(responseJson);
            // A missing or non-boolean success makes getBoolean throw, so loadHtml is skipped.
            boolean     success         = jsonObject.getBoolean("success");

            // A successful reply whose data is null or absent does not reload.
            if (success && !jsonObject.isNull("data")) {
                fragment.loadHtml();
            }
        } catch (JSONException e) {
            // Unparseable JSON ends here and leaves the form unchanged.
            e.printStackTrace();
        }
    }
}
