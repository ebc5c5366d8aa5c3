/* Stand-in backend: an app's map key and its AdMob settings, kept on the app (see BackendServer and MyApps). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

final class AppKeys {
    /** The AdMob values the form sends. */
    static final String[] ADMOB = {"admob_flag", "admob_app_id", "admob_banner_flag", "admob_ad_unit_id",
            "admob_interstitial_flag", "admob_interstitial_ad_unit_id", "admob_interstitial_delay"};

    private AppKeys() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_key.php", call -> viewOrUpdate(backend, call, new String[0]));
        backend.route("/api/v3/myapp/update_key.php", call -> viewOrUpdate(backend, call, new String[] {"map_key"}));
        backend.route("/api/v3/myapp/view_admob.php", call -> viewOrUpdate(backend, call, new String[0]));
        backend.route("/api/v3/myapp/update_admob.php", call -> viewOrUpdate(backend, call, ADMOB));
    }

    /** The caller's app "unique_id", after the given values sent replace its own (numbers kept as numbers). */
    private static JSONObject viewOrUpdate(BackendServer backend, BackendServer.Call call, String[] keys) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        for (String key : keys) {
            String value = call.param(key);
            if (value != null) {
                app.put(key, key.endsWith("_flag") || key.endsWith("_delay") ? (Object) Integer.valueOf(value.matches("[0-9]{1,9}") ? value : "0") : value);
            }
        }
        return new JSONObject().put("error", false).put("app", app);
    }
}
