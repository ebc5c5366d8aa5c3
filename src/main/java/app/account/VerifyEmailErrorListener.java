/*
 * Volley error callback for the email verification request; it reads the error message and
 * re-enables the owner's verification email layout so it can be tapped again.
 */
package app.account;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class VerifyEmailErrorListener implements Response.ErrorListener {

    public final AccountProfileFragment2 owner;

    public VerifyEmailErrorListener(AccountProfileFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "account_verify_email", "ERROR", error.getMessage());
        owner.views.verificationEmailLayout.setEnabled(true);
    }
}
