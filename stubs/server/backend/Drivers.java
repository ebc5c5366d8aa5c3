/* Stand-in backend: the address an app owner keeps for each of its drivers (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

public final class Drivers {
    private Drivers() {
    }

    static void register(BackendServer backend) {
        // The address routes of each driver come with the driver (seedAddress), as its id is part of the path.
        backend.route("/api/myapp/courierIcon/all", call -> courierIcons(backend, call));
        backend.route("/api/driver/report", call -> report(backend, call));
        backend.route("/api/suspend", call -> suspend(backend, call));
        backend.route("/api/v3/myapp/view_driver.php", call -> driverFeature(backend, call, false));
        backend.route("/api/v3/myapp/update_driver.php", call -> driverFeature(backend, call, true));
    }

    /** The membership flags of the app's owner (premium_flag ... platinum_flag): its "user" object, else the app's own; all 0 until a test sets them. */
    static JSONObject level(JSONObject app) throws JSONException {
        JSONObject from = app.optJSONObject("user") == null ? app : app.getJSONObject("user");
        JSONObject level = new JSONObject();
        for (String flag : new String[] {"premium_flag", "silver_flag", "gold_flag", "platinum_flag"}) {
            level.put(flag, from.optInt(flag));
        }
        return level;
    }

    /** The app's driver feature (token, unique_id): its driver_flag and the owner's membership; update stores driver_flag (0 or 1). */
    private static JSONObject driverFeature(BackendServer backend, BackendServer.Call call, boolean update) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (update) {
            if (!"0".equals(call.param("driver_flag")) && !"1".equals(call.param("driver_flag"))) {
                return BackendServer.failure("driver_flag must be 0 or 1");
            }
            app.put("driver_flag", Integer.parseInt(call.param("driver_flag")));
        }
        JSONObject feature = level(app).put("unique_id", app.getString("unique_id")).put("view_uid", app.getString("view_uid"))
                .put("driver_flag", app.optInt("driver_flag"));
        return new JSONObject().put("error", false).put("app", feature);
    }

    /** Suspends the app's driver (user_vuid) from a date with a reason; empty values lift it. */
    @SuppressWarnings("unchecked")
    private static JSONObject suspend(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        for (JSONObject driver : (java.util.List<JSONObject>) backend.store.getOrDefault("driver.list:" + call.param("app_unique_id"), java.util.List.of())) {
            if (driver.getString("view_uid").equals(call.param("user_vuid"))) {
                boolean lift = String.valueOf(call.param("suspend_reason")).isEmpty();
                driver.put("suspend_date", lift ? JSONObject.NULL : call.param("suspend_date"))
                        .put("suspend_reason", lift ? JSONObject.NULL : call.param("suspend_reason"));
                return new JSONObject().put("success", true);
            }
        }
        return new JSONObject().put("success", false).put("message", "driver not found");
    }

    /** Adds a driver of the app (view_uid, name, driver_status: 1 registered, 2 accepted). */
    @SuppressWarnings("unchecked")
    public static void seedDriver(BackendServer backend, String appId, JSONObject driver) {
        ((java.util.List<JSONObject>) backend.store.computeIfAbsent("driver.list:" + appId,
                key -> java.util.Collections.synchronizedList(new java.util.ArrayList<JSONObject>()))).add(driver);
    }

    /** The app's drivers of the asked status whose name holds the query, as one page. */
    @SuppressWarnings("unchecked")
    private static JSONObject report(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        String appId = call.param("unique_id");
        String query = call.param("query") == null ? "" : call.param("query").toLowerCase();
        org.json.JSONArray page = new org.json.JSONArray();
        for (JSONObject driver : (java.util.List<JSONObject>) backend.store.getOrDefault("driver.list:" + appId, java.util.List.of())) {
            if (String.valueOf(driver.getInt("driver_status")).equals(call.param("driver_status"))
                    && driver.getString("name").toLowerCase().contains(query)) {
                page.put(driver);
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("drivers", new JSONObject().put("total", String.valueOf(page.length()))
                        .put("current_page", 1).put("last_page", 1).put("data", page))
                .put("app", new JSONObject().put("unique_id", appId).put("name", appId)));
    }

    /** The courier icons of the app (unique_id), as stored; none until a test stores some under "driver.icons:" + app id. */
    private static JSONObject courierIcons(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        Object icons = backend.store.getOrDefault("driver.icons:" + call.param("unique_id"), new org.json.JSONArray());
        return new JSONObject().put("success", true).put("data", icons);
    }

    /** Stores a driver's address (full_name, address, phone_number, province/city/district and their names). */
    public static void seedAddress(BackendServer backend, String driverId, JSONObject address) {
        backend.store.put("driver.address:" + driverId, address);
        backend.route("/api/v2/owner/driver/address/" + driverId, call -> address(backend, call, driverId));
    }

    /** A driver's address as stored. */
    public static JSONObject address(BackendServer backend, String driverId) {
        return (JSONObject) backend.store.get("driver.address:" + driverId);
    }

    private static JSONObject address(BackendServer backend, BackendServer.Call call, String driverId) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        JSONObject address = address(backend, driverId);
        synchronized (address) {
            if ("PUT".equals(call.method)) {
                address.put("full_name", call.param("name")).put("address", call.param("address"))
                        .put("phone_number", call.param("phone_number"))
                        .put("province", Integer.parseInt(call.param("province")))
                        .put("city", Integer.parseInt(call.param("city")))
                        .put("district", Integer.parseInt(call.param("district")));
                return new JSONObject().put("success", true).put("message", "address saved");
            }
            return new JSONObject().put("success", true).put("data", new JSONObject(address.toString()));
        }
    }
}
