/*
 * Stand-in backend: the discounts of an app (apps as MyAppApi.seedApp stores them, with their
 * owner and premium flag). The list, the on/off setting and the create and delete calls work on
 * what is stored under "discount.list:" and "discount.flag:" + the app id.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Discounts {
    private static final String PATH = "/api/mydiscount";

    private Discounts() {
    }

    static void register(BackendServer backend) {
        backend.route(PATH, call -> "POST".equals(call.method) ? create(backend, call) : list(backend, call));
        backend.route("/api/v3/myapp/update_discount.php", call -> updateFlag(backend, call));
    }

    /** The discounts stored for an app, in the order they were made. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> discounts(BackendServer backend, String appId) {
        return (List<JSONObject>) backend.store.computeIfAbsent("discount.list:" + appId, key -> new CopyOnWriteArrayList<JSONObject>());
    }

    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        String appId = call.param("unique_id");
        if (!ownsApp(backend, call, appId)) {
            return failure("not your app");
        }
        JSONObject data = new JSONObject()
                .put("unique_id", appId)
                .put("view_uid", appId)
                .put("discount_flag", backend.store.getOrDefault("discount.flag:" + appId, 0))
                .put("premium_flag", MyAppApi.app(backend, appId).getInt("premium_flag"))
                .put("discounts", new JSONArray(discounts(backend, appId)));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** A new discount of the app named by "app_unique_id", with the form's values; it can then be deleted by its own id. */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        String appId = call.param("app_unique_id");
        if (!ownsApp(backend, call, appId)) {
            return new JSONObject().put("success", false).put("message", "not your app");
        }
        if (call.param("code") == null || call.param("code").trim().isEmpty()) {
            return new JSONObject().put("success", false).put("message", "the code is required");
        }
        JSONObject discount = new JSONObject();
        for (String key : call.params.keySet()) {
            String value = call.param(key);
            if (value.isEmpty()) {
                continue;
            }
            discount.put(key, value.matches("-?[0-9]{1,9}") ? (Object) Integer.parseInt(value) : value);
        }
        String discountId;
        synchronized (backend) {
            discountId = appId + "-d" + (discounts(backend, appId).size() + 1) + "-" + backend.log.size();
            discount.put("unique_id", discountId);
            discounts(backend, appId).add(discount);
            backend.route(PATH + "/" + discountId, remove -> delete(backend, remove, appId, discountId));
        }
        return new JSONObject().put("success", true).put("data", discount);
    }

    private static JSONObject delete(BackendServer backend, BackendServer.Call call, String appId, String discountId) throws JSONException {
        if (!"DELETE".equals(call.method) || !ownsApp(backend, call, appId)) {
            return failure("not your discount");
        }
        discounts(backend, appId).removeIf(discount -> discountId.equals(discount.optString("unique_id")));
        return new JSONObject().put("success", true);
    }

    /** The discount switch of an app: "discount_flag" 1 or 0. */
    private static JSONObject updateFlag(BackendServer backend, BackendServer.Call call) throws JSONException {
        String appId = call.param("unique_id");
        if (!ownsApp(backend, call, appId)) {
            return new JSONObject().put("error", true).put("error_msg", "not your app");
        }
        backend.store.put("discount.flag:" + appId, "1".equals(call.param("discount_flag")) ? 1 : 0);
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", appId));
    }

    private static boolean ownsApp(BackendServer backend, BackendServer.Call call, String appId) {
        BackendServer.User user = backend.caller(call);
        return user != null && appId != null && user.uid.equals(backend.store.get("myappapi.owner:" + appId));
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("error_msg", message);
    }
}
