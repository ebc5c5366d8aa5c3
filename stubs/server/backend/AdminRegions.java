/* Stand-in backend: the cities an app's admin looks after (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class AdminRegions {
    private AdminRegions() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/view-admin-location/*", call -> view(backend, call, call.pathId()));
        backend.route("/api/update-admin-location/*", call -> update(backend, call, call.pathId()));
    }

    /** Stores the cities the admin may look after (city_id, city_name, province_id, province_name), none chosen yet. */
    public static void seedCities(BackendServer backend, String adminViewUid, JSONArray cities) {
        backend.store.put("admin.cities:" + adminViewUid, cities);
        backend.store.put("admin.chosen:" + adminViewUid, "");
    }

    /** The ids of the cities chosen for the admin, as the app last sent them. */
    public static List<String> chosen(BackendServer backend, String adminViewUid) {
        String chosen = (String) backend.store.getOrDefault("admin.chosen:" + adminViewUid, "");
        return chosen.isEmpty() ? List.of() : Arrays.asList(chosen.split(","));
    }

    private static JSONObject view(BackendServer backend, BackendServer.Call call, String adminViewUid) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        List<String> chosen = chosen(backend, adminViewUid);
        JSONArray cities = new JSONArray(backend.store.getOrDefault("admin.cities:" + adminViewUid, "[]").toString());
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            city.put("selected", chosen.contains(String.valueOf(city.getInt("city_id"))) ? 1 : 0);
        }
        return new JSONObject().put("success", true).put("data", cities);
    }

    /** city_id: the chosen ids joined by commas ("," when none). */
    private static JSONObject update(BackendServer backend, BackendServer.Call call, String adminViewUid) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        String ids = String.valueOf(call.param("city_id"));
        backend.store.put("admin.chosen:" + adminViewUid, ",".equals(ids) ? "" : ids);
        return new JSONObject().put("success", true);
    }
}
