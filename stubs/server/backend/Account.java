/* Stand-in backend: the signed-in user's profile, and the email change confirmed by a code. */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

final class Account {
    private Account() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/account/profile_view.php", call -> view(backend, call));
        backend.route("/api/v3/account/profile_update.php", call -> update(backend, call));
        backend.route("/api/changeEmail", call -> changeEmail(backend, call));
        backend.route("/api/verifyToken", call -> verifyToken(backend, call));
    }

    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject account = new JSONObject()
                .put("name", user.fields.get("name"))
                .put("username", user.fields.get("username"))
                .put("email", user.fields.get("email"))
                .put("phone", user.fields.get("phone"))
                .put("change_username", user.fields.containsKey("username_changed") ? 1 : 0);
        return new JSONObject().put("error", false).put("account", account);
    }

    /** Name, username and phone; the email is changed only through changeEmail and its code. */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String username = call.param("username");
        synchronized (backend) {
            BackendServer.User holder = backend.usersByName.get(String.valueOf(username));
            if (holder != null && holder != user) {
                return BackendServer.failure("username already taken");
            }
            String old = user.fields.get("username");
            if (!old.equals(username)) {
                backend.usersByName.remove(old);
                backend.usersByName.put(username, user);
                user.fields.put("username", username);
                user.fields.put("username_changed", "1");
            }
        }
        user.fields.put("name", call.param("name"));
        user.fields.put("phone", call.param("phone"));
        return new JSONObject().put("error", false)
                .put("account", new JSONObject().put("view_uid", user.uid).put("name", user.fields.get("name")));
    }

    /** Keeps the new email with a five-character code under "email_change:" + username until verifyToken. */
    private static JSONObject changeEmail(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String email = call.param("email");
        if (user == null || email == null || backend.usersByName.containsKey(email)) {
            return new JSONObject().put("success", false).put("message", "email can not be used");
        }
        String code = String.format("%05d", new java.util.Random().nextInt(100000));
        backend.store.put("email_change:" + user.fields.get("username"), new JSONObject().put("email", email).put("code", code).toString());
        return new JSONObject().put("success", true).put("message", new JSONObject().put("is_verified", 1));
    }

    private static JSONObject verifyToken(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Object pending = user == null ? null : backend.store.get("email_change:" + user.fields.get("username"));
        if (pending == null || !new JSONObject(pending.toString()).getString("code").equals(call.param("token"))) {
            return new JSONObject().put("success", false).put("message", "wrong verification code");
        }
        String email = new JSONObject(pending.toString()).getString("email");
        synchronized (backend) {
            backend.usersByName.remove(user.fields.get("email"));
            backend.usersByName.put(email, user);
            user.fields.put("email", email);
        }
        backend.store.remove("email_change:" + user.fields.get("username"));
        return new JSONObject().put("success", true).put("message", "email changed");
    }
}
