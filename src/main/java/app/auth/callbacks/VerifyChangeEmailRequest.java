/*
 * Volley string request that submits the e-mail change verification code. The headers ask for JSON
 * and carry the session's bearer token and language, and the single body parameter "token" joins
 * the text of five input fields in order. Volley reads both maps when it performs the request, so
 * the fields' contents at send time, not at construction, are what gets sent.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyChangeEmailRequest extends StringRequest {
    public final VerifyChangeEmailActivity activity;
    public final EditText tokenPart1;
    public final EditText tokenPart2;
    public final EditText tokenPart3;
    public final EditText tokenPart4;
    public final EditText tokenPart5;

    public VerifyChangeEmailRequest(VerifyChangeEmailActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, EditText tokenPart1, EditText tokenPart2, EditText tokenPart3, EditText tokenPart4, EditText tokenPart5) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.tokenPart1 = tokenPart1;
        this.tokenPart2 = tokenPart2;
        this.tokenPart3 = tokenPart3;
        this.tokenPart4 = tokenPart4;
        this.tokenPart5 = tokenPart5;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If getBearerToken returns null, %s renders it as the text null, giving "Bearer null".
        headers.put("Authorization", String.format("Bearer %s", activity.session.getBearerToken()));
        headers.put("Accept-Language", activity.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The verification code is entered one character per field.
        params.put("token", tokenPart1.getText().toString() + tokenPart2.getText().toString() + tokenPart3.getText().toString() + tokenPart4.getText().toString() + tokenPart5.getText().toString());
        return params;
    }
}
