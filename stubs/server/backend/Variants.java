/* Stand-in backend: the variants of a product list item (see BackendServer and Lists). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Variants {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private Variants() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/mylistproductvariant/create.php", call -> create(backend, call));
        backend.route("/api/v3/mylistproductvariant/update.php", call -> update(backend, call));
        backend.route("/api/v3/mylistproductvariant/delete.php", call -> delete(backend, call));
    }

    /** The variants of one list item, in the order created. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> variants(BackendServer backend, String listId) {
        Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>)
                backend.store.computeIfAbsent("variants", k -> new ConcurrentHashMap<>());
        return all.computeIfAbsent(listId, k -> new CopyOnWriteArrayList<>());
    }

    /** The caller's list item the call names, or null. */
    private static Map<String, String> list(BackendServer backend, BackendServer.Call call) {
        BackendServer.User user = backend.caller(call);
        for (Map<String, String> item : Lists.lists(backend)) {
            Map<String, String> component = Components.components(backend).get(item.get("component_unique_id"));
            if (user != null && item.get("view_uid").equals(call.param("list_unique_id"))
                    && component != null && user.uid.equals(component.get("owner"))) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, String> variant(BackendServer backend, BackendServer.Call call) {
        for (Map<String, String> variant : variants(backend, call.param("list_unique_id"))) {
            if (variant.get("unique_id").equals(call.param("unique_id"))) {
                return variant;
            }
        }
        return null;
    }

    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (list(backend, call) == null) {
            return BackendServer.failure("list not found");
        }
        if (call.param("name") == null || call.param("name").trim().isEmpty()) {
            return BackendServer.failure("name is required");
        }
        Map<String, String> variant = new ConcurrentHashMap<>();
        variant.put("unique_id", "var" + NEXT_ID.incrementAndGet());
        copy(call, variant);
        variants(backend, call.param("list_unique_id")).add(variant);
        return new JSONObject().put("error", false);
    }

    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> variant = list(backend, call) == null ? null : variant(backend, call);
        if (variant == null) {
            return BackendServer.failure("variant not found");
        }
        copy(call, variant);
        return new JSONObject().put("error", false);
    }

    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> variant = list(backend, call) == null ? null : variant(backend, call);
        if (variant == null) {
            return BackendServer.failure("variant not found");
        }
        variants(backend, call.param("list_unique_id")).remove(variant);
        return new JSONObject().put("error", false);
    }

    private static void copy(BackendServer.Call call, Map<String, String> variant) {
        for (String key : new String[]{"name", "price", "quantity"}) {
            String value = call.param(key) == null ? "" : call.param(key);
            // a price or stock left empty is none, a number as the app reads it
            variant.put(key, value.isEmpty() && !"name".equals(key) ? "0" : value);
        }
    }
}
