/* Stand-in backend: registration, sign-in and the bearer token (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Answers the sign-in routes from BackendServer's in-memory maps. Registration and the Google and
 * Facebook sign-ins put a User in usersByName under both its username and its email, and in
 * usersByToken under its session token. Login looks the name up and compares the stored password,
 * and loginToken swaps a session token for a random bearer kept in usersByBearer. The other
 * signed-in routes find their user through backend.caller, so they need a token from one of those
 * replies first. The SMS pin and the password reset are only written to backend.store, and no
 * message is sent out, so a test reads the pin from there.
 */
final class Auth {
    private Auth() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/basic/register.php", call -> register(backend, call));
        backend.route("/api/v3/basic/login.php", call -> login(backend, call));
        backend.route("/api/loginToken", call -> loginToken(backend, call));
        backend.route("/api/v2/check-email", call -> checkEmail(backend, call));
        backend.route("/api/v3/basic/forgot.php", call -> forgot(backend, call));
        backend.route("/api/sms/validateNumber", call -> validateNumber(backend, call));
        backend.route("/api/sms/requestCode", call -> requestCode(backend, call));
        backend.route("/api/sms/verify", call -> verifyPhone(backend, call));
        backend.route("/api/v3/account/password_view.php", call -> passwordView(backend, call));
        backend.route("/api/v3/account/password_update.php", call -> passwordUpdate(backend, call));
        backend.route("/api/auth/google/callbacks", call -> google(backend, call));
        backend.route("/api/v3/basic/login_facebook.php", call -> facebook(backend, call));
        backend.route("/api/v3/basic/logout_all.php", call -> logoutAll(backend, call));
    }

    /**
     * Sign-in with the account the Google SDK handed over (the SDK's token is not checked: no sign-in
     * service stands behind it): the user of that email, registered now when new.
     */
    private static JSONObject google(BackendServer backend, BackendServer.Call call) throws JSONException {
        String email = call.param("google_email");
        if (BackendServer.isBlank(email) || BackendServer.isBlank(call.param("google_id"))) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "no Google account given");
        }
        BackendServer.User user = backend.usersByName.get(email);
        if (user == null) {
            user = newUser(backend, email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')), email, call.param("google_display_name"));
        }
        user.fields.put("google_id", call.param("google_id"));
        return new JSONObject().put("success", true).put("view_uid", user.uid).put("data", new JSONObject().put("access_token", user.token));
    }

    /** Sign-in with the Facebook user id the SDK handed over: the user it was first used by, registered then. */
    private static JSONObject facebook(BackendServer backend, BackendServer.Call call) throws JSONException {
        String id = call.param("userid") != null ? call.param("userid") : call.param("facebook_id");
        if (BackendServer.isBlank(id)) {
            return BackendServer.failure("no Facebook account given");
        }
        BackendServer.User user = backend.usersByName.get("fb" + id);
        if (user == null) {
            String email = BackendServer.isBlank(call.param("email")) ? "fb" + id + "@facebook.example" : call.param("email");
            user = newUser(backend, "fb" + id, email, BackendServer.isBlank(call.param("name")) ? "fb" + id : call.param("name"));
        }
        return signedIn(user);
    }

    /** A user registered through a sign-in service, with no password. */
    private static BackendServer.User newUser(BackendServer backend, String username, String email, String name) {
        synchronized (backend) {
            // A taken name gets "1" appended until it is free: if "ana" is taken it becomes
            // "ana1", and then "ana11" if that is taken too.
            while (backend.usersByName.containsKey(username)) {
                username = username + "1";
            }
            // The uid counts the users so far, so the first user gets "1".
            BackendServer.User user = new BackendServer.User(backend.usersByToken.size() + 1);
            user.fields.put("username", username);
            user.fields.put("email", email);
            user.fields.put("name", name == null ? username : name);
            backend.usersByName.put(username, user);
            backend.usersByName.put(email, user);
            backend.usersByToken.put(user.token, user);
            return user;
        }
    }

    /** Ends the user's sessions on every device: its bearer tokens and its push token are given up. */
    private static JSONObject logoutAll(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        backend.usersByBearer.values().removeIf(user::equals);
        backend.store.remove("push.token:" + user.uid);
        return new JSONObject().put("error", false);
    }

    /** The first registration step: an email not registered yet may go on. */
    private static JSONObject checkEmail(BackendServer backend, BackendServer.Call call) throws JSONException {
        String email = call.param("email");
        if (BackendServer.isBlank(email) || backend.usersByName.containsKey(email)) {
            return new JSONObject().put("success", false).put("message", "email empty or already registered");
        }
        return new JSONObject().put("success", true);
    }

    private static JSONObject register(BackendServer backend, BackendServer.Call call) throws JSONException {
        String username = call.param("username");
        String email = call.param("email");
        String password = call.param("password");
        if (BackendServer.isBlank(username) || BackendServer.isBlank(email) || BackendServer.isBlank(password)) {
            return BackendServer.failure("username, email and password are required");
        }
        synchronized (backend) {
            if (backend.usersByName.containsKey(username) || backend.usersByName.containsKey(email)) {
                return BackendServer.failure("username or email already registered");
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
            return BackendServer.failure("wrong username or password");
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

    /** A reset is only sent to a registered email; the request is kept in store under "password_reset:" + email. */
    private static JSONObject forgot(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.usersByName.get(String.valueOf(call.param("email")));
        if (user == null || !call.param("email").equals(user.fields.get("email"))) {
            return BackendServer.failure("email not registered");
        }
        backend.store.put("password_reset:" + call.param("email"), "requested");
        return new JSONObject().put("error", false).put("message", "reset link sent to " + call.param("email"));
    }

    /** The signed-in user's phone as registered; 9 to 14 digits count as a valid number. */
    private static JSONObject validateNumber(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        String phone = user.fields.get("phone");
        JSONObject data = new JSONObject().put("phone", phone).put("verified_type", 0)
                .put("valid", phone != null && phone.matches("\\+?[0-9]{9,14}"));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Makes a new five-digit code for the signed-in user, kept in store under "sms.pin:" + username. */
    private static JSONObject requestCode(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        String pin = String.format("%05d", new java.util.Random().nextInt(100000));
        backend.store.put("sms.pin:" + user.fields.get("username"), pin);
        JSONObject message = new JSONObject().put("retry", true).put("wait_time", 60)
                .put("verification_message", "code sent to " + user.fields.get("phone"));
        return new JSONObject().put("success", true).put("message", message);
    }

    /** Marks the phone verified when the pin is the last code sent. */
    private static JSONObject verifyPhone(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Object pin = user == null ? null : backend.store.get("sms.pin:" + user.fields.get("username"));
        if (pin == null || !pin.equals(call.param("pin"))) {
            return new JSONObject().put("success", false).put("message", "wrong verification code");
        }
        backend.store.put("phone_verified:" + user.fields.get("username"), user.fields.get("phone"));
        return new JSONObject().put("success", true).put("message", "phone verified");
    }

    /** "updated" is 1 once the user has a password, so the old one must be given to change it. */
    private static JSONObject passwordView(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        int updated = user.fields.containsKey("password") ? 1 : 0;
        return new JSONObject().put("error", false).put("user_password", new JSONObject().put("updated", updated));
    }

    /** Sets the password that login.php checks; a set password is only replaced given the old one. */
    private static JSONObject passwordUpdate(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String old = user.fields.get("password");
        if (old != null && !old.equals(call.param("old_password"))) {
            return BackendServer.failure("old password is wrong");
        }
        if (BackendServer.isBlank(call.param("new_password"))) {
            return BackendServer.failure("new password is required");
        }
        user.fields.put("password", call.param("new_password"));
        return new JSONObject().put("error", false);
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
}
