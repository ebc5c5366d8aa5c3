/*
 * Parses the term-page reply as JSON. When the error flag is false and a term object is present,
 * it wraps the term's content in a style block and loads it into the fragment's WebView. A true
 * error flag only formats the server's error_msg. Malformed JSON prints a stack trace and leaves
 * the view unchanged.
 */
package app.inbox;

import android.annotation.SuppressLint;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutTermResponseListener implements Response.Listener {

    public final AboutTermFragment fragment;

    public AboutTermResponseListener(AboutTermFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResponse(Object response) {

        // The cast holds because the request is a StringRequest, which delivers the body as a
        // String.
        String content = (String) response;
        String message = "[%s][%s] %s";
        String.format(message, "load_about_term", "RESPONSE", content);

        try {
            JSONObject json = new JSONObject(content);
            // A missing error key makes getBoolean throw, which lands in the catch below.
            if (!json.getBoolean("error")) {
                // A null or missing term leaves the WebView as it was and shows no message.
                if (!json.isNull("term")) {
                    JSONObject term = json.getJSONObject("term");
                    String termContent = term.getString("content");

                    this.fragment.views.webView.getSettings().setJavaScriptEnabled(true);
                    // The style gives all text a large font size and scales images down to the
                    // view width while keeping their proportions.
                    String html = "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + termContent;
                    // The HTML string is loaded directly as UTF-8, with empty base and history
                    // URLs.
                    this.fragment.views.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

                }
            } else {
                String.format(message, "load_about_term", "ERROR", json.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
