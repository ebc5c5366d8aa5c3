/* Stand-in backend: an app's products as its owner manages them: the items of the app's list components (category 1), kept in the one list store (Lists), page by page; a new product with its image; its status and stock (see BackendServer, Components and Lists). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class Products {
    private Products() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/mylist", call -> "POST".equals(call.method) ? create(backend, call) : list(backend, call));
        backend.route("/api/v2/owner/mylist/*", call -> update(backend, call));
    }

    /** The items of the caller's list components of the app "app_vuid" (or only of "component_vuid"), those whose title holds "search". */
    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (user == null || app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        String only = call.param("component_vuid");
        JSONArray items = new JSONArray();
        // the components in the order made ("cmp" and a number), each with its items in the order made
        java.util.List<Map.Entry<String, Map<String, String>>> components = new java.util.ArrayList<>(Components.components(backend).entrySet());
        components.sort(java.util.Comparator.comparingInt(entry -> Integer.parseInt(entry.getKey().substring(3))));
        for (Map.Entry<String, Map<String, String>> entry : components) {
            Map<String, String> component = entry.getValue();
            if (user.uid.equals(component.get("owner")) && app.getString("unique_id").equals(component.get("app_uid")) && "1".equals(component.get("category"))
                    && (BackendServer.isBlank(only) || only.equals(component.get("view_uid")))) {
                JSONArray ofComponent = Lists.of(backend, entry.getKey(), call.param("search"));
                for (int i = 0; i < ofComponent.length(); i++) {
                    // the list store keys an item by its view_uid, so that is its unique_id too
                    JSONObject item = ofComponent.getJSONObject(i);
                    items.put(item.put("unique_id", item.getString("view_uid")).put("component_name", component.get("name")));
                }
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("data", items)
                .put("current_page", 1).put("last_page", 1).put("per_page", Math.max(1, items.length())));
    }

    /** A new item (title, price, type and its "image" file) of the caller's list component "comp_vuid". */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String componentId = null;
        for (Map.Entry<String, Map<String, String>> entry : Components.components(backend).entrySet()) {
            if (user != null && user.uid.equals(entry.getValue().get("owner")) && entry.getValue().get("view_uid").equals(call.param("comp_vuid"))) {
                componentId = entry.getKey();
            }
        }
        if (componentId == null) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        if (BackendServer.isBlank(call.param("title")) || !String.valueOf(call.param("price")).matches("[0-9]{1,12}")) {
            return new JSONObject().put("success", false).put("message", "a title and a price are required");
        }
        Map<String, String> values = new java.util.HashMap<>();
        values.put("component_unique_id", componentId);
        for (String key : new String[] {"title", "price", "type"}) {
            values.put(key, call.param(key));
        }
        Map<String, String> item = Lists.add(backend, values);
        String image = backend.keepFile(item.get("view_uid") + "_1", call, "image");
        if (image != null) {
            item.put("image", image);
        }
        return new JSONObject().put("success", true).put("message", item.get("title") + " saved");
    }

    /** The status and stock of one of the caller's items, by the view_uid that ends the path. */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = Lists.own(backend, call, call.pathId());
        if (item == null || !"PUT".equals(call.method)) {
            return new JSONObject().put("success", false).put("message", "product not found");
        }
        if (!String.valueOf(call.param("status")).matches("-?1")) {
            return new JSONObject().put("success", false).put("message", "invalid status");
        }
        item.put("status", call.param("status"));
        if (call.param("quantity") != null) {
            if (!call.param("quantity").matches("[0-9]{1,9}")) {
                return new JSONObject().put("success", false).put("message", "the stock must be a number");
            }
            item.put("quantity", call.param("quantity"));
        }
        return new JSONObject().put("success", true).put("message", item.get("title") + " updated");
    }
}
