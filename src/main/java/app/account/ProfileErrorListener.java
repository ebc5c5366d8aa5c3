package app.account;

import com.android.volley.VolleyError;

public class ProfileErrorListener implements r2.l_2.a_2 {
    public final AccountProfileFragment2 profileFragment;

    public ProfileErrorListener(AccountProfileFragment2 fragment) {

        profileFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.n != null) {
            byte[] data = error.n.b;
            if (data != null) {
                new String(data);
            }
        }
        // Every error signs the user out, whether or not a body came back.
        AccountProfileFragment2.signOut(profileFragment);
    }
}
