/*
 * Receives the Graph "me" profile for login. It picks a gender, defaulting to "U", shows the
 * login-check progress and queues a FacebookLoginRequest2 POST. The Volley reply then goes to
 * FacebookLoginResponseListener2 or FacebookLoginErrorListener2.
 */
package app.auth.callbacks;

import com.android.volley.Request;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookMeGraphCallback
        implements GraphRequest.GraphJSONObjectCallback {
    /**
     * The owner gives access to the LoginAct through its activity field.
     */
    public final FacebookLoginCallback2 owner;
    public final String userId;
    public final String token;

    public FacebookMeGraphCallback(FacebookLoginCallback2 owner, String userId, String token) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        int code = LoginAct.ZERO_TAG;
        response.toString();
        // "U" when the gender is missing or unreadable
        String gender = "U";
        try {
            // isNull is true for an absent key or a JSON null. With a null object, gender also
            // stays "U".
            if (object != null && !object.isNull("gender")) {
                gender = object.getString("gender");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // call request
        owner.activity.progressDialog.setMessage(owner.activity.getResources().getString(R.string.login_check));
        // The progress shown here is dismissed by whichever listener handles the reply.
        owner.activity.showProgress();
        // call service
        owner.activity.request = new FacebookLoginRequest2(owner.activity,
                Request.Method.POST,
                "https://www.appbuilder.example/api/v3/basic/login_facebook.php",
                new FacebookLoginResponseListener2(owner.activity),
                new FacebookLoginErrorListener2(owner.activity),
                userId, token, gender);
        AppController.getInstance().addRequest(owner.activity.request, "check_facebook_login");
    }
}
