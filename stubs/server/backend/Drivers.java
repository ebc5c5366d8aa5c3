/*
 * Stand-in backend: an app's drivers as their owner sees them (see BackendServer): the driver
 * switch and the owner's membership, the courier types and their icons, the drivers' report,
 * status, suspension, password and address, and a driver found for an order and tracked.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public final class Drivers {
    /** The vehicle slots the app shows (0-8); a courier type added without a slot comes after them. */
    static final int VEHICLE_SLOTS = 9;

    private Drivers() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/myapp/courierIcon/all", call -> courierIcons(backend, call));
        backend.route("/api/myapp/courierIcon/update", call -> updateCourierIcon(backend, call));
        backend.route("/api/myapp/courierIcon/delete", call -> deleteCourierIcon(backend, call));
        backend.route("/api/driver/report", call -> report(backend, call));
        backend.route("/api/suspend", call -> suspend(backend, call));
        backend.route("/api/v3/myapp/view_driver.php", call -> feature(backend, call, "driver_flag", false));
        backend.route("/api/v3/myapp/update_driver.php", call -> feature(backend, call, "driver_flag", true));
        backend.route("/api/v3/myapp/upload_apk_driver_icon.php", call -> apkIcon(backend, call, "driver"));
        backend.route("/api/v3/myapp/upload_apk_partner_icon.php", call -> apkIcon(backend, call, "partner"));
        backend.route("/api/v3/myapp/upload_apk_admin_icon.php", call -> apkIcon(backend, call, "admin"));
        backend.route("/api/v3/myapp/view_driver_report.php", call -> driverReport(backend, call));
        backend.route("/api/v3/report/driver_change_status.php", call -> changeStatus(backend, call, "driver"));
        backend.route("/api/v3/report/reset_password.php", call -> resetPassword(backend, call));
        backend.route("/api/v2/owner/driver/address/*", call -> address(backend, call, call.pathId()));
        backend.route("/api/v3/order/driver_find.php", call -> findDriver(backend, call));
        backend.route("/api/v3/order/view_track.php", call -> track(backend, call));
    }

    /** The membership flags of the app's owner (premium_flag ... platinum_flag) as a paid membership put them on the app: its "user" object, else its own; 0 while unpaid. */
    static JSONObject level(JSONObject app) throws JSONException {
        JSONObject from = app.optJSONObject("user") == null ? app : app.getJSONObject("user");
        JSONObject level = new JSONObject();
        for (String flag : new String[] {"premium_flag", "silver_flag", "gold_flag", "platinum_flag"}) {
            level.put(flag, from.optInt(flag));
        }
        return level;
    }

    /**
     * An app's feature switch (token, unique_id): the flag (driver_flag, partner_flag, admin_flag)
     * and the owner's membership; update stores the flag sent (0 or 1).
     */
    static JSONObject feature(BackendServer backend, BackendServer.Call call, String flag, boolean update) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (update) {
            if (!"0".equals(call.param(flag)) && !"1".equals(call.param(flag))) {
                return BackendServer.failure(flag + " must be 0 or 1");
            }
            app.put(flag, Integer.parseInt(call.param(flag)));
        }
        JSONObject feature = level(app).put("unique_id", app.getString("unique_id")).put("view_uid", app.getString("view_uid"))
                .put(flag, app.optInt(flag));
        return new JSONObject().put("error", false).put("app", feature);
    }

    /** Today, as the reports write dates. */
    static String today() {
        return BackendServer.now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Suspends a driver (suspend_date, suspend_reason) or a partner (partner_suspend_date,
     * partner_suspend_reason) of the app from a date with a reason; an empty reason lifts it.
     */
    private static JSONObject suspend(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = Members.ofOwnApp(backend, call, call.param("app_unique_id"), call.param("user_vuid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "no such member");
        }
        String prefix = call.params.containsKey("partner_suspend_reason") ? "partner_" : "";
        boolean lift = String.valueOf(call.param(prefix + "suspend_reason")).isEmpty();
        found[1].put(prefix + "suspend_date", lift ? JSONObject.NULL : call.param(prefix + "suspend_date"))
                .put(prefix + "suspend_reason", lift ? JSONObject.NULL : call.param(prefix + "suspend_reason"))
                .put(prefix + "suspend_flag", lift ? 0 : 1);
        return new JSONObject().put("success", true);
    }

    /** A driver who registered with the app through its driver app (view_uid, username, name, driver_status: 1 registered, 2 accepted). */
    public static void seedDriver(BackendServer backend, String appId, JSONObject driver) throws JSONException {
        Members.join(backend, appId, driver);
    }

    /** The app's drivers of the asked status whose name holds the query, a page at a time. */
    private static JSONObject report(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return Members.report(app, withStatus(backend, app, "driver_status", call.param("driver_status")), "drivers", call);
    }

    /** The app's members whose status field (driver_status, partner_status ...) is the one asked for; all with one when none is asked for. */
    static List<JSONObject> withStatus(BackendServer backend, JSONObject app, String field, String status) throws JSONException {
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject member : Members.ofApp(backend, app.getString("unique_id"))) {
            if (status == null ? member.optInt(field) != 0 : String.valueOf(member.optInt(field)).equals(status)) {
                found.add(member);
            }
        }
        return found;
    }

    /** A driver's or partner's new status (token, view_uid, status: 0 cancelled, 1 registered, 2 accepted). */
    static JSONObject changeStatus(BackendServer backend, BackendServer.Call call, String role) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("view_uid"));
        if (found == null) {
            return BackendServer.failure("no such member");
        }
        if (!String.valueOf(call.param("status")).matches("[012]")) {
            return BackendServer.failure("unknown status");
        }
        int status = Integer.parseInt(call.param("status"));
        found[1].put(role + "_status", status);
        if (status == 2) {
            found[1].put(role + "_date_accept", today());
        }
        return new JSONObject().put("error", false);
    }

    /** A new password for a member of the caller's app (token, view_uid), sent to the member's email. */
    private static JSONObject resetPassword(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("view_uid"));
        if (found == null) {
            return BackendServer.failure("no such member");
        }
        found[1].put("password", UUID.randomUUID().toString().substring(0, 8));
        return new JSONObject().put("error", false)
                .put("message", "A new password was sent to " + found[1].optString("email", found[1].optString("username")));
    }

    /** The app's courier types (unique_id), as the icon screen stored them. */
    private static JSONObject courierIcons(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return new JSONObject().put("success", true).put("data", courierTypes(app));
    }

    static JSONArray courierTypes(JSONObject app) throws JSONException {
        if (app.optJSONArray("courier_icons") == null) {
            app.put("courier_icons", new JSONArray());
        }
        return app.getJSONArray("courier_icons");
    }

    /**
     * Saves a courier type of the app (unique_id, type: its slot, -1 for a new one; name and
     * operator required; commission, avoid_tolls; icon: a new image in base64).
     */
    private static JSONObject updateCourierIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        if (BackendServer.isBlank(call.param("name")) || BackendServer.isBlank(call.param("operator"))) {
            return new JSONObject().put("success", false).put("message", "name and operator are required");
        }
        JSONArray types = courierTypes(app);
        int type = Integer.parseInt(call.params.getOrDefault("type", "-1"));
        JSONObject courier = null;
        int next = VEHICLE_SLOTS;
        for (int i = 0; i < types.length(); i++) {
            next = Math.max(next, types.getJSONObject(i).getInt("courrier_type") + 1);
            if (types.getJSONObject(i).getInt("courrier_type") == type) {
                courier = types.getJSONObject(i);
            }
        }
        if (courier == null) {
            if (type < 0 && BackendServer.isBlank(call.param("icon"))) {
                return new JSONObject().put("success", false).put("message", "a new courier type needs an icon");
            }
            courier = new JSONObject().put("courrier_type", type < 0 ? next : type);
            types.put(courier);
        }
        if (!BackendServer.isBlank(call.param("icon"))) {
            String name = app.getString("view_uid") + "_courier_" + courier.getInt("courrier_type") + ".png";
            backend.files.put(name, java.util.Base64.getDecoder().decode(call.param("icon")));
            courier.put("icon", name);
        }
        courier.put("name", call.param("name")).put("operator", call.param("operator"))
                .put("commission", call.params.getOrDefault("commission", "")).put("avoid_tolls", "1".equals(call.param("avoid_tolls")) ? 1 : 0);
        return new JSONObject().put("success", true);
    }

    /** Deletes a courier type of the app (app_unique_id, type). */
    private static JSONObject deleteCourierIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        JSONArray types = courierTypes(app);
        for (int i = 0; i < types.length(); i++) {
            if (String.valueOf(types.getJSONObject(i).getInt("courrier_type")).equals(call.param("type"))) {
                types.remove(i);
                return new JSONObject().put("success", true);
            }
        }
        return new JSONObject().put("success", false).put("message", "no such courier type");
    }

    /** The icon of the app's driver, partner or admin app (view_uid, name, image in base64, image_type). */
    private static JSONObject apkIcon(BackendServer backend, BackendServer.Call call, String which) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (BackendServer.isBlank(call.param("image"))) {
            return BackendServer.failure("image is required");
        }
        String name = app.getString("view_uid") + "_" + which + "." + call.param("image_type");
        backend.files.put(name, java.util.Base64.getDecoder().decode(call.param("image").replaceAll("\\s", "")));
        app.put(which + "_icon", name);
        if (!BackendServer.isBlank(call.param("name"))) {
            app.put(which + "_name", call.param("name"));
        }
        return new JSONObject().put("error", false);
    }

    /**
     * The report of the app's drivers (token, unique_id), or of one (driver_view_uid): the orders
     * they took, the finished ones (status 4) counted with their revenue, and the accepted drivers' mean rating.
     */
    private static JSONObject driverReport(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        String driver = call.param("driver_view_uid");
        double ratings = 0;
        int rated = 0;
        for (JSONObject member : withStatus(backend, app, "driver_status", "2")) {
            if ((driver == null || driver.equals(member.getString("view_uid"))) && member.optInt("driver_rating") > 0) {
                ratings += member.getInt("driver_rating");
                rated++;
            }
        }
        JSONArray orders = new JSONArray();
        int done = 0;
        long revenue = 0;
        for (JSONObject order : Orders.orders(backend).values()) {
            if (app.getString("unique_id").equals(order.optString("app_unique_id")) && order.has("driver_assigned")
                    && (driver == null || driver.equals(order.getString("driver_assigned")))) {
                orders.put(new JSONObject().put("unique_id", order.getString("unique_id")).put("order_no", order.opt("order_no"))
                        .put("creation_date", order.opt("creation_date")).put("driver_username", order.opt("driver_username"))
                        .put("total_price", order.optLong("total_price")).put("currency", order.opt("currency")));
                if (order.optInt("order_status") == 4) {
                    done++;
                    revenue += order.optLong("total_price");
                }
            }
        }
        return new JSONObject().put("error", false).put("result", new JSONObject().put("app_name", app.getString("name"))
                .put("currency", "IDR").put("rating", rated == 0 ? 0 : ratings / rated).put("done", done)
                .put("revenue", revenue).put("driver", orders));
    }

    /** Stores a driver's address (full_name, address, phone_number, province/city/district and their names). */
    public static void seedAddress(BackendServer backend, String driverId, JSONObject address) {
        backend.store.put("driver.address:" + driverId, address);
    }

    /** A driver's address as stored. */
    public static JSONObject address(BackendServer backend, String driverId) {
        return (JSONObject) backend.store.get("driver.address:" + driverId);
    }

    /** GET: the driver's address (none until one is saved); PUT: saves it. */
    private static JSONObject address(BackendServer backend, BackendServer.Call call, String driverId) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        if (address(backend, driverId) == null) {
            if (!"PUT".equals(call.method)) {
                return new JSONObject().put("success", true).put("data", JSONObject.NULL);
            }
            backend.store.putIfAbsent("driver.address:" + driverId, new JSONObject());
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

    /** An order of the caller as its buyer (token, unique_id), or null. */
    private static JSONObject bought(BackendServer backend, BackendServer.Call call) {
        BackendServer.User user = backend.caller(call);
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("unique_id")));
        return user == null || order == null || !user.uid.equals(order.optString("buyer")) ? null : order;
    }

    /**
     * Finds a driver for the caller's order (token, unique_id): the first accepted driver of the
     * order's app (else of the seller's apps) who is not suspended and has no order running takes
     * it, and the order's track tells of it.
     */
    private static JSONObject findDriver(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = bought(backend, call);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        synchronized (order) {
            if (order.has("driver_assigned")) {
                return BackendServer.failure("a driver already took this order");
            }
            for (BackendServer.User seller : backend.users()) {
                for (JSONObject app : seller.uid.equals(order.optString("seller")) ? MyApps.apps(backend, seller) : List.<JSONObject>of()) {
                    if (order.has("app_unique_id") && !order.getString("app_unique_id").equals(app.getString("unique_id"))) {
                        continue;
                    }
                    for (JSONObject driver : withStatus(backend, app, "driver_status", "2")) {
                        if (driver.optInt("suspend_flag") == 0 && driver.optInt("driver_order") == 0) {
                            driver.put("driver_order", 1);
                            String now = today();
                            order.put("app_unique_id", app.getString("unique_id")).put("driver_flag", 1)
                                    .put("driver_assigned", driver.getString("view_uid")).put("driver_username", driver.opt("username"))
                                    .put("driver", new JSONObject().put("view_uid", driver.get("view_uid")).put("name", driver.opt("name"))
                                            .put("phone", driver.opt("phone")).put("photo", driver.opt("photo"))
                                            .put("driver_license_plate", driver.opt("driver_license_plate"))
                                            .put("driver_model", driver.opt("driver_model")).put("driver_type", driver.optInt("driver_type")));
                            if (order.optJSONArray("tracks") == null) {
                                order.put("tracks", new JSONArray());
                            }
                            order.getJSONArray("tracks").put(new JSONObject().put("manifest_description", "Driver " + driver.opt("name") + " took the order")
                                    .put("manifest_date", now.substring(0, 10)).put("manifest_time", now.substring(11)));
                            return new JSONObject().put("error", false).put("driver", order.get("driver"));
                        }
                    }
                }
            }
        }
        return BackendServer.failure("no driver is free now");
    }

    /** The tracking of the caller's order (token, unique_id): its courier, waybill and the steps so far. */
    private static JSONObject track(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = bought(backend, call);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        return new JSONObject().put("error", false).put("order", new JSONObject().put("waybill", order.opt("waybill"))
                .put("service", order.opt("service")).put("expedition", order.opt("expedition"))
                .put("tracks", order.optJSONArray("tracks") == null ? new JSONArray() : order.getJSONArray("tracks")));
    }
}
