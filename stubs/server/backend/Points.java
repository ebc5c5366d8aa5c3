/*
 * Stand-in backend: the points of an app created through the app (MyApps): the drivers' points
 * (the on/off switch, the points an order type earns and the rewards they buy) and the customers'
 * points (the points an order earns and the rewards). Each list is kept under
 * "points.<kind>:" + the app id, a row by its unique id; only the app's owner reaches them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Points {
    private Points() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_driver_points.php", call -> view(backend, call));
        backend.route("/api/v3/myapp/update_driver_points.php", call -> updateFlag(backend, call));
        backend.route("/api/v3/mydriverpoints/reward_create.php", call -> driverRow(backend, call, "reward", "create"));
        backend.route("/api/v3/mydriverpoints/reward_update.php", call -> driverRow(backend, call, "reward", "update"));
        backend.route("/api/v3/mydriverpoints/reward_delete.php", call -> driverRow(backend, call, "reward", "delete"));
        backend.route("/api/v3/mydriverpoints/reward_view.php", call -> driverRow(backend, call, "reward", "view"));
        backend.route("/api/v3/mydriverpoints/order_create.php", call -> driverRow(backend, call, "order", "create"));
        backend.route("/api/v3/mydriverpoints/order_update.php", call -> driverRow(backend, call, "order", "update"));
        backend.route("/api/v3/mydriverpoints/order_delete.php", call -> driverRow(backend, call, "order", "delete"));
        backend.route("/api/v3/mydriverpoints/order_view.php", call -> driverRow(backend, call, "order", "view"));
        backend.route("/api/customer/points/reward", call -> customerRows(backend, call, "reward"));
        backend.route("/api/customer/points/reward/*", call -> customerRow(backend, call, "reward", call.pathId()));
        backend.route("/api/customer/points/order", call -> customerRows(backend, call, "order"));
        backend.route("/api/customer/points/order/*", call -> customerRow(backend, call, "order", call.pathId()));
    }

    /** The rows of one list of an app ("reward", "order", "customer_reward", "customer_order"), in the order they were made. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> rows(BackendServer backend, String kind, String appId) {
        return (List<JSONObject>) backend.store.computeIfAbsent("points." + kind + ":" + appId, key -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** The driver points of the app (unique_id): the switch, the order points and the rewards. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("not your app");
        }
        String id = app.getString("unique_id");
        JSONObject points = new JSONObject().put("unique_id", id).put("view_uid", app.getString("view_uid"))
                .put("driver_points_flag", app.optInt("driver_points_flag")).put("premium_flag", app.optInt("premium_flag"))
                .put("orders", new JSONArray(rows(backend, "order", id))).put("rewards", new JSONArray(rows(backend, "reward", id)));
        return new JSONObject().put("error", false).put("app", points);
    }

    private static JSONObject updateFlag(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("not your app");
        }
        app.put("driver_points_flag", "1".equals(call.param("driver_points_flag")) ? 1 : 0);
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.getString("unique_id")));
    }

    /**
     * A driver points reward (points, reward, driver_type) or order (points, courrier_type,
     * order_type) of the app (app_unique_id): created, or by its unique_id updated, deleted or viewed.
     */
    private static JSONObject driverRow(BackendServer backend, BackendServer.Call call, String kind, String action) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return BackendServer.failure("not your app");
        }
        List<JSONObject> rows = rows(backend, kind, app.getString("unique_id"));
        JSONObject row = find(rows, call.param("unique_id"));
        if (!"create".equals(action) && row == null) {
            return BackendServer.failure("no such " + kind);
        }
        if ("view".equals(action)) {
            return new JSONObject().put("error", false).put("point_" + kind, row);
        }
        if ("delete".equals(action)) {
            rows.remove(row);
            return new JSONObject().put("error", false);
        }
        String[] fields = "reward".equals(kind) ? new String[] {"points", "reward", "driver_type"} : new String[] {"points", "courrier_type", "order_type"};
        for (String field : fields) {
            if (!String.valueOf(call.param(field)).matches("[0-9]{1,9}") || "points".equals(field) && Integer.parseInt(call.param(field)) == 0) {
                return BackendServer.failure(String.join(", ", fields) + " must be whole numbers, points above 0");
            }
        }
        JSONObject values = row == null ? new JSONObject().put("unique_id", UUID.randomUUID().toString()) : row;
        for (String field : fields) {
            values.put(field, Integer.parseInt(call.param(field)));
        }
        if (row == null) {
            rows.add(values);
        }
        return new JSONObject().put("error", false);
    }

    /** GET: the customer points list of the app (app_unique_id); POST: a new row with the form's values. */
    private static JSONObject customerRows(BackendServer backend, BackendServer.Call call, String kind) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return customerFailure(403, "not your app");
        }
        List<JSONObject> rows = rows(backend, "customer_" + kind, app.getString("unique_id"));
        if (!"POST".equals(call.method)) {
            return new JSONObject().put("success", true).put("data", new JSONArray(rows));
        }
        JSONObject row = new JSONObject().put("unique_id", UUID.randomUUID().toString())
                .put("creation_date", Wallet.now());
        JSONObject failure = fill(row, call);
        if (failure != null) {
            return failure;
        }
        rows.add(row);
        return new JSONObject().put("success", true).put("data", row);
    }

    /** .../<id>: GET the row, PUT its new values, DELETE it. */
    private static JSONObject customerRow(BackendServer backend, BackendServer.Call call, String kind, String id) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        List<JSONObject> rows = app == null ? null : rows(backend, "customer_" + kind, app.getString("unique_id"));
        JSONObject row = rows == null ? null : find(rows, id);
        if (row == null) {
            return customerFailure(404, "no such " + kind);
        }
        if ("DELETE".equals(call.method)) {
            rows.remove(row);
        } else if ("PUT".equals(call.method)) {
            JSONObject failure = fill(row, call);
            if (failure != null) {
                return failure;
            }
        }
        return new JSONObject().put("success", true).put("data", row);
    }

    /** Puts the form's values on the row, numbers as numbers; points are required. */
    private static JSONObject fill(JSONObject row, BackendServer.Call call) throws JSONException {
        if (!String.valueOf(call.param("points")).matches("[1-9][0-9]{0,8}")) {
            return customerFailure(422, "points must be a whole number above 0");
        }
        for (Map.Entry<String, String> value : call.params.entrySet()) {
            if (!value.getKey().equals("app_unique_id") && !value.getKey().equals("token") && !value.getKey().equals("hl")) {
                row.put(value.getKey(), value.getValue().matches("-?[0-9]{1,9}") ? (Object) Integer.parseInt(value.getValue()) : value.getValue());
            }
        }
        return null;
    }

    private static JSONObject find(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (row.optString("unique_id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject customerFailure(int status, String message) throws JSONException {
        return new JSONObject().put("status_code", status).put("success", false).put("message", message);
    }
}
