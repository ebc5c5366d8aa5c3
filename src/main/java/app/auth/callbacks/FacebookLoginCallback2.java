/*
 * Starts the Facebook login chain on the LoginAct. A successful SDK login gives an access token,
 * and a Graph "me" request for the profile is sent to FacebookMeGraphCallback, which posts the
 * user id, token and gender to the backend. Cancel and error end the chain with a long toast.
 */
package app.auth.callbacks;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

public class FacebookLoginCallback2
        implements FacebookCallback<LoginResult> {
    public final LoginAct activity;

    public FacebookLoginCallback2(LoginAct activity) {
        this.activity = activity;
    }

    /**
     * executeAsync returns at once. The profile arrives later in FacebookMeGraphCallback, which
     * also gets the user id and token string read here, because the backend request needs them.
     */
    @Override
    public void onSuccess(LoginResult result) {
        // get access token
        AccessToken token = result.getAccessToken();
        final String userId = token.getUserId();
        final String tk = token.getToken();
        // get me request
        GraphRequest request = GraphRequest.newMeRequest(token, new FacebookMeGraphCallback(this, userId, tk));
        Bundle parameters = new Bundle();
        // The callback shown reads only gender from these fields. The other fields are requested
        // but not used by it.
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_cancel), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException error) {
        // The FacebookException is not shown. The user sees only the generic failure string, as
        // with any other error.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_attempt_failed), Toast.LENGTH_LONG).show();
    }
}
