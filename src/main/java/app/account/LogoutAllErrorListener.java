/*
 * Handles a failed logout-all request by re-enabling the logout-all button so the user can try
 * again; no message is shown.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutAllErrorListener implements Response.ErrorListener {

    public final ShipmentFormFragment fragment;

    public LogoutAllErrorListener(ShipmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // VolleyError.getMessage can be null, for example on some timeouts.
        final String errorMessage = error.getMessage();

        String.format("[%s][%s] %s", "logout_all", "ERROR", errorMessage);

        fragment.views.logoutAllButton.setEnabled(true);
    }

}
