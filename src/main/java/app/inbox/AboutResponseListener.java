/*
 * Applies a successful company response to AboutFragment: fills the name and address, replaces the
 * three social link fields and renders the HTML content.
 */
package app.inbox;

import com.android.volley.Response;
import android.os.Build;
import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutResponseListener implements Response.Listener {
    public final AboutFragment parent;

    public AboutResponseListener(AboutFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the body arrives as Object and is cast to the String that a
        // StringRequest delivers.
        String body = (String) response;

        String.format("[%s][%s] %s", "load_about_company", "RESPONSE", body);

        try {
            JSONObject respObj = new JSONObject(body);

            // Nothing changes when error is true or company is null.
            if (!respObj.getBoolean("error")) {
                if (!respObj.isNull("company")) {
                    JSONObject company = respObj.getJSONObject("company");
                    // Keys are read in order, so a missing key throws after earlier views or
                    // fields were already set, leaving a partial update; the exception is only
                    // printed.
                    parent.views.companyNameText.setText(company.getString("company_name"));
                    parent.views.companyAddressText.setText(company.getString("company_address"));

                    parent.facebookLink = company.getString("facebook_link");
                    parent.twitterLink = company.getString("twitter_link");
                    parent.instagramLink = company.getString("instagram_link");
                    String contentString = company.getString("content");
                    // From API 24 (N) the variant with flags is used; older versions have only the
                    // single-argument form.
                    parent.views.contentText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            Html.fromHtml(contentString, Html.FROM_HTML_MODE_LEGACY) :
                            Html.fromHtml(contentString));
                }
            } else {
                String.format("[%s][%s] %s", "load_about_company", "ERROR", respObj.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
