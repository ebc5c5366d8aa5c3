/*
 * Parses the help FAQ reply as JSON and, when it reports no error and carries a help object, loads
 * that object's HTML content into the fragment's web view with JavaScript enabled and a small
 * stylesheet prepended. An error reply or a null help object leaves the web view unchanged;
 * malformed JSON is caught and its stack trace printed.
 */
package app.account;

import com.android.volley.Response;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFaqResponseListener implements Response.Listener {
    public final AccountHelpFaqFragment helpFragment;

    public HelpFaqResponseListener(AccountHelpFaqFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "load_account_help_faq", "RESPONSE", responseStr);

        try {
            JSONObject json = new JSONObject(responseStr);
            // getBoolean throws when the error key is missing, which lands in the catch below.
            boolean hasError = json.getBoolean("error");
            if (!hasError) {
                if (!json.isNull("help")) {
                    JSONObject help = json.getJSONObject("help");
                    String contentHtml = help.getString("content");

                    WebSettings webSettings = helpFragment.views.webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);

                    // The prepended style enlarges text and scales images down to the view width
                    // while keeping their aspect ratio.
                    String header = "<style type=\"text/css\">" +
                               "body,* {font-size: large;}" +
                               "img{display: inline;height: auto;max-width: 100% !important;}" +
                               "</style>";
                    helpFragment.views.webView.loadDataWithBaseURL("", (header + contentHtml), "text/html", "UTF-8", "");
                }
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "load_account_help_faq", "ERROR", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
