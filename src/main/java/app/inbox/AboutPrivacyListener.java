/*
 * Handles the privacy page response for an AboutPrivacyFragment. The response string is parsed as
 * JSON, and when the error flag is false and a privacy object is present, that object's content
 * field is rendered as HTML in the fragment's web view. An error flag, a null privacy entry or a
 * JSON parse failure leaves the view as it was.
 */
package app.inbox;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutPrivacyListener implements Response.Listener {
    public final AboutPrivacyFragment about;

    public AboutPrivacyListener(AboutPrivacyFragment fragment) {
        this.about = fragment;
    }

    @SuppressWarnings("StringFormatInvalid")
    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        String.format("[%s][%s] %s", "load_about_privacy", "RESPONSE", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.getBoolean("error")) {
                if (!jsonObject.isNull("privacy")) {
                    String string = jsonObject.getJSONObject("privacy").getString("content");
                    this.about.views.webView.getSettings().setJavaScriptEnabled(true);
                    // The style block is put in front of the content so that text shows large and
                    // images shrink to the view width. The result is handed over as text/html in
                    // UTF-8.
                    this.about.views.webView.loadDataWithBaseURL("", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + string, "text/html", "UTF-8", "");
                    return;
                }
                return;
            }
            String.format("[%s][%s] %s", "load_about_privacy", "ERROR", jsonObject.getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
