/*
 * Stand-in backend: list items of a component, and a component's items page by page (see
 * BackendServer and Components); the one product store. Items are kept in backend.store under
 * "lists", in their order, each the form values it was saved with, keyed by its "view_uid" (which
 * is its unique id too) and belonging to the component "component_unique_id".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Lists {
    private Lists() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/mylist", call -> create(backend, call));
        backend.route("/api/mycomponent/show-list", call -> ofComponent(backend, call));
        backend.route("/api/v3/mylist/view.php", call -> viewOf(backend, call));
        backend.route("/api/v3/mylist/get_submenu.php", call -> submenus(backend, call));
        backend.route("/api/v3/mylist/image_delete.php", call -> deleteImage(backend, call));
        backend.route("/api/mylist/duplicate/*", call -> duplicate(backend, call));
        backend.route("/api/mylist/juggle/*", call -> juggle(backend, call));
        backend.route("/api/mylist/visible/*", call -> visible(backend, call, call.pathId()));
        backend.route("/api/v2/owner/mylist/change-visibility", call -> visible(backend, call, call.param("list_view_uid")));
        backend.route("/api/mylist/change-partner", call -> changePartner(backend, call));
        backend.route("/api/mylist/*", call -> {
            switch (call.method) {
                case "PUT": return update(backend, call);
                case "DELETE": return delete(backend, call);
                default: return view(backend, call);
            }
        });
    }

    /** List items in the order created, each the form values it was created with and its view_uid. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> lists(BackendServer backend) {
        return (List<Map<String, String>>) backend.store.computeIfAbsent("lists", k -> new CopyOnWriteArrayList<>());
    }

    /** The next item id: lst1, lst2 ... never one used before. */
    private static String nextId(BackendServer backend) {
        int next = (Integer) backend.store.getOrDefault("lists.next", 1);
        backend.store.put("lists.next", next + 1);
        return "lst" + next;
    }

    /** Stores a new item (its values with "component_unique_id") as create does; returns it with its view_uid. */
    static Map<String, String> add(BackendServer backend, Map<String, String> values) {
        List<Map<String, String>> lists = lists(backend);
        Map<String, String> item = new ConcurrentHashMap<>(values);
        synchronized (lists) {
            item.put("view_uid", nextId(backend));
            lists.add(item);
        }
        return item;
    }

    /** Every item as the app reads it, in the order created: the buyer side's products (see Orders.products). */
    static List<JSONObject> items(BackendServer backend) throws JSONException {
        List<JSONObject> items = new java.util.ArrayList<>();
        for (Map<String, String> item : lists(backend)) {
            items.add(json(backend, item));
        }
        return items;
    }

    /** The caller's item whose id ends the path, or null. */
    private static Map<String, String> own(BackendServer backend, BackendServer.Call call) {
        return own(backend, call, call.pathId());
    }

    /** The caller's item of the given id, or null. */
    static Map<String, String> own(BackendServer backend, BackendServer.Call call, String id) {
        BackendServer.User user = backend.caller(call);
        for (Map<String, String> item : lists(backend)) {
            Map<String, String> component = Components.components(backend).get(item.get("component_unique_id"));
            if (user != null && id != null && item.get("view_uid").equals(id) && component != null && user.uid.equals(component.get("owner"))) {
                return item;
            }
        }
        return null;
    }

    /** An item as the edit screen reads it. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call);
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        return new JSONObject().put("success", true).put("data", json(backend, item));
    }

    /** An item as the app reads it: what was stored, the flags it never set as 0, a product's variants. */
    private static JSONObject json(BackendServer backend, Map<String, String> item) throws JSONException {
        JSONObject data = new JSONObject(item);
        for (Map.Entry<String, String> value : item.entrySet()) {
            if (value.getValue().isEmpty()) {
                // a field left empty in the form is no value
                data.remove(value.getKey());
            }
        }
        for (String key : new String[]{"type", "style"}) {
            data.put(key, Integer.parseInt(item.getOrDefault(key, "0")));
        }
        for (String flag : new String[]{"purchasable", "working_hour", "by_appointment", "set_origin_flag", "set_expedition_flag",
                "set_destination_flag", "hide_image_flag", "disable_partner_flag", "price_custom", "add_service", "use_variant",
                "region_flag", "schedule_flag", "negotiable_flag"}) {
            data.put(flag, Integer.parseInt(item.getOrDefault(flag, "0")));
        }
        // the courier form sends no purchasable: a courier is booked, through its route screen's buy button
        if ("3".equals(item.get("type")) && !item.containsKey("purchasable")) {
            data.put("purchasable", 1);
        }
        // shown (1) until hidden (-1); its view_uid is its unique id too
        data.put("status", Integer.parseInt(item.getOrDefault("status", "1"))).put("unique_id", item.get("view_uid"));
        data.put("list_product_variant", new JSONArray(Variants.variants(backend, item.get("view_uid"))));
        Map<String, String> component = Components.components(backend).get(String.valueOf(item.get("component_unique_id")));
        String owner = component == null ? null : component.get("owner");
        // the app the item's component belongs to
        if (component != null) {
            data.put("app_unique_id", component.get("app_uid")).put("component_name", component.get("name"));
        }
        // the names of what the stored ids point at: the parent item, the region (see Address.region)
        for (Map<String, String> parent : lists(backend)) {
            if (parent.get("view_uid").equals(item.get("parent_unique_id"))) {
                data.put("parent_name", parent.get("title"));
            }
        }
        JSONObject region = Address.region(item.get("district"));
        for (String key : region == null ? new String[0] : new String[]{"province_name", "city_name", "district_name"}) {
            data.put(key, region.get(key));
        }
        // prices are in rupiah (as Orders.products); an item saved or imported without an image has none
        data.put("currency", "IDR").put("image", data.has("image") ? data.get("image") : JSONObject.NULL);
        // premium and platinum while its owner holds those levels (a paid membership gives them): the courier's form, its price by region
        for (BackendServer.User user : backend.users()) {
            if (user.uid.equals(owner)) {
                data.put("premium_flag", Membership.level(backend, user) >= 1 ? 1 : 0).put("platinum_flag", Membership.level(backend, user) >= 4 ? 1 : 0);
            }
        }
        data.put("list_courrier_price", new JSONArray(Courier.prices(backend, owner + "/" + item.get("view_uid"))))
                .put("list_courrier_service", new JSONArray(Courier.services(backend, owner + "/" + item.get("view_uid"))));
        return data;
    }

    /** An item as the list screens refresh it after a change ("unique_id" of component "component_unique_id"). */
    private static JSONObject viewOf(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call, call.param("unique_id"));
        if (item == null) {
            return BackendServer.failure("list not found");
        }
        return new JSONObject().put("error", false).put("list", json(backend, item));
    }

    /** The items of the caller's component ("component_unique_id") that an item ("unique_id") may be put under. */
    private static JSONObject submenus(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = Components.components(backend).get(String.valueOf(call.param("component_unique_id")));
        BackendServer.User user = backend.caller(call);
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return BackendServer.failure("component not found");
        }
        JSONArray items = new JSONArray();
        for (Map<String, String> item : lists(backend)) {
            if (call.param("component_unique_id").equals(item.get("component_unique_id")) && !item.get("view_uid").equals(call.param("unique_id"))
                    && BackendServer.isBlank(item.get("parent_unique_id"))) {
                items.put(json(backend, item));
            }
        }
        return new JSONObject().put("error", false).put("items", items);
    }

    /** Removes the image at "position" (0-4) of the caller's item "unique_id". */
    private static JSONObject deleteImage(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call, call.param("unique_id"));
        int position = call.param("position") != null && call.param("position").matches("[0-4]") ? Integer.parseInt(call.param("position")) : -1;
        if (item == null || position < 0 || item.get(ListImages.IMAGE_KEYS[position]) == null) {
            return BackendServer.failure(item == null ? "list not found" : "no image there");
        }
        backend.files.remove(item.remove(ListImages.IMAGE_KEYS[position]));
        return new JSONObject().put("error", false);
    }

    /** A copy of the caller's item whose id ends the path, next in its component, its images shared. */
    private static JSONObject duplicate(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call);
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        List<Map<String, String>> lists = lists(backend);
        Map<String, String> copy = new ConcurrentHashMap<>(item);
        synchronized (lists) {
            copy.put("view_uid", nextId(backend));
            lists.add(copy);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", copy.get("view_uid")).put("view_uid", copy.get("view_uid")));
    }

    /** Moves the caller's item whose id ends the path to the top of its component's items. */
    private static JSONObject juggle(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call);
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        List<Map<String, String>> lists = lists(backend);
        synchronized (lists) {
            lists.remove(item);
            int first = 0;
            while (first < lists.size() && !lists.get(first).get("component_unique_id").equals(item.get("component_unique_id"))) {
                first++;
            }
            lists.add(first, item);
        }
        return new JSONObject().put("success", true).put("message", item.get("title") + " is now first");
    }

    /** Shows (status 1) or hides (-1, or 0) one of the caller's items. */
    private static JSONObject visible(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        Map<String, String> item = own(backend, call, id);
        if (item == null || call.param("status") == null) {
            return new JSONObject().put("success", false).put("error_msg", item == null ? "list not found" : "status is required");
        }
        boolean shown = "1".equals(call.param("status"));
        item.put("status", shown ? "1" : "-1");
        return new JSONObject().put("success", true).put("message", item.get("title") + (shown ? " is shown" : " is hidden"));
    }

    /** Gives the caller's item ("list_uid") to the registered user "username" as its partner. */
    private static JSONObject changePartner(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call, call.param("list_uid"));
        BackendServer.User partner = call.param("username") == null ? null : backend.usersByName.get(call.param("username"));
        if (item == null || partner == null) {
            return new JSONObject().put("success", false).put("message", item == null ? "list not found" : "no user " + call.param("username"));
        }
        String name = partner.fields.getOrDefault("name", call.param("username"));
        item.put("partner_name", name);
        item.put("partner_view_uid", partner.uid);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("partner_name", name).put("partner_view_uid", partner.uid));
    }

    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call);
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        for (Map.Entry<String, String> value : call.params.entrySet()) {
            if (!value.getKey().equals("view_uid") && !value.getKey().equals("component_unique_id")) {
                item.put(value.getKey(), value.getValue());
            }
        }
        return new JSONObject().put("success", true)
                .put("data", new JSONObject().put("view_uid", item.get("view_uid")).put("title", item.get("title")));
    }

    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = own(backend, call);
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        lists(backend).remove(item);
        return new JSONObject().put("success", true);
    }

    /** The items of a component (by unique id) in the order created, those whose title holds the search text when one is given. */
    static JSONArray of(BackendServer backend, String componentId, String search) throws JSONException {
        JSONArray items = new JSONArray();
        for (Map<String, String> item : lists(backend)) {
            if (item.get("component_unique_id").equals(componentId) && (BackendServer.isBlank(search)
                    || String.valueOf(item.get("title")).toLowerCase().contains(search.toLowerCase()))) {
                items.put(json(backend, item));
            }
        }
        return items;
    }

    /** One of the caller's components ("component_unique_id") with its items, all on one page. */
    private static JSONObject ofComponent(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String componentId = call.param("component_unique_id");
        Map<String, String> component = componentId == null ? null : Components.components(backend).get(componentId);
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        JSONArray items = of(backend, componentId, call.param("search"));
        return new JSONObject().put("success", true).put("data", Components.settings(componentId, component)
                .put("list", new JSONObject().put("data", items).put("current_page", 1).put("last_page", 1).put("per_page", Math.max(1, items.length()))));
    }

    /** A new item of one of the caller's components. */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String componentId = call.param("component_unique_id");
        Map<String, String> component = componentId == null ? null : Components.components(backend).get(componentId);
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        String title = call.param("title");
        if (title == null || title.trim().isEmpty()) {
            return new JSONObject().put("success", false).put("error_msg", "title is required");
        }
        List<Map<String, String>> lists = lists(backend);
        Map<String, String> item = new ConcurrentHashMap<>(call.params);
        synchronized (lists) {
            item.put("view_uid", nextId(backend));
            lists.add(item);
        }
        // the stand-in keys an item by its view_uid, so that is its unique_id too
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", item.get("view_uid")).put("view_uid", item.get("view_uid")).put("title", title));
    }

    /** The items of the user's components in an app (the components name it by its unique or view id), in the order created. */
    static List<Map<String, String>> ofApp(BackendServer backend, String ownerUid, JSONObject app) throws JSONException {
        List<Map<String, String>> items = new java.util.ArrayList<>();
        for (Map<String, String> item : lists(backend)) {
            Map<String, String> component = Components.components(backend).get(item.get("component_unique_id"));
            if (component != null && ownerUid.equals(component.get("owner")) && (app.getString("unique_id").equals(component.get("app_uid"))
                    || app.getString("view_uid").equals(component.get("app_uid")))) {
                items.add(item);
            }
        }
        return items;
    }
}
