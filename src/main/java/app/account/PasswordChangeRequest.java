/*
 * A Volley string request for changing the password; its form fields are the session token and
 * language, the new password, and the old password only when the fragment's oldPasswordRequired is
 * above zero.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PasswordChangeRequest extends StringRequest {
    public final String oldPassword, newPassword;
    public final ChangePasswordFragment fragment;

    public PasswordChangeRequest(ChangePasswordFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String oldPassword, String newPassword) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        // Zero or less omits old_password entirely rather than sending it, and the stored
        // oldPassword is then ignored.
        if (fragment.oldPasswordRequired > 0) {
            params.put("old_password", oldPassword);
        }
        params.put("new_password", newPassword);
        return params;
    }
}
