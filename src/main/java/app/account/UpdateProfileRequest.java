/*
 * Volley string request that submits a profile update for AccountProfileFragment. It sends the
 * token and language from the fragment's sessionManager, the name, email, username and phone given
 * at construction, and a fixed version of 1.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class UpdateProfileRequest extends StringRequest {
    public final AccountProfileFragment owner;
    public final String name, email, username, phone;

    public UpdateProfileRequest(
            AccountProfileFragment owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String name,
            String email,
            String username,
            String phone
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.name = name;
        this.email = email;
        this.username = username;
        this.phone = phone;
    }

    @Override
    public Map<String, String> getParams() {
        // Built when Volley encodes the body, so the token and language reflect sessionManager at
        // send time. Volley cannot form-encode a null value, so all four profile strings need to
        // be non-null.
        Map<String, String> params = new HashMap<>();

        params.put("token", this.owner.sessionManager.getUserToken());
        params.put("hl", this.owner.sessionManager.getLanguage());
        params.put("name", this.name);
        params.put("email", this.email);
        params.put("username", this.username);
        params.put("phone", this.phone);
        params.put("version", "1");

        return params;
    }
}
