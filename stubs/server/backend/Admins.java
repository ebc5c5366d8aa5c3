/* Stand-in backend: an app's admins as its owner sees them: the admin switch, the users by role, a user's new role and the products an admin handles (see BackendServer). */
package backend;

import org.json.JSONArray;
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
        backend.route("/api/v3/account/admin_view.php", call -> products(backend, call, false));
        backend.route("/api/v3/account/admin_setting_update.php", call -> products(backend, call, true));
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

    /**
     * An admin of one of the caller's apps (admin_view_uid): its role, the products it handles
     * (admin_products, ids comma-joined; none kept: all) and the app's products (type 0 items) it
     * may handle, each by its name and the number of its view uid (read as "type"); an update keeps
     * the admin_products sent.
     */
    private static JSONObject products(BackendServer backend, BackendServer.Call call, boolean update) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("admin_view_uid"));
        if (found == null) {
            return BackendServer.failure("no such admin");
        }
        if (update) {
            found[1].put("admin_products", call.param("admin_products"));
            return new JSONObject().put("error", false);
        }
        JSONArray products = new JSONArray();
        for (java.util.Map<String, String> item : Lists.ofApp(backend, backend.caller(call).uid, found[0])) {
            if ("0".equals(item.getOrDefault("type", "0"))) {
                products.put(new JSONObject().put("name", item.get("title")).put("type", Integer.parseInt(item.get("view_uid").replaceAll("\\D", ""))));
            }
        }
        return new JSONObject().put("error", false).put("account", new JSONObject().put("admin_status", found[1].optInt("admin_status"))
                .put("admin_products", found[1].opt("admin_products")).put("products_available", products));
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
