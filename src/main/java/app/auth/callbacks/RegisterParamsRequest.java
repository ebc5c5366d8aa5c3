/*
 * POST request used by RegisterAct. Its form body combines the user id, token and gender given at
 * construction with the registering activity's Firebase token, referral, device id and language.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;

import java.util.HashMap;
import java.util.Map;

/** MARK: RegisterParamsRequest:
 * Params used in Request in RegisterAct
 * */
public class RegisterParamsRequest extends
        StringRequest {
    public final RegisterAct activity;
    public final String userId;
    public final String token;
    public final String gender;

    public RegisterParamsRequest(
            RegisterAct activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String userId, String token, String gender) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
        this.gender = gender;
    }

    /**
     * Volley builds the body from this at send time, so activity fields set after construction
     * still count. userid, token, gender and hl are always present. firebase_token with
     * firebase_type, ref and imei are added only when non-null. Example: with a Firebase token but
     * no referral or imei, the body holds userid, token, gender, firebase_token, firebase_type and
     * hl.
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
