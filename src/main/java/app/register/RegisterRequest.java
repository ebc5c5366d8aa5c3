/*
 * Volley POST that carries the registration form. The user-typed values are fixed at construction.
 * The Firebase token, device id, referral and language are read from the owning fragment and its
 * session when getParams is called, so they reflect the fragment's state at send time.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the owner so that values filled in asynchronously, such as the Firebase token, are read
 * late rather than copied at construction.
 */
public class RegisterRequest extends StringRequest {
    public final String name;
    public final String username;
    public final String email;
    public final String password;
    public final String phone;
    public final RegisterTwoFragment owner;

    public RegisterRequest(RegisterTwoFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String name, String username, String email, String phone, String password) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.name = name;
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<>();

        parameters.put("name", name);
        parameters.put("username", username);
        parameters.put("email", email);
        parameters.put("phone", phone);
        parameters.put("password", password);

        // The token stays null until FirebaseTokenListener gets a successful result. A tap before
        // that, or after a failed token fetch, sends neither firebase_token nor firebase_type.
        if (owner.firebaseToken != null) {
            // Kunci untuk mengirim token firebase cloud messaging ke backend
            parameters.put("firebase_token", owner.firebaseToken);
            parameters.put("firebase_type", "1");
        }

        // The referral is omitted entirely when the session has none.
        if (owner.session.getReferral() != null) parameters.put("ref", owner.session.getReferral());

        // The device id comes from AppUtils.getDrmDeviceId at view creation; the key is left out
        // when that returned null.
        if (owner.imei != null) parameters.put("imei", owner.imei);

        // Always sent, so the backend gets the session language on every registration attempt.
        parameters.put("hl", owner.session.getLanguage());
        return parameters;
    }
}
