/* Stand-in backend: the app builder's components (create, view, rename, material icon list), the list info of a component, a component with its CTA buttons, the link, list and CTA components' views and updates, a component's uploaded icon, and the locations of a map component (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Components {
    private Components() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/mycomponent/shops/*", call -> shops(backend, call));
        backend.route("/api/materialdesign/result.json", call -> iconCategories(backend));
        backend.route("/api/mycomponent", call -> "GET".equals(call.method) ? ofAppView(backend, call) : create(backend, call));
        backend.route("/api/v3/mylist/view_info.php", call -> listInfo(backend, call));
        backend.route("/api/mycomponent/*", call -> "PUT".equals(call.method) ? update(backend, call)
                : "DELETE".equals(call.method) ? delete(backend, call) : view(backend, call));
        backend.route("/api/v3/myapp/reload_component.php", call -> reload(backend, call));
        backend.route("/api/v3/mycomponent/swap_component.php", call -> swap(backend, call));
        backend.route("/api/v3/mycomponent/create_list.php", call -> createOf(backend, call, 1));
        backend.route("/api/v3/mycomponent/create_cta.php", call -> createOf(backend, call, 4));
        backend.route("/api/v3/mycomponent/create_html.php", call -> createOf(backend, call, 5));
        backend.route("/api/v3/mycomponent/view_html.php", call -> viewLink(backend, call));
        backend.route("/api/v2/owner/mycomponent/*/visibility", call -> visibility(backend, call));
        backend.route("/api/v3/mycomponent/upload_background.php", call -> uploadBackground(backend, call));
        backend.route("/api/v3/mycomponent/remove_background.php", call -> removeBackground(backend, call));
        backend.route("/api/v3/mycomponent/update_html.php", call -> updateSettings(backend, call,
                new String[]{"name", "attr1", "attr2", "attr3"}, "name is required", "name"));
        backend.route("/api/v2/owner/mysegment", call -> saveSegment(backend, call));
        backend.route("/api/v2/owner/mycomponent", call -> ofApp(backend, call));
        backend.route("/api/v3/mycomponent/update_text.php", call -> updateText(backend, call));
        backend.route("/api/v3/mycomponent/view_cta.php", call -> viewCta(backend, call));
        backend.route("/api/v3/mycomponent/update_cta.php", call -> updateCta(backend, call));
        backend.route("/api/v3/mycomponent/upload_icon.php", call -> uploadIcon(backend, call));
        backend.route("/api/v3/mycomponent/view_link.php", call -> viewLink(backend, call));
        backend.route("/api/v3/mycomponent/update_link.php", call -> updateLink(backend, call));
        backend.route("/api/v3/mycomponent/view_list.php", call -> viewList(backend, call));
        backend.route("/api/v3/mycomponent/update_list.php", call -> updateList(backend, call));
        backend.route("/api/mycomponent-maps", call -> "GET".equals(call.method) ? locationsOf(backend, call) : createLocation(backend, call));
        backend.route("/api/mycomponent-maps/*", call -> "PUT".equals(call.method) ? updateLocation(backend, call) : viewLocation(backend, call));
    }

    /** Map locations by unique id: the form values, the owner and the "icon" once one is uploaded. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, String>> locations(BackendServer backend) {
        return (Map<String, Map<String, String>>) backend.store.computeIfAbsent("locations", k -> new ConcurrentHashMap<>());
    }

    /** A new location of one of the caller's components ("component_uid"). */
    private static JSONObject createLocation(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (own(backend, call, call.param("component_uid")) == null) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        if (isBlank(call.param("name")) || isBlank(call.param("address"))) {
            return new JSONObject().put("success", false).put("message", "name and address are required");
        }
        Map<String, Map<String, String>> locations = locations(backend);
        String uniqueId;
        synchronized (locations) {
            uniqueId = "loc" + (locations.size() + 1);
            Map<String, String> location = new ConcurrentHashMap<>(call.params);
            location.put("owner", user.uid);
            locations.put(uniqueId, location);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", uniqueId));
    }

    /** The caller's location whose unique id ends the path, or null. */
    private static Map<String, String> ownLocation(BackendServer backend, BackendServer.Call call) {
        BackendServer.User user = backend.caller(call);
        Map<String, String> location = locations(backend).get(call.pathId());
        return user == null || location == null || !user.uid.equals(location.get("owner")) ? null : location;
    }

    private static JSONObject viewLocation(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> location = ownLocation(backend, call);
        if (location == null) {
            return new JSONObject().put("success", false).put("message", "location not found");
        }
        return new JSONObject().put("success", true).put("data", locationJson(backend, call.pathId(), location));
    }

    /** The caller's locations of one of its components ("component_uid"). */
    private static JSONObject locationsOf(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (own(backend, call, call.param("component_uid")) == null) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        return new JSONObject().put("success", true).put("data", maps(backend, call.param("component_uid")));
    }

    /** The locations of a map component, as its map shows them. */
    static JSONArray maps(BackendServer backend, String componentId) throws JSONException {
        JSONArray maps = new JSONArray();
        for (Map.Entry<String, Map<String, String>> entry : locations(backend).entrySet()) {
            if (componentId.equals(entry.getValue().get("component_uid"))) {
                maps.put(locationJson(backend, entry.getKey(), entry.getValue()));
            }
        }
        return maps;
    }

    /** A location as the app reads it, with the name of the item it points at (list_uid). */
    private static JSONObject locationJson(BackendServer backend, String uniqueId, Map<String, String> location) throws JSONException {
        String listName = null;
        for (Map<String, String> item : Lists.lists(backend)) {
            listName = item.get("view_uid").equals(location.get("list_uid")) ? item.get("title") : listName;
        }
        return new JSONObject()
                .put("unique_id", uniqueId)
                .put("name", location.get("name"))
                .put("icon", location.get("icon"))
                .put("description", location.get("description"))
                .put("address", location.get("address"))
                .put("lat", Double.parseDouble(location.getOrDefault("lat", "0")))
                .put("lng", Double.parseDouble(location.getOrDefault("lng", "0")))
                .put("main_address", "1".equals(location.get("main_address")) ? 1 : 0)
                .put("component_unique_id", location.get("component_uid"))
                .put("list_unique_id", isBlank(location.get("list_uid")) ? null : location.get("list_uid"))
                .put("list_name", listName);
    }

    private static JSONObject updateLocation(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> location = ownLocation(backend, call);
        if (location == null) {
            return new JSONObject().put("success", false).put("message", "location not found");
        }
        if (isBlank(call.param("name")) || isBlank(call.param("address"))) {
            return new JSONObject().put("success", false).put("message", "name and address are required");
        }
        for (String key : new String[]{"name", "lat", "lng", "main_address", "address", "description", "list_uid"}) {
            if (call.param(key) != null) {
                location.put(key, call.param(key));
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", call.pathId()));
    }

    /** A stored number, or 0 when none is stored. */
    private static int number(String value) {
        return value != null && value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    private static boolean isBlank(String value) {
        return BackendServer.isBlank(value);
    }

    /** Components by unique id, each the form values it was created with. */
    @SuppressWarnings("unchecked")
    /** The shops a map location may point at: the items of the caller's app (its id ends the path), by their title. */
    private static JSONObject shops(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownApp(backend, call, call.pathId());
        app = app != null ? app : MyApps.ownAppByViewUid(backend, call, call.pathId());
        if (user == null || app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        org.json.JSONArray shops = new org.json.JSONArray();
        for (Map<String, String> item : Lists.ofApp(backend, user.uid, app)) {
            shops.put(new JSONObject().put("unique_id", item.get("view_uid")).put("view_uid", item.get("view_uid"))
                    .put("title", item.getOrDefault("title", "")).put("name", item.getOrDefault("title", "")));
        }
        return new JSONObject().put("success", true).put("message", "").put("data", shops);
    }

    static Map<String, Map<String, String>> components(BackendServer backend) {
        return (Map<String, Map<String, String>>) backend.store.computeIfAbsent("components", k -> new ConcurrentHashMap<>());
    }

    /** The icon categories the component forms pick from: those stored under "components.icons". */
    @SuppressWarnings("unchecked")
    private static JSONObject iconCategories(BackendServer backend) throws JSONException {
        List<JSONObject> icons = (List<JSONObject>) backend.store.computeIfAbsent("components.icons", k -> new CopyOnWriteArrayList<>());
        if (icons.isEmpty()) {
            // The material design icons the server ships: category name and icon names.
            icons.add(new JSONObject().put("name", "action").put("images", new JSONArray().put("home").put("search").put("settings")));
            icons.add(new JSONObject().put("name", "communication").put("images", new JSONArray().put("call").put("email").put("chat")));
            icons.add(new JSONObject().put("name", "maps").put("images", new JSONArray().put("place").put("local_shipping").put("store")));
        }
        return new JSONObject().put(BackendServer.ARRAY_REPLY, new JSONArray(icons));
    }

    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("error_msg", "not signed in");
        }
        if (BackendServer.isBlank(call.param("app_uid")) || BackendServer.isBlank(call.param("name"))) {
            return new JSONObject().put("success", false).put("error_msg", "app and name are required");
        }
        String uniqueId = store(backend, call, user, new ConcurrentHashMap<>(call.params));
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("view_uid", components(backend).get(uniqueId).get("view_uid"))
                .put("name", call.param("name"))
                .put("unique_id", uniqueId));
    }

    /**
     * A new list (category 1), CTA (4) or HTML (5) component of the caller's app
     * ("app_unique_id"): its name, attr1 to attr4, background alpha and a recommended icon.
     */
    private static JSONObject createOf(BackendServer backend, BackendServer.Call call, int category) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (MyApps.ownApp(backend, call, call.param("app_unique_id")) == null) {
            return BackendServer.failure("no such app");
        }
        if (isBlank(call.param("name"))) {
            return BackendServer.failure("name is required");
        }
        Map<String, String> component = new ConcurrentHashMap<>(call.params);
        component.put("app_uid", call.param("app_unique_id"));
        component.put("category", String.valueOf(category));
        if ("1".equals(call.param("icon_from")) && call.param("icon_url") != null) {
            component.put("icon", call.param("icon_url"));
        }
        String uniqueId = store(backend, call, user, component);
        return new JSONObject().put("error", false).put("component", new JSONObject()
                .put("unique_id", uniqueId).put("view_uid", component.get("view_uid")).put("name", component.get("name")));
    }

    /** Keeps a new component of the user under the next unique id and puts it in its app's layout; returns the id. */
    static String store(BackendServer backend, BackendServer.Call call, BackendServer.User user, Map<String, String> component)
            throws JSONException {
        Map<String, Map<String, String>> components = components(backend);
        String uniqueId;
        synchronized (components) {
            int next = (Integer) backend.store.getOrDefault("components.next", 1);
            backend.store.put("components.next", next + 1);
            uniqueId = "cmp" + next;
            component.put("owner", user.uid);
            component.put("view_uid", "v" + uniqueId);
            components.put(uniqueId, component);
        }
        addToLayout(backend, component.get("app_uid"), call, uniqueId);
        return uniqueId;
    }

    /** One of the caller's components, by the unique id that ends the path. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        String uniqueId = call.pathId();
        Map<String, String> component = own(backend, call, uniqueId);
        if (component == null) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        return new JSONObject().put("success", true).put("data", settings(uniqueId, component)
                .put("category", Integer.parseInt(component.getOrDefault("category", "0"))));
    }

    /**
     * Puts a new component of the caller's app at the end of the app's layout: the
     * app's "components" hold each one's unique id, position (seq) and size; layout() fills in
     * the rest from this store.
     */
    private static void addToLayout(BackendServer backend, String appUid, BackendServer.Call call, String uniqueId) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, appUid);
        if (app == null) {
            return;
        }
        synchronized (app) {
            JSONArray layout = app.getJSONArray("components");
            int seq = 0;
            for (int i = 0; i < layout.length(); i++) {
                seq = Math.max(seq, layout.getJSONObject(i).optInt("seq"));
            }
            layout.put(new JSONObject().put("unique_id", uniqueId).put("seq", seq + 1).put("size", 1));
        }
    }

    /** An app's components as its layout screens read them, in the order of their seq. */
    static JSONArray layout(BackendServer backend, JSONObject app) throws JSONException {
        JSONArray stored = app.getJSONArray("components");
        List<JSONObject> entries = new java.util.ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject entry = stored.getJSONObject(i);
            Map<String, String> component = components(backend).get(entry.getString("unique_id"));
            if (component != null) {
                int category = number(component.get("category"));
                entry = settings(entry.getString("unique_id"), component).put("category", category)
                        .put("seq", entry.getInt("seq")).put("size", entry.optInt("size", 1));
                BackendServer.User owner = null;
                for (BackendServer.User user : backend.users()) {
                    owner = user.uid.equals(component.get("owner")) ? user : owner;
                }
                entry.put("list", Lists.of(backend, entry.getString("unique_id"), null))
                        .put("cta", Ctas.of(backend, owner, component.get("view_uid")))
                        .put("segments", Segments.of(backend, owner, component.get("view_uid")))
                        .put("maps", maps(backend, entry.getString("unique_id")));
            }
            entries.add(entry);
        }
        entries.sort(java.util.Comparator.comparingInt(entry -> entry.optInt("seq")));
        return new JSONArray(entries);
    }

    /** The layout editor's refresh: the components of the caller's app ("unique_id"). */
    private static JSONObject reload(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        return new JSONObject().put("error", false).put("components", layout(backend, app));
    }

    /** Exchanges the places (seq) of two components of the caller's app ("unique_id"): seq_first and seq_second. */
    private static JSONObject swap(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        String first = call.param("seq_first");
        String second = call.param("seq_second");
        synchronized (app) {
            JSONArray layout = app.getJSONArray("components");
            for (int i = 0; i < layout.length(); i++) {
                String seq = String.valueOf(layout.getJSONObject(i).optInt("seq"));
                layout.getJSONObject(i).put("seq", Integer.parseInt(seq.equals(first) ? second : seq.equals(second) ? first : seq));
            }
        }
        return new JSONObject().put("error", false);
    }

    /** Removes one of the caller's components, by the unique id that ends the path, from the store and its app's layout. */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.pathId());
        if (component == null) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        components(backend).remove(call.pathId());
        JSONObject app = MyApps.ownApp(backend, call, component.get("app_uid"));
        if (app != null) {
            synchronized (app) {
                JSONArray layout = app.getJSONArray("components");
                for (int i = layout.length() - 1; i >= 0; i--) {
                    if (call.pathId().equals(layout.getJSONObject(i).getString("unique_id"))) {
                        layout.remove(i);
                    }
                }
            }
        }
        return new JSONObject().put("success", true).put("message", component.get("name") + " removed");
    }

    /** A new name (and a recommended icon when one is chosen) of one of the caller's components, by the unique id that ends the path. */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.pathId());
        if (component == null) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        if (isBlank(call.param("name"))) {
            return new JSONObject().put("success", false).put("error_msg", "name is required");
        }
        component.put("name", call.param("name"));
        if ("1".equals(call.param("icon_from")) && call.param("icon_url") != null) {
            component.put("icon", call.param("icon_url"));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("view_uid", component.get("view_uid")).put("name", component.get("name")));
    }

    /** The caller's component with this unique id, or null. */
    private static Map<String, String> own(BackendServer backend, BackendServer.Call call, String uniqueId) {
        BackendServer.User user = backend.caller(call);
        Map<String, String> component = uniqueId == null ? null : components(backend).get(uniqueId);
        return user == null || component == null || !user.uid.equals(component.get("owner")) ? null : component;
    }

    /** The caller's component with this view uid, or null. */
    private static Map<String, String> ownByViewUid(BackendServer backend, BackendServer.Call call, String viewUid) {
        for (Map.Entry<String, Map<String, String>> candidate : components(backend).entrySet()) {
            if (candidate.getValue().get("view_uid").equals(viewUid)) {
                return own(backend, call, candidate.getKey());
            }
        }
        return null;
    }

    /** A component as the editors read it: its ids, stored values and numeric settings. */
    static JSONObject settings(String uniqueId, Map<String, String> component) throws JSONException {
        JSONObject json = new JSONObject()
                .put("unique_id", uniqueId)
                .put("view_uid", component.get("view_uid"))
                .put("alpha", number(component.get("alpha")))
                // shown (1) until the owner hides it
                .put("visibility", component.containsKey("visibility") ? number(component.get("visibility")) : 1);
        for (String key : new String[]{"name", "icon", "attr1", "attr2", "attr3", "attr4", "background"}) {
            json.put(key, component.get(key));
        }
        return json;
    }

    /** One of the caller's components ("unique_id") with its settings and its buttons ("cta"). */
    private static JSONObject viewCta(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        return new JSONObject().put("error", false).put("component", settings(call.param("unique_id"), component)
                .put("cta", Ctas.of(backend, backend.caller(call), component.get("view_uid"))));
    }

    /**
     * One of the caller's link components ("unique_id"): attr1 is its URL, attr2 "1" when zoom is
     * off; or an HTML component: attr1 its code, attr2 the zoom flag, attr3 "1" when HTML is allowed.
     */
    private static JSONObject viewLink(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        return new JSONObject().put("error", false).put("component", settings(call.param("unique_id"), component));
    }

    /** One of the caller's list components ("unique_id") with its items, all on one page. */
    private static JSONObject viewList(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        return new JSONObject().put("error", false).put("component", settings(call.param("unique_id"), component)
                .put("list", new JSONObject().put("data", Lists.of(backend, call.param("unique_id"), null)))
                .put("numPage", 1).put("currentPage", 1));
    }

    /**
     * New settings of one of the caller's list components: name, style (attr1), the partner flag
     * (attr2, "0" when partners are enabled), columns (attr3), background alpha, and a recommended
     * icon when one is chosen.
     */
    private static JSONObject updateList(BackendServer backend, BackendServer.Call call) throws JSONException {
        return updateSettings(backend, call, new String[]{"name", "attr1", "attr2", "attr3", "alpha"}, "name is required", "name");
    }

    /**
     * New settings of one of the caller's CTA components: name, content (attr1), the open-first
     * flag (attr2), style (attr3), columns (attr4), background alpha, and a recommended icon when
     * one is chosen.
     */
    private static JSONObject updateCta(BackendServer backend, BackendServer.Call call) throws JSONException {
        return updateSettings(backend, call, new String[]{"name", "attr1", "attr2", "attr3", "attr4", "alpha"}, "name is required", "name");
    }

    /**
     * Stores the given keys of one of the caller's components ("unique_id"), and a recommended icon
     * when one is chosen, once the required values are there; the editors' reply names it.
     */
    private static JSONObject updateSettings(BackendServer backend, BackendServer.Call call, String[] keys, String missing,
            String... required) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        for (String key : required) {
            if (isBlank(call.param(key))) {
                return new JSONObject().put("error", true).put("error_msg", missing);
            }
        }
        for (String key : keys) {
            component.put(key, String.valueOf(call.param(key)));
        }
        if ("1".equals(call.param("icon_from")) && call.param("icon_url") != null) {
            component.put("icon", call.param("icon_url"));
        }
        return new JSONObject().put("error", false).put("component", new JSONObject()
                .put("view_uid", component.get("view_uid")).put("name", component.get("name")));
    }

    /**
     * The icon of one of the caller's components ("view_uid"), sent base64-encoded ("image") with
     * its type ("image_type"): kept among the uploaded files, and the component's "icon" names it.
     */
    private static JSONObject uploadIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = ownByViewUid(backend, call, call.param("view_uid"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        if (isBlank(call.param("image")) || isBlank(call.param("image_type"))) {
            return new JSONObject().put("error", true).put("error_msg", "image is required");
        }
        String icon = component.get("view_uid") + "." + call.param("image_type");
        backend.files.put(icon, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        component.put("icon", icon);
        return new JSONObject().put("error", false);
    }

    /**
     * The background image of one of the caller's components ("view_uid"), sent base64-encoded
     * ("image") with its type ("image_type"): kept among the uploaded files, and the component's
     * "background" names it.
     */
    private static JSONObject uploadBackground(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = ownByViewUid(backend, call, call.param("view_uid"));
        if (component == null) {
            return BackendServer.failure("component not found");
        }
        if (isBlank(call.param("image")) || isBlank(call.param("image_type"))) {
            return BackendServer.failure("image is required");
        }
        String background = "bg-" + component.get("view_uid") + "." + call.param("image_type");
        backend.files.put(background, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        component.put("background", background);
        return new JSONObject().put("error", false);
    }

    /** Shows (visibility 1) or hides (0) one of the caller's components, by the id in the path ("/api/v2/owner/mycomponent/<id>/visibility"). */
    private static JSONObject visibility(BackendServer backend, BackendServer.Call call) throws JSONException {
        String uniqueId = call.pathSegment(5);
        Map<String, String> component = own(backend, call, uniqueId);
        if (component == null || !String.valueOf(call.param("visibility")).matches("[01]")) {
            return new JSONObject().put("success", false).put("message", component == null ? "component not found" : "visibility is 0 or 1");
        }
        component.put("visibility", call.param("visibility"));
        return new JSONObject().put("success", true).put("message", component.get("name") + ("1".equals(call.param("visibility")) ? " is shown" : " is hidden"))
                .put("data", new JSONObject().put("unique_id", uniqueId).put("visibility", Integer.parseInt(call.param("visibility"))));
    }

    /** One of the caller's components ("unique_id") without its background image. */
    private static JSONObject removeBackground(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null || component.get("background") == null) {
            return BackendServer.failure(component == null ? "component not found" : "no background to remove");
        }
        backend.files.remove(component.remove("background"));
        return new JSONObject().put("error", false);
    }

    /** New name, URL and zoom flag of one of the caller's link components, and a recommended icon when one is chosen. */
    private static JSONObject updateLink(BackendServer backend, BackendServer.Call call) throws JSONException {
        return updateSettings(backend, call, new String[]{"name", "attr1", "attr2"}, "name and URL are required", "name", "attr1");
    }

    /** New name and content of one of the caller's text components. */
    private static JSONObject updateText(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        if (call.param("name") == null || call.param("name").trim().isEmpty()) {
            return new JSONObject().put("error", true).put("error_msg", "name is required");
        }
        component.put("name", call.param("name"));
        component.put("attr1", String.valueOf(call.param("attr1")));
        component.put("alpha", String.valueOf(call.param("alpha")));
        return new JSONObject().put("error", false).put("component", new JSONObject()
                .put("view_uid", component.get("view_uid")).put("name", component.get("name")));
    }

    /** The caller's components of an app ("app_vuid") and category. */
    private static JSONObject ofApp(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        JSONArray data = new JSONArray();
        // The app makes its components with its unique id; the product screens ask by its view uid.
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        String appId = app == null ? String.valueOf(call.param("app_vuid")) : app.getString("unique_id");
        for (Map.Entry<String, Map<String, String>> entry : components(backend).entrySet()) {
            Map<String, String> component = entry.getValue();
            if (user.uid.equals(component.get("owner")) && (String.valueOf(call.param("app_vuid")).equals(component.get("app_uid")) || appId.equals(component.get("app_uid")))
                    && String.valueOf(call.param("category")).equals(component.get("category"))) {
                // seq is the order of creation; a list component (category 1) carries its items
                data.put(new JSONObject().put("unique_id", entry.getKey()).put("view_uid", component.get("view_uid"))
                        .put("name", component.get("name")).put("seq", Integer.parseInt(entry.getKey().substring(3)))
                        .put("category", Integer.parseInt(component.get("category"))).put("list", Lists.of(backend, entry.getKey(), null)));
            }
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** The caller's components of an app ("app_view_uid") and category, as a segment picks one. */
    private static JSONObject ofAppView(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_view_uid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        JSONArray data = new JSONArray();
        JSONArray layout = layout(backend, app);
        for (int i = 0; i < layout.length(); i++) {
            if (String.valueOf(call.param("category")).equals(String.valueOf(layout.getJSONObject(i).opt("category")))) {
                data.put(layout.getJSONObject(i));
            }
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Places one of the caller's components in a segment of a screen, with its colours. */
    @SuppressWarnings("unchecked")
    private static JSONObject saveSegment(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (ownByViewUid(backend, call, call.param("segment_component_vuid")) == null) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        List<Map<String, String>> segments = Segments.segments(backend);
        Map<String, String> segment = new ConcurrentHashMap<>(call.params);
        segment.put("owner", backend.caller(call).uid);
        synchronized (segments) {
            segment.put("unique_id", "sgm" + (segments.size() + 1));
            // a new segment comes last on its screen
            segment.put("seq", String.valueOf(Segments.of(backend, backend.caller(call), String.valueOf(call.param("component_vuid"))).length() + 1));
            segments.add(segment);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("segment_component_vuid", call.param("segment_component_vuid")));
    }

    /** What a new list item of a component needs to know about the component's app. */
    private static JSONObject listInfo(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> component = own(backend, call, call.param("component_unique_id"));
        if (component == null) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        return new JSONObject().put("error", false).put("list", new JSONObject()
                .put("use_quantity", 0)
                // premium while the owner holds a membership level (a paid membership order gives one)
                .put("premium_flag", Membership.level(backend, backend.caller(call)) >= 1 ? 1 : 0)
                .put("app_unique_id", component.get("app_uid"))
                .put("app_view_uid", component.get("app_uid")));
    }
}
