/* Stand-in backend: the app builder's components (text component create, material icon list), the list info of a component and the locations of a map component (see BackendServer). */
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
        backend.route("/api/mycomponent/*", call -> view(backend, call));
        backend.route("/api/v2/owner/mysegment", call -> saveSegment(backend, call));
        backend.route("/api/v2/owner/mycomponent", call -> ofApp(backend, call));
        backend.route("/api/v3/mycomponent/update_text.php", call -> updateText(backend, call));
        backend.route("/api/mycomponent-maps", call -> createLocation(backend, call));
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
        Map<String, String> component = call.param("component_uid") == null ? null : components(backend).get(call.param("component_uid"));
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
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
        Map<String, String> location = locations(backend).get(call.path.substring(call.path.lastIndexOf('/') + 1));
        return user == null || location == null || !user.uid.equals(location.get("owner")) ? null : location;
    }

    private static JSONObject viewLocation(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> location = ownLocation(backend, call);
        if (location == null) {
            return new JSONObject().put("success", false).put("message", "location not found");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", call.path.substring(call.path.lastIndexOf('/') + 1))
                .put("name", location.get("name"))
                .put("icon", location.get("icon"))
                .put("description", location.get("description"))
                .put("address", location.get("address"))
                .put("lat", Double.parseDouble(location.getOrDefault("lat", "0")))
                .put("lng", Double.parseDouble(location.getOrDefault("lng", "0")))
                .put("main_address", "1".equals(location.get("main_address")) ? 1 : 0)
                .put("component_unique_id", location.get("component_uid"))
                .put("list_unique_id", isBlank(location.get("list_uid")) ? null : location.get("list_uid")));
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
                .put("unique_id", call.path.substring(call.path.lastIndexOf('/') + 1)));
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
        BackendServer.User user = backend.caller(call);
        String uniqueId = call.path.substring(call.path.lastIndexOf('/') + 1);
        Map<String, String> component = components(backend).get(uniqueId);
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("unique_id", uniqueId)
                .put("view_uid", component.get("view_uid"))
                .put("name", component.get("name"))
                .put("attr1", component.get("attr1"))
                .put("category", Integer.parseInt(component.getOrDefault("category", "0"))));
    }

    /** New name and content of one of the caller's text components. */
    private static JSONObject updateText(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, String> component = call.param("unique_id") == null ? null : components(backend).get(call.param("unique_id"));
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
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
        for (Map.Entry<String, Map<String, String>> entry : components(backend).entrySet()) {
            Map<String, String> component = entry.getValue();
            if (user.uid.equals(component.get("owner")) && String.valueOf(call.param("app_vuid")).equals(component.get("app_uid"))
                    && String.valueOf(call.param("category")).equals(component.get("category"))) {
                data.put(new JSONObject().put("unique_id", entry.getKey()).put("view_uid", component.get("view_uid"))
                        .put("name", component.get("name")));
            }
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Places one of the caller's components in a segment of a screen, with its colours. */
    @SuppressWarnings("unchecked")
    private static JSONObject saveSegment(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, String> component = null;
        for (Map<String, String> candidate : components(backend).values()) {
            if (candidate.get("view_uid").equals(call.param("segment_component_vuid"))) {
                component = candidate;
            }
        }
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return new JSONObject().put("success", false).put("error_msg", "component not found");
        }
        List<Map<String, String>> segments = (List<Map<String, String>>) backend.store.computeIfAbsent("segments", k -> new CopyOnWriteArrayList<>());
        segments.add(new ConcurrentHashMap<>(call.params));
        return new JSONObject().put("success", true).put("data", new JSONObject().put("segment_component_vuid", call.param("segment_component_vuid")));
    }

    /** What a new list item of a component needs to know about the component's app. */
    private static JSONObject listInfo(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, String> component = call.param("component_unique_id") == null ? null
                : components(backend).get(call.param("component_unique_id"));
        if (user == null || component == null || !user.uid.equals(component.get("owner"))) {
            return new JSONObject().put("error", true).put("error_msg", "component not found");
        }
        return new JSONObject().put("error", false).put("list", new JSONObject()
                .put("use_quantity", 0)
                .put("premium_flag", 0)
                .put("app_unique_id", component.get("app_uid"))
                .put("app_view_uid", component.get("app_uid")));
    }
}
