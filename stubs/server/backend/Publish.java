/*
 * Stand-in backend: what an owner does to publish an app (see BackendServer and MyApps): the
 * industry categories, the app's store page by codename and complaints about it, the build requests of its APKs (each
 * raises the version of the APK asked for; the driver, partner and admin APKs need a premium
 * app), and the Play Store check. The build service is a host of its own: a build asked for is done
 * when a test's own call says the build server is done (buildsDone), as its answer "ready to
 * download shortly" implies; then its APK and bundle are files served by name, set on the app. The Play Store itself is not had here: its details page is
 * answered for the packages a test's own call lists (listOnPlayStore), as a published app's are.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public final class Publish {
    /** backend.store keys: the industries owners pick from, the Play Store page contacts, the packages on the Play Store. */
    static final String INDUSTRIES = "publish.industries";
    static final String PLAY_STORE_INFO = "publish.playstore.info";
    static final String PLAY_STORE = "publish.playstore.listed";
    /** backend.store key: the builds asked for that the build server has not done yet (app, version key). */
    static final String BUILDS = "publish.builds";
    /** For each version key: the build's name part, its APK file and flag keys, its bundle's key (in appmeta). */
    private static final String[][] OUTPUTS = {
            {"app_version", "", "apk_file", "apk_flag", "bundle_file_customer"},
            {"driver_app_version", "driver", "driver_apk_file", "driver_apk_flag", "bundle_file_driver"},
            {"partner_app_version", "partner", "partner_apk_file", "partner_apk_flag", "bundle_file_partner"},
            {"admin_app_version", "admin", "admin_apk_file", "admin_apk_flag", "bundle_file_admin"}};

    private Publish() {
    }

    static void register(BackendServer backend) {
        JSONArray industries = new JSONArray();
        String[] names = {"Food and drink", "Fashion", "Health and beauty", "Services", "Education", "Transport", "Other"};
        for (int i = 0; i < names.length; i++) {
            industries.put(new JSONObject(java.util.Map.of("key", i + 1, "value", names[i])));
        }
        backend.store.put(INDUSTRIES, industries);
        backend.route("/api/v2/owner/industry-categories", call -> industries(backend, call));
        backend.route("/api/app/store/*", call -> storePage(backend, call));
        backend.route("/api/app/store/complain", call -> complain(backend, call));
        backend.route("/api/v3/myapp/generate_update.php", call -> build(backend, call, "app_version"));
        backend.route("/api/v3/myapp/generate_apk_driver.php", call -> build(backend, call, "driver_app_version"));
        backend.route("/api/v3/myapp/generate_apk_partner.php", call -> build(backend, call, "partner_app_version"));
        backend.route("/api/v3/myapp/generate_apk_admin.php", call -> build(backend, call, "admin_app_version"));
        backend.route("/api/v2/owner/myapp/playstore/info", call -> playStoreInfo(backend, call));
        backend.route("/api/v2/owner/myapp/playstore/check/*", call -> playStoreCheck(backend, call));
        backend.route("/store/apps/details", call -> playStorePage(backend, call));
    }

    /** Sets the guide links and contacts of the Play Store page (url_youtube, url_blog, phone, view_uid, telegram). */
    public static void setPlayStoreInfo(BackendServer backend, JSONObject info) {
        backend.store.put(PLAY_STORE_INFO, info);
    }

    /** The app of this codename is published on the Play Store, as its owner's upload there would do. */
    public static void listOnPlayStore(BackendServer backend, String codename) {
        listed(backend).add("com.my" + codename + "." + codename);
    }

    /**
     * The build server is done: each build asked for is packed from its app as it stands (an APK and
     * an app bundle), stored under its name, and set on the app with its flag at 1.
     */
    public static void buildsDone(BackendServer backend) throws JSONException {
        for (Object[] build : builds(backend)) {
            JSONObject app = (JSONObject) build[0];
            for (String[] output : OUTPUTS) {
                if (output[0].equals(build[1])) {
                    String name = app.getString("codename") + output[1] + "v" + app.getInt(output[0]);
                    backend.files.put(name + ".apk", pack(app, ""));
                    backend.files.put(name + ".aab", pack(app, "base/"));
                    JSONObject into = MyApps.SETTING_KEYS.contains(output[2]) ? app.getJSONObject("setting") : app;
                    into.put(output[2], "https://www.appmaker.example/api/build/" + name + ".apk").put(output[3], 1);
                    app.getJSONObject("appmeta").put(output[4], "https://www.appmaker.example/api/build/" + name + ".aab");
                }
            }
        }
        builds(backend).clear();
    }

    /** The builds asked for and not done yet. */
    @SuppressWarnings("unchecked")
    private static java.util.List<Object[]> builds(BackendServer backend) {
        return (java.util.List<Object[]>) backend.store.computeIfAbsent(BUILDS, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** A package of the app: a zip whose one entry is the app's config at the build (in an app bundle, under its base module). */
    private static byte[] pack(JSONObject app, String module) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(module + "assets/app.json"));
            zip.write(app.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static JSONObject industries(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        return new JSONObject().put("success", true).put("data", backend.store.get(INDUSTRIES));
    }

    /** The caller's app whose codename ends the path, as its store page shows it. */
    private static JSONObject storePage(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        for (JSONObject app : MyApps.apps(backend, user)) {
            if (app.getString("codename").equals(call.pathId())) {
                JSONObject page = new JSONObject(app.toString()).put("apk_flag", app.optInt("apk_flag"))
                        .put("app_version", app.optInt("app_version"));
                return new JSONObject().put("success", true).put("data", page);
            }
        }
        return new JSONObject().put("success", false).put("error_msg", "no such app");
    }

    /** A complaint ("email" to answer, "content") about the app of "codename", kept with the app for its operator. */
    private static JSONObject complain(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (BackendServer.isBlank(call.param("email")) || BackendServer.isBlank(call.param("content"))) {
            return new JSONObject().put("success", false).put("error_msg", "an email and a message are required");
        }
        for (java.util.Map.Entry<String, Object> apps : backend.store.entrySet()) {
            if (apps.getKey().startsWith(MyApps.APPS)) {
                for (Object app : ((java.util.List<?>) apps.getValue()).toArray()) {
                    if (((JSONObject) app).getString("codename").equals(call.param("codename"))) {
                        if (((JSONObject) app).optJSONArray("complaints") == null) {
                            ((JSONObject) app).put("complaints", new JSONArray());
                        }
                        ((JSONObject) app).getJSONArray("complaints").put(new JSONObject().put("email", call.param("email")).put("content", call.param("content")));
                        return new JSONObject().put("success", true);
                    }
                }
            }
        }
        return new JSONObject().put("success", false).put("error_msg", "no such app");
    }

    /** A build of one of the app's APKs: its version goes up by one, and the build server is asked for it. */
    private static JSONObject build(BackendServer backend, BackendServer.Call call, String version) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        boolean premium = app.optInt("premium_flag") == 1 || (app.optJSONObject("user") != null && app.getJSONObject("user").optInt("premium_flag") == 1);
        if (!"app_version".equals(version) && !premium) {
            return BackendServer.failure("this APK needs a premium membership");
        }
        int next = app.optInt(version) + 1;
        // Asked for before the version is raised, so a test that waits for the new version finds the build listed.
        builds(backend).add(new Object[] {app, version});
        app.put(version, next);
        return new JSONObject().put("error", false)
                .put("message", String.format("%s version %d is being built; it will be ready to download shortly.", app.getString("name"), next));
    }

    private static JSONObject playStoreInfo(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        return new JSONObject().put("success", true).put("data", backend.store.getOrDefault(PLAY_STORE_INFO, JSONObject.NULL));
    }

    /** The caller's app (its unique id ends the path) is found on the Play Store: its guide step is done. */
    private static JSONObject playStoreCheck(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.pathId());
        if (app == null || !listed(backend, app.getString("codename"))) {
            return new JSONObject().put("success", false).put("message", "the app is not on the Play Store");
        }
        app.put("app_playstore", "1");
        return new JSONObject().put("success", true);
    }

    /** The Play Store's page of a package ("id"): found once the package is listed. */
    private static JSONObject playStorePage(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (!listed(backend).contains(String.valueOf(call.param("id")))) {
            return new JSONObject().put("status_code", 404).put("error", true);
        }
        return new JSONObject().put("success", true).put("id", call.param("id"));
    }

    private static boolean listed(BackendServer backend, String codename) {
        return listed(backend).contains("com.my" + codename + "." + codename);
    }

    /** The packages on the Play Store. */
    @SuppressWarnings("unchecked")
    private static Set<String> listed(BackendServer backend) {
        return (Set<String>) backend.store.computeIfAbsent(PLAY_STORE, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
    }
}
