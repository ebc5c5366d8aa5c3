/*
 * Stand-in backend: the signed-in user's profile (the account screen's view, with its membership,
 * balance and verification states), the email change confirmed by a code, and the email
 * verification link.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

public final class Account {
    private Account() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/account/profile_view.php", call -> view(backend, call));
        backend.route("/api/v3/account/profile_update.php", call -> update(backend, call));
        backend.route("/api/changeEmail", call -> changeEmail(backend, call));
        backend.route("/api/verifyToken", call -> verifyToken(backend, call));
        backend.route("/api/profile", call -> profile(backend, call));
        backend.route("/api/v3/basic/verify_email.php", call -> verifyEmail(backend, call));
        backend.route("/api/user/verifyStatus", call -> verifyStatus(backend, call));
        backend.route("/api/dashboard", call -> dashboard(backend, call));
        backend.route("/api/v3/basic/firebase_refresh_token.php", call -> storePushToken(backend, call));
        backend.route("/api/v3/account/upload_photo.php", call -> uploadPhoto(backend, call));
        backend.route("/api/v2/owner/close-account", call -> closeAccount(backend, call));
    }

    /** The profile photo (Base64 "image" of type image_type) is kept and becomes the user's photo. */
    private static JSONObject uploadPhoto(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || BackendServer.isBlank(call.param("image"))) {
            return BackendServer.failure("not signed in or no image");
        }
        String name = "userphoto-" + user.uid + "-" + backend.files.size() + "." + call.param("image_type");
        backend.files.put(name, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        backend.store.put("user.photo:" + user.uid, name);
        return new JSONObject().put("error", false);
    }

    /** The user asks to close the account, saying why (5 characters at least): the request is kept under "close_account:" + uid. */
    private static JSONObject closeAccount(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        if (String.valueOf(call.param("reason")).trim().length() < 5) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "the reason is too short");
        }
        backend.store.put("close_account:" + user.uid, call.param("reason").trim());
        return new JSONObject().put("success", true).put("message", "Your request to close the account is received and will be processed");
    }

    /**
     * The account screen's profile: the registered fields, the membership levels (none unless a
     * test's call stored "membership.user:" + uid, as a paid membership order does), the primary
     * wallet's balance, and the email, phone and identity verification states.
     */
    private static JSONObject profile(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        String username = user.fields.get("username");
        JSONObject data = new JSONObject()
                .put("view_uid", user.uid)
                .put("username", username)
                .put("name", user.fields.get("name"))
                .put("email", user.fields.get("email"))
                .put("phone", user.fields.get("phone"))
                .put("photo", backend.store.getOrDefault("user.photo:" + user.uid, JSONObject.NULL))
                .put("currency", "IDR")
                .put("subscribe", 0)
                .put("driver_status", 0)
                .put("partner_status", 0);
        levels(data, backend, user);
        data.put("infos", new JSONObject().put("balance", Wallet.primaryBalance(backend, user)));
        // the link the email verification sends is opened outside the app; an email confirmed by the code sent to it is verified
        data.put("verified_email", backend.store.containsKey("email_verified:" + user.uid) ? 1 : 0);
        data.put("verified_phone", backend.store.containsKey("phone_verified:" + username) ? 1 : 0);
        data.put("verified_identity", identityVerified(backend, user) ? 1 : 0);
        data.put("status_identity", new JSONObject().put("verified_identity_status", identityCode(backend, user)));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** The user's membership levels and their end dates, as a paid membership order stores them (see Membership). */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> levels(BackendServer backend, BackendServer.User user) {
        return (java.util.Map<String, Object>) backend.store.getOrDefault("membership.user:" + user.uid, new java.util.HashMap<>());
    }

    /** Puts the user's levels as held now into the reply: each level's flag (1 while held) and its end date (null while not held). */
    static JSONObject levels(JSONObject into, BackendServer backend, BackendServer.User user) throws JSONException {
        java.util.Map<String, Object> levels = levels(backend, user);
        for (String level : new String[] {"premium", "silver", "gold", "platinum"}) {
            into.put(level + "_flag", levels.containsKey(level) ? 1 : 0).put(level + "_date", levels.getOrDefault(level, JSONObject.NULL));
        }
        return into;
    }

    /** The home screen's membership row: premium_flag is "1" while the user holds any level. */
    private static JSONObject dashboard(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        JSONObject info = new JSONObject().put("premium_flag", levels(backend, user).isEmpty() ? "0" : "1");
        return new JSONObject().put("success", true).put("data", new JSONObject().put("info", info));
    }

    /** Keeps the device's push token for the signed-in user ("token"), under "push.token:" + uid. */
    private static JSONObject storePushToken(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || BackendServer.isBlank(call.param("firebase_token"))) {
            return BackendServer.failure("a signed-in user and a firebase_token are required");
        }
        backend.store.put("push.token:" + user.uid, call.param("firebase_token"));
        return new JSONObject().put("error", false);
    }

    /** The push token kept for the user, or null. */
    public static String pushToken(BackendServer backend, String username) {
        return (String) backend.store.get("push.token:" + backend.usersByName.get(username).uid);
    }

    /**
     * 0 nothing (complete) sent, 1 the ID photo and selfie video sent and waiting for the operator's
     * decision (no call of the app decides: the operator's acceptance, "verified" 1 on the verification
     * sent, is a test's own call; then the profile's verified_identity is 1).
     */
    private static int identityCode(BackendServer backend, BackendServer.User user) {
        JSONObject sent = (JSONObject) backend.store.get("verify.id:" + user.uid);
        if (sent == null) {
            return 0;
        }
        synchronized (sent) {
            return sent.has("image") && sent.has("video") ? 1 : 0;
        }
    }

    /** The ID photo and selfie video sent, and the operator accepted them ("verified" 1). */
    static boolean identityVerified(BackendServer backend, BackendServer.User user) {
        return identityCode(backend, user) == 1 && ((JSONObject) backend.store.get("verify.id:" + user.uid)).optInt("verified") == 1;
    }

    /** Where the user's ID verification stands (code as identityCode gives it; no example images are kept). */
    private static JSONObject verifyStatus(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        JSONObject data = new JSONObject().put("code", identityCode(backend, user))
                .put("example_1", JSONObject.NULL).put("example_2", JSONObject.NULL);
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Sends the verification link to the user's email (a mail: nothing is kept). */
    private static JSONObject verifyEmail(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        return new JSONObject().put("error", false).put("message", "verification link sent to " + user.fields.get("email"));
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
        // the code came to this email: it is verified
        backend.store.put("email_verified:" + user.uid, email);
        return new JSONObject().put("success", true).put("message", "email changed");
    }
}
