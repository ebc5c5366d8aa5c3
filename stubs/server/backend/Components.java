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
        backend.route("/api/materialdesign/result.json", call -> iconCategories(backend));
        backend.route("/api/mycomponent", call -> create(backend, call));
        backend.route("/api/v3/mylist/view_info.php", call -> listInfo(backend, call));
        backend.route("/api/mycomponent/*", call -> "PUT".equals(call.method) ? update(backend, call) : view(backend, call));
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
        return new JSONObject().put("success", true).put("data", locationJson(call.pathId(), location));
    }

    /** The caller's locations of one of its components ("component_uid"). */
    private static JSONObject locationsOf(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (own(backend, call, call.param("component_uid")) == null) {
            return new JSONObject().put("success", false).put("message", "component not found");
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Map<String, String>> entry : locations(backend).entrySet()) {
            if (call.param("component_uid").equals(entry.getValue().get("component_uid"))) {
                data.put(locationJson(entry.getKey(), entry.getValue()));
            }
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** A location as the app reads it. */
    private static JSONObject locationJson(String uniqueId, Map<String, String> location) throws JSONException {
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
                .put("list_unique_id", isBlank(location.get("list_uid")) ? null : location.get("list_uid"));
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
    static Map<String, Map<String, String>> components(BackendServer backend) {
        return (Map<String, Map<String, String>>) backend.store.computeIfAbsent("components", k -> new ConcurrentHashMap<>());
    }

    /** The icon categories the component forms pick from: those stored under "components.icons". */
    @SuppressWarnings("unchecked")
    private static JSONObject iconCategories(BackendServer backend) throws JSONException {
        List<JSONObject> icons = (List<JSONObject>) backend.store.computeIfAbsent("components.icons", k -> new CopyOnWriteArrayList<>());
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
        Map<String, Map<String, String>> components = components(backend);
        String uniqueId;
        synchronized (components) {
            uniqueId = "cmp" + (components.size() + 1);
            Map<String, String> component = new ConcurrentHashMap<>(call.params);
            component.put("owner", user.uid);
            component.put("view_uid", "v" + uniqueId);
            components.put(uniqueId, component);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("view_uid", call.param("app_uid"))
                .put("name", call.param("name"))
                .put("unique_id", uniqueId));
    }

    /** One of the caller's components, by the unique id that ends the path. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        String uniqueId = call.pathId();
        Map<String, String> component = own(backend, call, uniqueId);
        if (component == null) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", uniqueId)
                .put("view_uid", component.get("view_uid"))
                .put("name", component.get("name"))
                .put("attr1", component.get("attr1"))
                .put("icon", component.get("icon"))
                .put("visibility", number(component.get("visibility")))
                .put("category", Integer.parseInt(component.getOrDefault("category", "0"))));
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
                .put("visibility", number(component.get("visibility")));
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

    /** One of the caller's link components ("unique_id"): attr1 is its URL, attr2 "1" when zoom is off. */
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

    /** Places one of the caller's components in a segment of a screen, with its colours. */
    @SuppressWarnings("unchecked")
    private static JSONObject saveSegment(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (ownByViewUid(backend, call, call.param("segment_component_vuid")) == null) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        List<Map<String, String>> segments = (List<Map<String, String>>) backend.store.computeIfAbsent("segments", k -> new CopyOnWriteArrayList<>());
        segments.add(new ConcurrentHashMap<>(call.params));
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
                .put("premium_flag", 0)
                .put("app_unique_id", component.get("app_uid"))
                .put("app_view_uid", component.get("app_uid")));
    }
}
