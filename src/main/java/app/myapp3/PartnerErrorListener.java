/*
 * Handles a failed partner request for MyAppPartnerFragment by only formatting a log line from the
 * Volley error message; the user sees nothing.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PartnerErrorListener implements Response.ErrorListener {

    public PartnerErrorListener(MyAppPartnerFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, and String.format then renders it as the text "null".
        String message = error.getMessage();

        // Log line is formatted but not written
        String.format("[%s][%s] %s", "view_my_app_partner", "ERROR", message);
    }
}
