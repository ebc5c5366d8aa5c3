/*
 * Error callback for AboutFragment's company request: formats the Volley error under the
 * load_about_company tag and changes no view.
 */
package app.inbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AboutErrorListener implements Response.ErrorListener {
    public AboutErrorListener(AboutFragment aboutFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_about_company", "ERROR", error.getMessage());
    }
}
