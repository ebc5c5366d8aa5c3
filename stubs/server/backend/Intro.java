/* Stand-in backend: what an app shows as it opens (splash, welcome message, onboarding slides) and the pop-up's product choice (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

final class Intro {
    private Intro() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_splash.php", call -> splash(backend, call, false));
        backend.route("/api/v3/myapp/update_splash.php", call -> splash(backend, call, true));
        backend.route("/api/v3/myapp/upload_splash.php", call -> splashLogo(backend, call));
        backend.route("/api/v3/myapp/view_welcome.php", call -> welcome(backend, call, false));
        backend.route("/api/v3/myapp/update_welcome.php", call -> welcome(backend, call, true));
        backend.route("/api/myapp/onboard", call -> onboard(backend, call));
        backend.route("/api/myapp/onboard/upload", call -> addSlide(backend, call));
        backend.route("/api/myapp/onboard/delete", call -> deleteSlide(backend, call));
        backend.route("/api/myapp/list/*", call -> products(backend, call));
    }

    /** The splash of the caller's app (unique_id); with update, the flag, colour and demo page sent replace the stored ones. */
    private static JSONObject splash(BackendServer backend, BackendServer.Call call, boolean update) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (update) {
            for (String key : new String[] {"splash_flag", "splash_color", "splash_type"}) {
                if (!call.params.containsKey(key) || !call.param(key).matches("-?\\d+")) {
                    return BackendServer.failure(key + " must be a number");
                }
                app.put(key, Integer.parseInt(call.param(key)));
            }
        }
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.get("unique_id"))
                .put("view_uid", app.get("view_uid")).put("splash_flag", app.optInt("splash_flag"))
                .put("splash_color", app.optInt("splash_color")).put("splash_type", app.optInt("splash_type"))
                .put("splash_logo", app.opt("splash_logo")));
    }

    /** The splash logo of the caller's app (view_uid), base64-encoded ("image", "image_type"): kept among the uploaded files. */
    private static JSONObject splashLogo(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (BackendServer.isBlank(call.param("image")) || BackendServer.isBlank(call.param("image_type"))) {
            return BackendServer.failure("image is required");
        }
        String logo = app.getString("view_uid") + "_splash." + call.param("image_type");
        backend.files.put(logo, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        app.put("splash_logo", logo);
        return new JSONObject().put("error", false).put("splash_logo", logo);
    }

    /** The welcome message of the caller's app (unique_id); with update, the flag and message sent (none: no message) replace the stored ones. */
    private static JSONObject welcome(BackendServer backend, BackendServer.Call call, boolean update) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        if (update) {
            app.put("welcome_flag", "1".equals(call.param("welcome_flag")) ? 1 : 0);
            app.put("welcome_message", BackendServer.isBlank(call.param("welcome_message")) ? null : call.param("welcome_message"));
        }
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.get("unique_id"))
                .put("view_uid", app.get("view_uid")).put("welcome_flag", app.optInt("welcome_flag"))
                .put("welcome_message", app.opt("welcome_message")));
    }

    /** The onboarding slides of the caller's app (app_unique_id), in order, and its onboard flag (the app's setting). */
    private static JSONObject onboard(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return new JSONObject().put("success", true).put("data", slides(app))
                .put("onboard_flag", app.getJSONObject("setting").optInt("onboard_flag"));
    }

    private static JSONArray slides(JSONObject app) throws JSONException {
        if (!app.has("onboard")) {
            app.put("onboard", new JSONArray());
        }
        return app.getJSONArray("onboard");
    }

    /** A new last slide of the caller's app (app_unique_id) from a base64-encoded image ("image", "image_type"). */
    private static JSONObject addSlide(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        if (BackendServer.isBlank(call.param("image")) || BackendServer.isBlank(call.param("image_type"))) {
            return new JSONObject().put("success", false).put("message", "image is required");
        }
        synchronized (app) {
            JSONArray slides = slides(app);
            String id = UUID.randomUUID().toString();
            String image = app.getString("view_uid") + "_onboard_" + id + "." + call.param("image_type");
            backend.files.put(image, java.util.Base64.getMimeDecoder().decode(call.param("image")));
            JSONObject slide = new JSONObject().put("unique_id", id).put("image", image)
                    .put("app_id", MyApps.apps(backend, user).indexOf(app) + 1)
                    .put("seq", slides.length() == 0 ? 1 : slides.getJSONObject(slides.length() - 1).getInt("seq") + 1);
            slides.put(slide);
            return new JSONObject().put("success", true).put("data", slide);
        }
    }

    /** Deletes one slide (unique_id) of the caller's app (app_unique_id). */
    private static JSONObject deleteSlide(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        synchronized (app) {
            JSONArray slides = slides(app);
            for (int i = 0; i < slides.length(); i++) {
                if (slides.getJSONObject(i).getString("unique_id").equals(call.param("unique_id"))) {
                    slides.remove(i);
                    return new JSONObject().put("success", true);
                }
            }
        }
        return new JSONObject().put("success", false).put("message", "no such slide");
    }

    /** The products of the caller's app (its unique id ends the path): the items of its components, by title and view id. */
    private static JSONObject products(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.pathId());
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        JSONArray products = new JSONArray();
        for (Map<String, String> item : Lists.ofApp(backend, backend.caller(call).uid, app)) {
            products.put(new JSONObject().put("view_uid", item.get("view_uid")).put("title", item.get("title")));
        }
        return new JSONObject().put("success", true).put("data", products);
    }
}
