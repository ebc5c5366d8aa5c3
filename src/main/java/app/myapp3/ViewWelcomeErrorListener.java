/*
 * Error listener for loading the welcome settings. It keeps no reference to the fragment and only
 * formats a tagged message from the error text.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewWelcomeErrorListener implements Response.ErrorListener {

    public ViewWelcomeErrorListener(MyAppWelcomeFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_welcome", "ERROR", error.getMessage());
    }
}
