/*
 * Receives the Graph profile during Facebook registration and passes the user id, token and gender
 * to RegisterAct.registerWithFacebook. The login path defaults a missing gender to "U", but here a
 * missing gender stops registration, logs out of Facebook and shows a long toast.
 */
package app.auth.callbacks;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFacebookGenderListener
        implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookRegisterCallback owner;
    public final String userId;
    public final String token;

    public RegisterFacebookGenderListener(FacebookRegisterCallback owner, String userId, String token) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
    }

    /**
     * getString throws JSONException when the "gender" key is absent. That diverts to the logout
     * branch instead of registering.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        int code = RegisterAct.ZERO_TAG;
        response.toString();
        try {
            String gender = object.getString("gender");
            // do request login facebook
            RegisterAct.registerWithFacebook(owner.activity, userId, token, gender);
        } catch (JSONException e) {
            // without a gender the facebook session is dropped
            FacebookSdk.sdkInitialize(owner.activity.getApplicationContext());
            // The SDK is initialised with the application context before LoginManager is used.
            // logOut drops the Facebook session, so the next attempt starts a fresh login.
            LoginManager.getInstance().logOut();
            Toast.makeText(owner.activity.getApplicationContext(),
                    owner.activity.getString(R.string.login_facebook_error_gender),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
