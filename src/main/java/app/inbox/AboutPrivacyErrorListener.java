/*
 * Volley error callback for the privacy-page request. It formats a tagged line from the error's
 * message and changes no view state.
 */
package app.inbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AboutPrivacyErrorListener implements Response.ErrorListener {

    public AboutPrivacyErrorListener(AboutPrivacyFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String message = "[%s][%s] %s";
        String.format(message, "load_about_privacy", "ERROR", error.getMessage());

    }
}
