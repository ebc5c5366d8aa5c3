/*
 * Volley error callback for the term-page request. It formats a tagged line from the error's
 * message and changes no view state.
 */
package app.inbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AboutTermErrorListener implements Response.ErrorListener {

    public AboutTermErrorListener(AboutTermFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String message = "[%s][%s] %s";
        String.format(message, "load_about_term", "ERROR", error.getMessage());

    }
}
