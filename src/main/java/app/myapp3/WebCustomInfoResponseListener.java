/*
 * Handles the web custom info reply. On success with a data object, it stores
 * domain_custom_web_free in the app preferences under domain_web_free and then refreshes the
 * fragment's domain views. Any other reply, or malformed JSON, leaves both the preferences and the
 * views unchanged.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.AppPrefs;

public class WebCustomInfoResponseListener implements Response.Listener {
    public final MyAppCreateFragment fragment;

    public WebCustomInfoResponseListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object res) {
        String response = (String) res;
        String.format("[%s][%s] %s", "view_web_custom_info", "RESPONSE", response);

        try {
            final JSONObject jsonObject = new JSONObject(response);
            final boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    final JSONObject data = jsonObject.getJSONObject("data");
                    // getString throws if the key is missing, so a data object without it skips
                    // both the save and the refresh.
                    final String domainWebFree = data.getString("domain_custom_web_free");

                    AppPrefs prefs = fragment.session;
                    prefs.editor.putString("domain_web_free", domainWebFree);
                    // The value is committed before updateDomainViews runs.
                    prefs.editor.commit();

                    MyAppCreateFragment.updateDomainViews(fragment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
