/*
 * Volley error callback for the registration request. It only closes the progress dialog, so the
 * non-cancelable dialog does not stay over the form after a network or server failure.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterErrorListener implements Response.ErrorListener {
    public final RegisterTwoFragment owner;

    public RegisterErrorListener(RegisterTwoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_register", "RESPONSE", error.getMessage());

        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
    }
}
