/* Stand-in backend: an app's slides and the components a slide may open (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Sliders {
    private Sliders() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myslider/view_my_slider_component.php", call -> components(backend, call, null));
        backend.route("/api/v3/myslider/view_my_slider.php", call -> components(backend, call, call.param("unique_id")));
        backend.route("/api/v3/myslider/save_my_slider.php", call -> save(backend, call));
    }

    /** Adds a component a slide of the app may open. */
    public static void seedComponent(BackendServer backend, String appId, String uniqueId, String name) throws JSONException {
        componentsOf(backend, appId).add(new JSONObject().put("unique_id", uniqueId).put("view_uid", uniqueId).put("name", name));
    }

    /** A slide as stored, by its id. */
    public static JSONObject slider(BackendServer backend, String id) {
        return (JSONObject) backend.store.get("slider:" + id);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> componentsOf(BackendServer backend, String appId) {
        return (List<JSONObject>) backend.store.computeIfAbsent("slider.components:" + appId,
                key -> java.util.Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    /** The app's components; with a slide id, the slide too. */
    private static JSONObject components(BackendServer backend, BackendServer.Call call, String sliderId) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject reply = new JSONObject().put("error", false)
                .put("components", new JSONArray(componentsOf(backend, call.param("app_unique_id"))));
        if (sliderId != null) {
            JSONObject slider = slider(backend, sliderId);
            if (slider == null) {
                return BackendServer.failure("slide not found");
            }
            reply.put("slider", slider);
        }
        return reply;
    }

    /** Stores a new slide, or the component of an existing one (unique_id). */
    private static JSONObject save(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject slider;
        synchronized (backend) {
            String id = call.param("unique_id");
            if (id == null) {
                id = "slide-" + (backend.store.keySet().stream().filter(k -> k.startsWith("slider:")).count() + 1);
                slider = new JSONObject().put("unique_id", id).put("view_uid", call.param("app_unique_id")).put("name", id);
                backend.store.put("slider:" + id, slider);
            } else if ((slider = slider(backend, id)) == null) {
                return BackendServer.failure("slide not found");
            }
            slider.put("component_unique_id", call.param("component_unique_id"));
        }
        return new JSONObject().put("error", false).put("slider", slider);
    }

    /** Stores a slide of the app opening the component; returns its id. */
    public static String seedSlider(BackendServer backend, String appId, String componentUniqueId) throws JSONException {
        synchronized (backend) {
            String id = "slide-" + (backend.store.keySet().stream().filter(k -> k.startsWith("slider:")).count() + 1);
            backend.store.put("slider:" + id, new JSONObject().put("unique_id", id).put("view_uid", appId).put("name", id)
                    .put("component_unique_id", componentUniqueId));
            return id;
        }
    }
}
