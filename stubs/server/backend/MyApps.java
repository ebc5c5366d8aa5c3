/* Stand-in backend: the signed-in user's apps, their creation (template, codename, icon) and the app tab's data. */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MyApps {
    /** backend.store keys: the template catalogue and the recommended icons (JSONArray, seeded by tests). */
    static final String TEMPLATES = "myapp.templates";
    static final String ICONS = "myapp.icons";
    /** backend.store key prefix: a user's apps (List of JSONObject), by uid; Home's app list (/api/myapp) reads the same list. */
    static final String APPS = "home.apps:";
    /** backend.store key: what the user track endpoint received (List of Map). */
    static final String TRACKS = "myapp.tracks";

    /** The settings the app detail keeps in its nested "setting" object; the rest stand at the top level. */
    static final java.util.Set<String> SETTING_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "admin_apk_file", "admin_apk_flag", "admin_icon", "admin_name", "api_flag", "api_key",
            "balance_partner_type", "balance_show_header", "balance_show_header_topup",
            "check_version_link", "check_version_type", "check_version_value",
            "courrier_busy_hour_end_time", "courrier_busy_hour_flag", "courrier_busy_hour_percent",
            "courrier_busy_hour_start_time", "customer_deny_courrier_flag",
            "customer_deny_courrier_radius", "customer_order_many_courrier", "driver_adjust_flag",
            "driver_adjust_range", "driver_auto_accept_flag", "driver_customer_information_flag",
            "driver_done_min_duration", "driver_lock_profile_flag", "driver_many_order",
            "driver_notification_duration", "driver_register_form_flag",
            "driver_register_form_name", "driver_register_form_view_uid",
            "driver_show_customer_phone", "hide_account_discussion", "hide_account_shopping",
            "hide_cart", "hl_default", "hl_en", "hl_in", "interface_login_type", "label_default", "login_type",
            "maintenance_flag", "min_order_price", "misscall_price", "nearme_radius", "need_pin",
            "need_verified_phone", "onboard_flag", "order_driver_rule", "order_no_label",
            "partner_lock_profile_flag", "partner_register_form_flag", "partner_register_form_name",
            "partner_register_form_view_uid", "password_reset_type", "payment_manual",
            "payment_manual_courrier", "popup_flag", "popup_image", "popup_value",
            "show_message_type", "show_partner_message", "sms_price", "text_driver",
            "text_driver_license_plate", "text_driver_model", "use_label_flag"));

    /** The settings the app detail keeps in its "appmeta" object, where the settings screens read them. */
    static final java.util.Set<String> APPMETA_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "admin_app_header_logo", "admin_app_header_style", "api_whitelist_ips",
            "apk_admin_check_version_link", "apk_admin_check_version_type", "apk_admin_check_version_value",
            "apk_driver_check_version_link", "apk_driver_check_version_type",
            "apk_driver_check_version_value", "apk_partner_check_version_link",
            "apk_partner_check_version_type", "apk_partner_check_version_value",
            "app_driver_need_background_location", "balance_withdraw_detail", "balance_withdraw_note",
            "customer_order_many_courrier_max", "customer_origin_max_radius", "discount_round_style",
            "driver_app_header_logo", "driver_app_header_style", "driver_app_html_code",
            "driver_app_html_flag", "driver_balance_topup_min_value", "driver_balance_withdraw_min_value",
            "driver_budget_max_flag", "driver_budget_min_flag", "driver_cancel_admin", "driver_cancel_order",
            "driver_many_order_num", "driver_show_partner_phone", "driver_tip_flag", "industry_category",
            "item_courrier_driver_radius", "item_courrier_driver_style", "list_children_partner_style",
            "order_driver_auto_cancel", "order_driver_block_time", "order_fee_courrier", "order_fee_ppob",
            "order_fee_ppob_system", "order_fee_product", "order_fee_product_courrier", "order_fee_service",
            "order_fee_topup", "order_fee_withdraw", "order_show_qr", "partner_allow_order_flag",
            "partner_app_header_logo", "partner_app_header_style", "partner_app_html_code",
            "partner_app_html_flag", "partner_balance_topup_min_value", "partner_balance_withdraw_min_value",
            "partner_cancel_admin", "partner_commission_max_value", "partner_commission_type",
            "partner_list_rule", "partner_print_flag", "partner_print_footer_note", "payment_confirm_method",
            "product_show_discount", "product_show_related", "referral_downline_amount",
            "referral_driver_accepted", "referral_flag", "referral_max_app", "referral_max_user",
            "referral_need_verified_email", "referral_need_verified_phone", "referral_order_commission",
            "referral_order_limit", "referral_order_total", "referral_partner_accepted",
            "referral_user_register", "rtc_voice_flag", "search_products", "show_active_order",
            "text_checkout", "text_cod", "user_register_form_flag", "user_register_form_name",
            "user_register_form_view_uid", "verified_phone_type"));

    private MyApps() {
    }

    static void register(BackendServer backend) {
        // The same catalogue for every app id (MyAppCreateActivity is started without one, so it asks for ".../view-template/null").
        backend.route("/api/v2/owner/myapp/view-template/*", call -> catalogue(backend, call, TEMPLATES));
        backend.route("/api/v2/owner/icon-recommendation", call -> catalogue(backend, call, ICONS));
        backend.route("/api/v2/owner/generate-codename", call -> generateCodename(backend, call));
        backend.route("/api/v3/myapp/create.php", call -> create(backend, call));
        backend.route("/api/v3/myapp/upload_icon.php", call -> uploadIcon(backend, call));
        backend.route("/api/v2/owner/myapp/change-template", call -> changeTemplate(backend, call));
        backend.route("/api/v2/user/track", call -> track(backend, call));
        backend.route("/api/app/courierIcon/all", call -> courierIcons(backend, call));
        backend.route("/api/broadcast", call -> broadcast(backend, call));
        backend.route("/api/v3/message/upload_broadcast_image.php", call -> broadcastImage(backend, call));
        backend.route("/api/v3/myapp/change_codename.php", call -> changeCodename(backend, call));
        backend.route("/api/v2/owner/myapp/guidelines/*", call -> guidelines(backend, call));
        backend.route("/api/v3/myapp/view_layout.php", call -> viewLayout(backend, call));
        backend.route("/api/myapp/admin-role/*", call -> adminRole(backend, call, call.pathId()));
    }

    /** Sets the template catalogue the create screen offers ("name", "type", "icon", "sample" each). */
    public static void setTemplates(BackendServer backend, JSONArray templates) {
        backend.store.put(TEMPLATES, templates);
    }

    /** Sets the icons the create form recommends ("icon" each: a file under /api/appicon/templates/). */
    public static void setRecommendedIcons(BackendServer backend, JSONArray icons) {
        backend.store.put(ICONS, icons);
    }

    /** The apps of the user, as stored. */
    public static List<JSONObject> apps(BackendServer backend, String username) {
        return apps(backend, backend.usersByName.get(username));
    }

    /** The apps of a user, in creation order; created on first use. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> apps(BackendServer backend, BackendServer.User user) {
        return (List<JSONObject>) backend.store.computeIfAbsent(APPS + user.uid,
                key -> java.util.Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    private static JSONObject catalogue(BackendServer backend, BackendServer.Call call, String key) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        Object items = backend.store.get(key);
        return new JSONObject().put("success", true).put("data", items == null ? new JSONArray() : items);
    }

    /** Proposes the asked codename, or the first free one with a number after it. */
    private static JSONObject generateCodename(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        String asked = call.param("codename");
        if (asked == null || asked.isEmpty()) {
            return new JSONObject().put("success", false).put("error_msg", "codename is required");
        }
        String codename = asked;
        for (int n = 2; codenameTaken(backend, codename); n++) {
            codename = asked + n;
        }
        return new JSONObject().put("success", true).put("data", codename);
    }

    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("error", true).put("error_msg", "not signed in");
        }
        String name = call.param("name");
        String codename = call.param("codename");
        if (name == null || name.trim().isEmpty() || codename == null || codename.isEmpty()) {
            return new JSONObject().put("error", true).put("error_msg", "name and codename are required");
        }
        synchronized (backend) {
            if (codenameTaken(backend, codename)) {
                return new JSONObject().put("error", true).put("error_msg", "codename " + codename + " is taken");
            }
            JSONObject app = addApp(backend, user, name, codename);
            return new JSONObject().put("error", false).put("app", app);
        }
    }

    /** Stores an app of the user as create.php does (seeds for the tests); its detail and data paths answer from then on. */
    public static JSONObject addApp(BackendServer backend, String username, String name, String codename) throws JSONException {
        return addApp(backend, backend.usersByName.get(username), name, codename);
    }

    private static JSONObject addApp(BackendServer backend, BackendServer.User user, String name, String codename) throws JSONException {
        final JSONObject app = new JSONObject()
                .put("unique_id", UUID.randomUUID().toString())
                .put("view_uid", UUID.randomUUID().toString())
                .put("name", name)
                .put("codename", codename)
                // made now: the download screen shows it as the date the app came out
                .put("publish_date", BackendServer.now("yyyy-MM-dd"))
                .put("template", -1)
                .put("setting", new JSONObject()).put("appmeta", new JSONObject()).put("category", 0)
                // A new app's layout: the first one, default colours, no components or slider yet.
                .put("layout", 1).put("header", 0).put("navigation", 0).put("color_change_flag", 0)
                .put("components", new JSONArray()).put("slider", new JSONArray());
        // A new app's order settings, all off.
        for (String setting : new String[] {"auto_order", "use_quantity", "use_expedition", "order_type_id",
                "expedition_jne", "expedition_jnt", "expedition_tiki", "expedition_pos"}) {
            app.put(setting, 0);
        }
        // The owner's levels held now (a payment later gives its own).
        Account.levels(app, backend, user);
        // The balance feature, off (the invoice list reads it).
        app.put("balance_flag", 0);
        // The kinds of list items the app's search can cover (the interface settings pick from them).
        app.put("products", new JSONArray().put(new JSONObject().put("name", "Product").put("type", 5))
                .put(new JSONObject().put("name", "Service").put("type", 1)).put(new JSONObject().put("name", "Blog").put("type", 8)));
        // Its web: the address under the free web domain, and the web banners every app shows.
        app.put("web", "https://" + codename + "." + Web.FREE_DOMAIN).put("banner_webku", Web.banners(backend));
        apps(backend, user).add(app);
        final String uniqueId = app.getString("unique_id");
        backend.route("/api/myapp/" + uniqueId, detail -> detail(backend, detail, uniqueId));
        backend.route("/api/myapp/data/" + uniqueId, data -> ownApp(backend, data, uniqueId) == null ? unauthorized()
                : new JSONObject().put("success", true).put("data", new JSONObject().put("user_count", Members.ofApp(backend, uniqueId).size())));
        AppImages.routeApp(backend, app.getString("view_uid"));
        return app;
    }

    /** GET: the app with its settings; PUT (a settings screen's save): the values sent replace the stored ones; DELETE removes it. */
    private static JSONObject detail(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        JSONObject app = ownApp(backend, call, uniqueId);
        if (app == null) {
            return unauthorized();
        }
        if ("DELETE".equals(call.method)) { // the web settings' delete
            apps(backend, backend.caller(call)).remove(app);
            return new JSONObject().put("success", true);
        }
        if ("PUT".equals(call.method)) {
            String colours = colours(app);
            int layout = app.optInt("layout");
            for (java.util.Map.Entry<String, String> value : call.params.entrySet()) {
                if (value.getKey().equals("components")) {
                    // The layout's save sends each component's size by its unique id.
                    JSONArray sizes = new JSONArray(value.getValue());
                    JSONArray components = app.getJSONArray("components");
                    for (int i = 0; i < sizes.length(); i++) {
                        for (int c = 0; c < components.length(); c++) {
                            if (components.getJSONObject(c).getString("unique_id").equals(sizes.getJSONObject(i).getString("unique_id"))) {
                                components.getJSONObject(c).put("size", sizes.getJSONObject(i).get("size"));
                            }
                        }
                    }
                    continue;
                }
                if (APPMETA_KEYS.contains(value.getKey()) && app.optJSONObject("appmeta") == null) {
                    app.put("appmeta", new JSONObject());
                }
                JSONObject into = SETTING_KEYS.contains(value.getKey()) ? app.getJSONObject("setting")
                        : APPMETA_KEYS.contains(value.getKey()) ? app.getJSONObject("appmeta") : app;
                // an empty meta value is no value (null), as the meta columns keep it
                into.put(value.getKey(), value.getValue().matches("-?(0|[1-9][0-9]{0,8})") ? (Object) Integer.valueOf(value.getValue())
                        : into != app && into != app.getJSONObject("setting") && value.getValue().isEmpty() ? null : value.getValue());
            }
            // no save sends the navigation colour: the colour pickers give it the header's
            if (call.params.containsKey("header")) {
                app.put("navigation", app.get("header"));
            }
            // colours saved other than a new app's defaults are the owner's own from then on
            if (!colours.equals(colours(app))) {
                app.put("color_change_flag", 1);
            }
            // so is a layout saved other than the one the app had
            if (layout != app.optInt("layout")) {
                app.put("layout_change_flag", 1);
            }
        }
        // the login template screen reads the setting as an app: its order settings, and its
        // login template (the first, 0, until one is saved)
        JSONObject reply = new JSONObject(app.toString());
        JSONObject setting = reply.getJSONObject("setting");
        for (String key : new String[] {"auto_order", "use_quantity", "use_expedition", "order_type_id",
                "expedition_jne", "expedition_jnt", "expedition_tiki", "expedition_pos"}) {
            setting.put(key, app.opt(key));
        }
        if (!setting.has("interface_login_type")) {
            setting.put("interface_login_type", 0);
        }
        return new JSONObject().put("success", true).put("data", reply);
    }

    /** The app's colours (header, custom colour and its flag, font colour), unset ones at a new app's defaults. */
    private static String colours(JSONObject app) {
        return app.optInt("header") + " " + app.optInt("color_custom_flag") + " " + app.optInt("color_custom") + " " + app.optInt("color_font", -1);
    }

    private static JSONObject uploadIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("error", true).put("error_msg", "not signed in");
        }
        for (JSONObject app : apps(backend, user)) {
            if (app.getString("view_uid").equals(call.param("view_uid"))) {
                if (call.param("image") == null || call.param("image").isEmpty()) {
                    return new JSONObject().put("error", true).put("error_msg", "image is required");
                }
                String icon = app.getString("codename") + "." + call.param("image_type");
                backend.files.put(icon, java.util.Base64.getMimeDecoder().decode(call.param("image")));
                app.put("icon", icon);
                return new JSONObject().put("error", false);
            }
        }
        return new JSONObject().put("error", true).put("error_msg", "no such app");
    }

    private static JSONObject changeTemplate(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("error_msg", "no such app");
        }
        app.put("template", Integer.parseInt(call.param("template")));
        return new JSONObject().put("success", true).put("data", app);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject track(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        ((List<Object>) backend.store.computeIfAbsent(TRACKS,
                key -> java.util.Collections.synchronizedList(new ArrayList<Object>()))).add(call.params);
        return new JSONObject().put("success", true).put("message", "track stored");
    }

    /** The layout of the caller's app (token, unique_id): its layout settings, components and slider. */
    private static JSONObject viewLayout(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("error", true).put("error_msg", "no such app");
        }
        // premium while the owner holds a membership level (a paid membership order gives one)
        Object levels = backend.store.get("membership.user:" + backend.caller(call).uid);
        return new JSONObject().put("error", false).put("app", new JSONObject(app.toString()).put("components", Components.layout(backend, app))
                .put("premium_flag", levels instanceof java.util.Map && !((java.util.Map<?, ?>) levels).isEmpty() ? 1 : 0));
    }

    /** GET: the access of the app's admin roles; POST (the role screen's save): the values sent replace the stored ones. */
    private static JSONObject adminRole(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        JSONObject app = ownApp(backend, call, uniqueId);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        if (!app.has("admin_role")) {
            // A new app's roles (cs, spv, manager) have no access yet.
            JSONObject roles = new JSONObject();
            for (String role : new String[] {"cs", "spv", "manager"}) {
                for (String access : new String[] {"chat", "sales", "balance", "broadcast", "driver", "partner",
                        "confirm_payment", "balance_manage", "product", "form"}) {
                    roles.put("admin_role_" + role + "_" + access, "0");
                }
            }
            app.put("admin_role", roles);
        }
        if ("POST".equals(call.method)) {
            for (java.util.Map.Entry<String, String> value : call.params.entrySet()) {
                app.getJSONObject("admin_role").put(value.getKey(), value.getValue());
            }
        }
        return new JSONObject().put("success", true).put("data", app.getJSONObject("admin_role"));
    }

    /** The courier types of an app's drivers (none until a driver screen stores them). */
    private static JSONObject courierIcons(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return new JSONObject().put("success", true).put("data", app.optJSONArray("courier_icons") == null ? new JSONArray() : app.getJSONArray("courier_icons"));
    }

    /** A push message to the app's users of one type: kept on the app under "broadcasts". */
    private static JSONObject broadcast(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        if (call.param("content") == null || call.param("content").trim().isEmpty()) {
            return new JSONObject().put("success", false).put("message", "the message is empty");
        }
        if (!app.has("broadcasts")) {
            app.put("broadcasts", new JSONArray());
        }
        app.getJSONArray("broadcasts").put(new JSONObject(call.params));
        return new JSONObject().put("success", true);
    }

    /** The caller's app (unique_id) takes another codename, one no app has. */
    private static JSONObject changeCodename(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownApp(backend, call, call.param("unique_id"));
        String codename = call.param("codename");
        if (app == null || BackendServer.isBlank(codename)) {
            return BackendServer.failure(app == null ? "no such app" : "codename is required");
        }
        if (codenameTaken(backend, codename)) {
            return BackendServer.failure("codename " + codename + " is taken");
        }
        app.put("codename", codename);
        return new JSONObject().put("error", false).put("message", "codename changed to " + codename);
    }

    /** The steps of the owner's guide done for the app (its unique id ends the path), each "1" or "0", from what is stored. */
    @SuppressWarnings("unchecked")
    private static JSONObject guidelines(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownApp(backend, call, call.pathId());
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        BackendServer.User user = backend.caller(call);
        java.util.Map<String, Object> levels = (java.util.Map<String, Object>) backend.store.getOrDefault("membership.user:" + user.uid, new java.util.HashMap<>());
        boolean menu = false;
        for (java.util.Map<String, String> component : Components.components(backend).values()) {
            menu |= app.getString("unique_id").equals(component.get("app_uid"));
        }
        // the owner's own look at the app's preview, and a download of its APK or app bundle as built (served by its name under any folder)
        boolean preview = false;
        for (JSONObject visit : AppView.visits(backend, app.getString("view_uid"))) {
            preview |= user.uid.equals(visit.optString("user"));
        }
        boolean download = false;
        for (String file : new String[] {app.optString("apk_file"), app.optJSONObject("appmeta") == null ? "" : app.getJSONObject("appmeta").optString("bundle_file_customer")}) {
            synchronized (backend.log) {
                for (String served : backend.log) {
                    download |= !file.isEmpty() && served.startsWith("GET ") && served.endsWith("/" + file.substring(file.lastIndexOf('/') + 1));
                }
            }
        }
        JSONObject data = new JSONObject()
                .put("step_verification_email", backend.store.containsKey("email_verified:" + user.uid) ? "1" : "0")
                .put("step_verification_phone", backend.store.containsKey("phone_verified:" + user.fields.get("username")) ? "1" : "0")
                .put("step_verification_identity", Account.identityVerified(backend, user) ? "1" : "0")
                .put("step_package_bronze", levels.isEmpty() ? "0" : "1")
                .put("step_package_platinum", levels.containsKey("platinum") ? "1" : "0")
                .put("step_layout_change_layout", app.optInt("template", -1) != -1 || app.optInt("layout_change_flag") == 1 ? "1" : "0")
                .put("step_layout_add_menu", menu ? "1" : "0")
                .put("step_layout_change_color", app.optInt("color_change_flag") == 1 ? "1" : "0")
                .put("step_app_preview", preview ? "1" : "0")
                .put("step_app_generate", app.optInt("app_version") > 0 ? "1" : "0")
                .put("step_app_download", download ? "1" : "0")
                .put("step_app_playstore", "1".equals(app.optString("app_playstore")) ? "1" : "0");
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Keeps a broadcast's picture (Base64 "image" of the caller's app view_uid); its name is the message the broadcast then carries. */
    private static JSONObject broadcastImage(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null || BackendServer.isBlank(call.param("image"))) {
            return BackendServer.failure("no such app or no image");
        }
        String name = "broadcast-" + app.getString("view_uid") + "-" + backend.files.size() + "." + call.param("image_type");
        backend.files.put(name, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        return new JSONObject().put("error", false).put("message", name);
    }

    static JSONObject ownAppByViewUid(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || viewUid == null) {
            return null;
        }
        for (JSONObject app : apps(backend, user)) {
            if (viewUid.equals(app.getString("view_uid"))) {
                return app;
            }
        }
        return null;
    }

    /** The caller's app with this unique id, or null. */
    static JSONObject ownApp(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || uniqueId == null) {
            return null;
        }
        for (JSONObject app : apps(backend, user)) {
            if (uniqueId.equals(app.getString("unique_id"))) {
                return app;
            }
        }
        return null;
    }

    private static boolean codenameTaken(BackendServer backend, String codename) throws JSONException {
        for (Object value : backend.store.values()) {
            if (value instanceof List) {
                for (Object app : ((List<?>) value).toArray()) {
                    if (app instanceof JSONObject && codename.equals(((JSONObject) app).optString("codename"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
    }
}
