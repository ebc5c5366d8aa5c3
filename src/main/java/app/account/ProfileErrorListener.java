/*
 * Handles a failed profile request. Only an AuthFailureError changes anything: it signs the user
 * out through the profile fragment.
 */
package app.account;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds the fragment only so the sign-out call has a fragment to act on.
 */
public class ProfileErrorListener implements Response.ErrorListener {
    public final AccountProfileFragment2 profileFragment;

    public ProfileErrorListener(AccountProfileFragment2 fragment) {

        profileFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            byte[] data = error.networkResponse.data;
            if (data != null) {
                new String(data);
            }
        }
        // An authorization failure signs the user out, whether or not a body came back.
        if (error instanceof AuthFailureError) {
            AccountProfileFragment2.signOut(profileFragment);
        }
    }
}
