/* Stand-in backend: an app's own form (name) as its update screen loads and saves it, on the apps of MyApps (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

final class AppHub {
    private AppHub() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view.php", call -> view(backend, call));
        backend.route("/api/v3/myapp/update.php", call -> update(backend, call));
        backend.route("/api/v3/myapp/delete.php", call -> delete(backend, call));
    }

    /** The caller's app ("unique_id") as stored. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        return new JSONObject().put("error", false).put("app", app);
    }

    /** A new name of the caller's app ("unique_id"). */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (BackendServer.isBlank(call.param("name"))) {
            return BackendServer.failure("name is required");
        }
        app.put("name", call.param("name").trim());
        return new JSONObject().put("error", false).put("app", new JSONObject()
                .put("view_uid", app.getString("view_uid")).put("name", app.getString("name")));
    }

    /** Deletes the caller's app ("unique_id"): it leaves the caller's apps, and no area finds it any more. */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        MyApps.apps(backend, backend.caller(call)).remove(app);
        return new JSONObject().put("error", false);
    }
}
