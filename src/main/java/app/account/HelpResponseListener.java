/*
 * Parses the help-content reply. When "error" is false and "help" is present, it renders that HTML
 * in the fragment's web view. A reply with "error" true is only read for its message, and any
 * JSONException from a missing or mistyped key is printed, leaving the web view unchanged in both
 * cases.
 */
package app.account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpResponseListener implements Response.Listener {

    public final HelpShopFragment fragment;

    public HelpResponseListener(HelpShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        final String strResponse = (String) response;

        String.format("[%s][%s] %s", "load_account_help_shop", "RESPONSE", strResponse);

        try {
            final JSONObject json = new JSONObject(strResponse);

            // Response Code
            final boolean hasError = json.getBoolean("error");

            if (!hasError) {
                // A missing or null "help" object leaves the web view as it was.
                if (!json.isNull("help")) {
                    final JSONObject help = json.getJSONObject("help");
                    final String contentHtml = help.getString("content");

                    fragment.holder.webView.getSettings().setJavaScriptEnabled(true);
                    // The prepended style enlarges all text, and it scales images to at most the
                    // view width while keeping their aspect ratio through height auto.
                    fragment.holder.webView.loadDataWithBaseURL("", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + contentHtml, "text/html", "UTF-8", "");
                }
            } else {
                final String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "load_account_help_shop", "ERROR", errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
