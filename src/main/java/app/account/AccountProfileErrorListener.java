/*
 * Volley error callback for the account profile request; it reads the error message, touches no
 * view or fragment state, and keeps no owner reference.
 */
package app.account;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class AccountProfileErrorListener implements Response.ErrorListener {

    public AccountProfileErrorListener(AccountProfileFragment owner) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_account_profile", "ERROR", error.getMessage());
    }
}
