/* Stand-in backend: an app's admins as its owner sees them: the admin switch, the users by role and a user's new role (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

public final class Admins {
    private Admins() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_admin.php", call -> Drivers.feature(backend, call, "admin_flag", false));
        backend.route("/api/v3/myapp/update_admin.php", call -> Drivers.feature(backend, call, "admin_flag", true));
        backend.route("/api/adminList", call -> list(backend, call));
        backend.route("/api/adminRole", call -> role(backend, call));
    }

    /** The app's users of one role (app_unique_id, admin_status: 0 user, 1 cs, 2 spv, 3 manager), a page at a time. */
    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        java.util.List<JSONObject> role = new java.util.ArrayList<>();
        for (JSONObject member : Members.ofApp(backend, app.getString("unique_id"))) {
            if (String.valueOf(member.optInt("admin_status")).equals(call.params.getOrDefault("admin_status", "0"))) {
                role.add(member);
            }
        }
        return Members.report(app, role, "users", call);
    }

    /** Gives a user of the app (app_unique_id, user_vuid) a role (0 user, 1 cs, 2 spv, 3 manager). */
    private static JSONObject role(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = Members.ofOwnApp(backend, call, call.param("app_unique_id"), call.param("user_vuid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "no such user");
        }
        if (!String.valueOf(call.param("role")).matches("[0-3]")) {
            return new JSONObject().put("success", false).put("message", "unknown role");
        }
        found[1].put("admin_status", Integer.parseInt(call.param("role")));
        return new JSONObject().put("success", true).put("message", found[1].optString("name") + "'s role was changed");
    }
}
