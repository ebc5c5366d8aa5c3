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
        backend.route("/api/v3/myapp/slider_list.php", call -> list(backend, call, null));
        backend.route("/api/v3/myapp/update_slider.php", call -> list(backend, call, call.param("interval")));
        backend.route("/api/v3/myapp/slider_delete.php", call -> delete(backend, call));
        backend.route("/api/v3/myapp/upload_image.php", call -> uploadImage(backend, call));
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

    /** The app's components (seeded, and those of the caller made for the app); with a slide id, the slide too. */
    private static JSONObject components(BackendServer backend, BackendServer.Call call, String sliderId) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray components = new JSONArray(componentsOf(backend, call.param("app_unique_id")));
        // and the components made for the app through the app
        for (java.util.Map.Entry<String, java.util.Map<String, String>> component : Components.components(backend).entrySet()) {
            if (backend.caller(call).uid.equals(component.getValue().get("owner"))
                    && String.valueOf(call.param("app_unique_id")).equals(component.getValue().get("app_uid"))) {
                components.put(new JSONObject().put("unique_id", component.getKey())
                        .put("view_uid", component.getValue().get("view_uid")).put("name", component.getValue().get("name")));
            }
        }
        JSONObject reply = new JSONObject().put("error", false).put("components", components);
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
                JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
                if (app != null) {
                    app.getJSONArray("slider").put(slider);
                }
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

    /**
     * The slides of the caller's app (app_unique_id) and their interval in seconds; with an
     * interval (the slider screen's save), that whole number above 0 replaces the stored one.
     */
    private static JSONObject list(BackendServer backend, BackendServer.Call call, String interval) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (interval != null) {
            if (!interval.trim().matches("0*[1-9][0-9]{0,5}")) {
                return BackendServer.failure("the interval must be a whole number of seconds above 0");
            }
            app.put("slider_interval", Integer.parseInt(interval.trim()));
        }
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.get("unique_id"))
                .put("view_uid", app.get("view_uid")).put("name", app.get("name"))
                .put("slider_interval", app.optInt("slider_interval", 5)).put("slider", app.getJSONArray("slider")));
    }

    /** Deletes one slide (unique_id) of the caller's app (app_unique_id). */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        synchronized (backend) {
            JSONArray slides = app.getJSONArray("slider");
            for (int i = 0; i < slides.length(); i++) {
                if (slides.getJSONObject(i).getString("unique_id").equals(call.param("unique_id"))) {
                    slides.remove(i);
                    backend.store.remove("slider:" + call.param("unique_id"));
                    return new JSONObject().put("error", false);
                }
            }
        }
        return BackendServer.failure("slide not found");
    }

    /** The image of a slide (its name, and the app it belongs to as view_uid), base64-encoded ("image", "image_type"). */
    private static JSONObject uploadImage(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject slider = slider(backend, String.valueOf(call.param("name")));
        if (slider == null || !slider.getString("view_uid").equals(call.param("view_uid"))
                || MyApps.ownApp(backend, call, slider.getString("view_uid")) == null) {
            return BackendServer.failure("slide not found");
        }
        if (BackendServer.isBlank(call.param("image")) || BackendServer.isBlank(call.param("image_type"))) {
            return BackendServer.failure("image is required");
        }
        String image = slider.getString("unique_id") + "." + call.param("image_type");
        backend.files.put(image, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        slider.put("image", image);
        return new JSONObject().put("error", false).put("slider", slider);
    }
}
