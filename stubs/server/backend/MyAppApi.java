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
