/* Stand-in backend: the login/register templates an app may take (the catalogue a test sets; the choice is the app's "interface_login_type" setting, saved through MyApps' detail) and an app's custom icons, one image per slot (see BackendServer and MyApps). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Templates {
    /** backend.store key: the login/register template catalogue (JSONArray of name, icon, publisher, sample, type). */
    static final String LOGIN_TEMPLATES = "templates.login";
    /** The keys of an app's custom icon slots, by position. */
    static final String[] ICON_KEYS = {"image", "image2", "image3", "image4", "image5", "image6", "image7", "image8",
            "image9", "image10", "image11", "image12", "image13", "image14", "image15"};

    private Templates() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_interface_login.php", call -> loginTemplates(backend, call));
        backend.route("/api/v3/myapp/view_custom_icon.php", call -> customIcons(backend, call));
        backend.route("/api/v3/myapp/upload_custom_icon_image.php", call -> uploadIcon(backend, call));
        backend.route("/api/v3/myapp/delete_custom_icon_image.php", call -> deleteIcon(backend, call));
    }

    /** Sets the login/register templates offered to every app. */
    public static void setLoginTemplates(BackendServer backend, JSONArray templates) {
        backend.store.put(LOGIN_TEMPLATES, templates);
    }

    private static JSONObject loginTemplates(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (MyApps.ownApp(backend, call, call.param("unique_id")) == null) {
            return BackendServer.failure("no such app");
        }
        Object templates = backend.store.get(LOGIN_TEMPLATES);
        return new JSONObject().put("error", false).put("templates", templates == null ? new JSONArray() : templates);
    }

    /** The app's custom icons: the stored file of each slot (absent when the slot is empty). */
    private static JSONObject icons(JSONObject app) throws JSONException {
        if (app.optJSONObject("custom_icons") == null) {
            app.put("custom_icons", new JSONObject());
        }
        return app.getJSONObject("custom_icons");
    }

    private static JSONObject customIcons(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        JSONObject reply = new JSONObject(icons(app).toString())
                .put("unique_id", app.getString("unique_id")).put("view_uid", app.getString("view_uid")).put("name", app.getString("name"));
        return new JSONObject().put("error", false).put("app", reply);
    }

    /** Slot "position" of the app "view_uid" takes the image, sent as base64 text ("image") of type "image_type". */
    private static JSONObject uploadIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        int position = slot(call);
        if (position < 0) {
            return BackendServer.failure("invalid position");
        }
        if (BackendServer.isBlank(call.param("image"))) {
            return BackendServer.failure("image is required");
        }
        String name = app.getString("view_uid") + "_icon" + (position + 1) + "." + call.param("image_type");
        backend.files.put(name, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        icons(app).put(ICON_KEYS[position], name);
        return new JSONObject().put("error", false).put("image", name);
    }

    private static JSONObject deleteIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        int position = slot(call);
        if (position < 0 || icons(app).remove(ICON_KEYS[position]) == null) {
            return BackendServer.failure("no image in this slot");
        }
        return new JSONObject().put("error", false);
    }

    /** The slot the call names ("position", from 0), or -1. */
    private static int slot(BackendServer.Call call) {
        String position = String.valueOf(call.param("position"));
        return position.matches("[0-9]{1,2}") && Integer.parseInt(position) < ICON_KEYS.length ? Integer.parseInt(position) : -1;
    }
}
