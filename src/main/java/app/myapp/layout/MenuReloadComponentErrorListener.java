/*
 * Receives Volley failures of the component reload request and formats a message tagged with the
 * request name and ERROR from the error's text.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * Reload component request lister (error)
 */
public class MenuReloadComponentErrorListener implements Response.ErrorListener {

    public MenuReloadComponentErrorListener(MyAppMenuFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "reload_component", "ERROR", error.getMessage());
    }
}
