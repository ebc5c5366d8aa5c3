/*
 * Handles the server's reply to a CTA menu icon save. When "error" is false, the name, uri, view
 * id and app id captured at construction go to uploadIcon if the owner has a backgroundUri. With
 * no backgroundUri, only the view id and app id go to handleSelection.
 */
package app.mycomponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CtaMenuSaveIconResponseListener implements Response.Listener {

    public final MyComponentCtaMenuFormFragment owner;
    public final String name;
    public final String uri;
    public final int viewId;
    public final String appId;

    public CtaMenuSaveIconResponseListener(MyComponentCtaMenuFormFragment owner, String name, String uri, int viewId, String appId) {
        this.owner = owner;
        this.name = name;
        this.uri = uri;
        this.viewId = viewId;
        this.appId = appId;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        // Hidden before parsing, so the progress indicator goes away on every reply, including one
        // whose body is not JSON.
        MyComponentCtaMenuFormFragment.hideProgress(owner);

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // getBoolean throws if "error" is missing, which sends the reply to the catch with
            // nothing shown to the user.
            if (!jsonObject.getBoolean("error")) {
                if (owner.backgroundUri != null) {
                    MyComponentCtaMenuFormFragment.uploadIcon(owner, name, uri, viewId, appId);
                } else {
                    MyComponentCtaMenuFormFragment.handleSelection(owner, viewId, appId);
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
