/* Stand-in backend: an app's API access (flag, whitelist and key; a key only for a premium app), for the caller's apps as MyApps keeps them. See BackendServer. */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class MyAppApi {
    private MyAppApi() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/myapp/*/api", call -> viewOrUpdate(backend, call, call.pathSegment(3)));
        backend.route("/api/myapp/*/api/generate", call -> generate(backend, call, call.pathSegment(3)));
    }

    /** Stores an app of the user, premium or not, with its API off, for the discount and points areas; returns its id. */
    public static String seedApp(BackendServer backend, String username, boolean premium) throws JSONException {
        BackendServer.User owner = backend.usersByName.get(username);
        String id;
        synchronized (backend) {
            id = "api-app-" + (backend.store.keySet().stream().filter(k -> k.startsWith("myappapi:")).count() + 1);
            JSONObject app = new JSONObject()
                    .put("unique_id", id).put("view_uid", id).put("name", "App " + id)
                    .put("auto_order", 0).put("use_quantity", 0).put("use_expedition", 0).put("order_type_id", 1)
                    .put("expedition_jne", 0).put("expedition_jnt", 0).put("expedition_tiki", 0).put("expedition_pos", 0)
                    .put("premium_flag", premium ? 1 : 0)
                    .put("appmeta", new JSONObject())
                    .put("setting", new JSONObject().put("api_flag", 0));
            backend.store.put("myappapi:" + id, app);
            backend.store.put("myappapi.owner:" + id, owner.uid);
        }
        return id;
    }

    /** The app as stored. */
    public static JSONObject app(BackendServer backend, String id) {
        return (JSONObject) backend.store.get("myappapi:" + id);
    }

    private static JSONObject viewOrUpdate(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, id);
        if (app == null) {
            return failure("not your app");
        }
        synchronized (app) {
            if ("PUT".equals(call.method)) {
                app.getJSONObject("setting").put("api_flag", "1".equals(call.param("api_flag")) ? 1 : 0);
                if (app.optJSONObject("appmeta") == null) {
                    app.put("appmeta", new JSONObject());
                }
                app.getJSONObject("appmeta").put("api_whitelist_ips", call.param("api_whitelist_ips"));
                return new JSONObject().put("success", true);
            }
            return new JSONObject().put("success", true).put("data", new JSONObject(app.toString()));
        }
    }

    /** A new key replaces the old one; an app that is not premium gets none. */
    private static JSONObject generate(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, id);
        if (app == null) {
            return failure("not your app");
        }
        synchronized (app) {
            if (app.optInt("premium_flag") != 1) {
                return failure("premium membership needed");
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            app.getJSONObject("setting").put("api_key", key);
            return new JSONObject().put("success", true).put("data", new JSONObject().put("key", key));
        }
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("error_msg", message);
    }
}
