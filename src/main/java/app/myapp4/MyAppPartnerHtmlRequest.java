/*
 * Request whose headers and form fields are read from a RegisterFormFragment at send time. Volley
 * calls getHeaders and getParams when it writes the request, so the token, language, switch state
 * and text are the values current then, not at construction.
 */
package app.myapp4;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * PUT request that saves the user register form settings of RegisterFormFragment.
 */
public class MyAppPartnerHtmlRequest extends StringRequest {
    public final RegisterFormFragment fragment;

    public MyAppPartnerHtmlRequest(RegisterFormFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);
        params.put("user_register_form_flag", fragment.views.flagSwitch.isChecked() ? flagTrue : flagFalse);
        // The field shows "name~viewUid"; only the part after the last '~' is sent.
        String viewUid = fragment.views.nameEditText.getText() == null ? "" : fragment.views.nameEditText.getText().toString();
        // For "Shop~abc12", lastIndexOf gives 4 and the substring starts at 5, so "abc12" is sent.
        // Text without '~' gives -1 + 1 = 0 and is sent whole, and empty text sends "".
        params.put("user_register_form_view_uid", viewUid.substring(viewUid.lastIndexOf('~') + 1));
        return params;
    }
}
