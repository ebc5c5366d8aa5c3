/*
 * Receives the outcome of a Facebook login started from the registration screen. On success it
 * takes the user id and access token, then asks the Graph API for the fields id, name, email and
 * gender, and hands the reply, id and token to RegisterFacebookGenderListener. Cancel and error
 * each show a long toast with their own message.
 */
package app.auth.callbacks;

import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

public class FacebookRegisterCallback implements FacebookCallback<LoginResult> {
    public final RegisterAct activity;

    public FacebookRegisterCallback(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        String user = accessToken.getUserId();
        String token = accessToken.getToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new RegisterFacebookGenderListener(this, user, token));
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email,gender");
        request.setParameters(bundle);
        // executeAsync returns at once; the profile arrives later in the listener, not in this
        // method.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.register_attempt_cancel), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.register_attempt_failed), Toast.LENGTH_LONG).show();
    }
}
