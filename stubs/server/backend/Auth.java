/* Stand-in backend: registration, sign-in and the bearer token (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

final class Auth {
    private Auth() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/basic/register.php", call -> register(backend, call));
        backend.route("/api/v3/basic/login.php", call -> login(backend, call));
        backend.route("/api/loginToken", call -> loginToken(backend, call));
        backend.route("/api/v2/check-email", call -> checkEmail(backend, call));
    }

    /** The first registration step: an email not registered yet may go on. */
    private static JSONObject checkEmail(BackendServer backend, BackendServer.Call call) throws JSONException {
        String email = call.param("email");
        if (isBlank(email) || backend.usersByName.containsKey(email)) {
            return new JSONObject().put("success", false).put("message", "email empty or already registered");
        }
        return new JSONObject().put("success", true);
    }

    private static JSONObject register(BackendServer backend, BackendServer.Call call) throws JSONException {
        String username = call.param("username");
        String email = call.param("email");
        String password = call.param("password");
        if (isBlank(username) || isBlank(email) || isBlank(password)) {
            return failure("username, email and password are required");
        }
        synchronized (backend) {
            if (backend.usersByName.containsKey(username) || backend.usersByName.containsKey(email)) {
                return failure("username or email already registered");
            }
            BackendServer.User user = new BackendServer.User(backend.usersByToken.size() + 1);
            user.fields.putAll(call.params);
            backend.usersByName.put(username, user);
            backend.usersByName.put(email, user);
            backend.usersByToken.put(user.token, user);
            return signedIn(user);
        }
    }

    /** "username" is the user name or the email given at registration. */
    private static JSONObject login(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.usersByName.get(String.valueOf(call.param("username")));
        if (user == null || !user.fields.get("password").equals(call.param("password"))) {
            return failure("wrong username or password");
        }
        return signedIn(user);
    }

    /** Hands out a bearer token for the session token of a signed-in user. */
    private static JSONObject loginToken(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("message", "invalid token");
        }
        String bearer = UUID.randomUUID().toString();
        backend.usersByBearer.put(bearer, user);
        return new JSONObject().put("token", bearer);
    }

    private static JSONObject signedIn(BackendServer.User user) throws JSONException {
        return new JSONObject()
                .put("error", false)
                .put("token", user.token)
                .put("view_uid", user.uid)
                .put("name", user.fields.get("name"))
                .put("username", user.fields.get("username"))
                .put("email", user.fields.get("email"));
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("error", true).put("error_msg", message);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
