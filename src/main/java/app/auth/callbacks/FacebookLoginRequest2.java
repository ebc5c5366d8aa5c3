/*
 * POST request to the Facebook login endpoint. Its form body is built from the user id, token and
 * gender passed in, plus state read from the LoginAct.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import java.util.HashMap;
import java.util.Map;

public class FacebookLoginRequest2 extends
        StringRequest {
    public final LoginAct activity;
    public final String userId;
    public final String token;
    public final String gender;

    public FacebookLoginRequest2(
            LoginAct activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String userId, String token, String gender) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
        this.gender = gender;
    }

    /**
     * Volley calls this while building the body, so firebaseToken, referral and imei are read at
     * send time. A Firebase token stored by LoginFirebaseTokenListener before then is included.
     * userid, token, gender and hl are always sent. firebase_token with firebase_type, ref and
     * imei are sent only when non-null. Example: with no Firebase token and no referral, the body
     * holds userid, token, gender, imei if set, and hl.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("token", token);
        params.put("gender", gender);

        if (activity.firebaseToken != null) {
            params.put("firebase_token", activity.firebaseToken);
            params.put("firebase_type", "1");
        }
        if (activity.session.getReferral() != null) {
            params.put("ref", activity.session.getReferral());
        }
        if (activity.imei != null) {
            params.put("imei", activity.imei);
        }
        params.put("hl", activity.session.getLanguage());
        return params;
    }
}
