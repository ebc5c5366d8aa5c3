/*
 * Builds the Volley request that saves an app's onboard setting. It reads the auth headers from
 * the fragment's session and the body value from the fragment's switch when Volley asks for them,
 * not when the request is constructed.
 */
package app.myapp4;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class AppSettingRequest extends StringRequest {
    public final OnboardFragment fragment;

    public AppSettingRequest(OnboardFragment fragment, int method, String s, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, s, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Volley calls getHeaders at send time, so the token used is whatever the session holds
        // then.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        // A checked switch sends the flag_true string resource, and an unchecked one sends
        // flag_false.
        params.put("onboard_flag", fragment.views.flagSwitch.isChecked() ? flagTrue : flagFalse);

        return params;
    }
}
