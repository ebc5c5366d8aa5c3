/*
 * Volley error callback for the logout request; it enables the fragment's logout layout again so
 * the user can retry.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener
{
    public final AccountProfileFragment2 accountFragment;

    public LogoutErrorListener(AccountProfileFragment2 fragment)
    {
        this.accountFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Show Error Log
        String requestName = "logout_user";
        // error.getMessage() can be null, which String.format writes as "null".
        String respError = String.format("[%s][%s] %s", requestName, "ERROR", error.getMessage());

        // Enable Button
        accountFragment.views.logoutLayout.setEnabled(true);
    }
}
