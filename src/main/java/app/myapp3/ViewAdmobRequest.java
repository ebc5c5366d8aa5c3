/*
 * A string request for AdmobFragment whose form parameters are the session's user token, the
 * language as "hl" and the fragment's app id as "unique_id". The values are read when Volley
 * builds the request body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewAdmobRequest extends StringRequest {
    public final AdmobFragment fragment;

    public ViewAdmobRequest(AdmobFragment admobFragment, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.fragment = admobFragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley sends these parameters as a form-encoded body. It does so only for methods that
        // carry a body, such as POST.
        HashMap hashMap = new HashMap();
        hashMap.put("token", this.fragment.session.getUserToken());
        hashMap.put("hl", this.fragment.session.getLanguage());
        hashMap.put("unique_id", this.fragment.appId);
        return hashMap;
    }
}
