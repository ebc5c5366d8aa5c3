/*
 * Stand-in backend: the plugins an owner may add to an app (see BackendServer and MyApps). The
 * catalogue is the stand-in's own; what an app has is kept on the app ("plugins", by unique
 * name). A checkout is priced from the catalogue, an order is kept unpaid, and a free trial asked
 * for is only recorded: a plugin becomes the app's only through a test's own call (activate), as
 * a payment arriving or an admin granting the trial would do.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class Plugins {
    static final String CATALOGUE = "plugins.catalogue";
    static final String ORDERS = "plugins.orders";
    /** The admin fee of a payment method other than bank transfer (method 0). */
    static final int ADMIN_FEE = 4000;

    private Plugins() {
    }

    static void register(BackendServer backend) {
        try {
            backend.store.put(CATALOGUE, catalogue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        backend.route("/api/v2/owner/plugin", call -> list(backend, call));
        backend.route("/api/v2/owner/plugin/*", call -> show(backend, call, call.pathId(), null));
        backend.route("/api/v2/owner/plugin/*/*", call -> "order".equals(call.pathSegment(5)) ? order(backend, call, call.pathId())
                : show(backend, call, call.pathSegment(5), call.pathId()));
        backend.route("/api/v2/owner/plugin/checkout", call -> checkout(backend, call));
        backend.route("/api/v2/owner/plugin/order", call -> createOrder(backend, call));
        backend.route("/api/v2/owner/plugin/activate/trial", call -> askTrial(backend, call));
        backend.route("/api/v2/owner/myapp/*/plugin/*", call -> detail(backend, call));
    }

    /** The stand-in's plugins: unique name, name, description, monthly price, usual price, free trial and its days. */
    private static JSONArray catalogue() throws JSONException {
        JSONArray catalogue = new JSONArray();
        Object[][] plugins = {
                {"login_google", "Google login", "Customers sign in with their Google account", 50000, 75000, false, 0},
                {"login_facebook", "Facebook login", "Customers sign in with their Facebook account", 50000, 0, false, 0},
                {"custom_display", "Custom display", "Your own display for the app's pages", 100000, 0, true, 7},
                {"invoice", "Invoice", "Send invoices to your customers from the app", 75000, 0, true, 14}};
        for (Object[] p : plugins) {
            catalogue.put(new JSONObject().put("unique_name", p[0]).put("name", p[1]).put("short_description", p[2])
                    .put("description", p[2] + ", paid by the month.").put("icon", "/api/plugin/" + p[0] + ".png")
                    .put("price", p[3]).put("price_before_discount", p[4]).put("free_trial_flag", p[5]).put("free_trial_days", p[6])
                    .put("attrs", new JSONObject().put("benefits", new JSONArray().put(p[2])).put("access", "Owner")));
        }
        return catalogue;
    }

    /** The user's app of this view id has the plugin for the given days from today, as a paid order or a granted trial gives it. */
    public static void activate(BackendServer backend, String username, String appViewUid, String uniqueName, int days) throws JSONException {
        for (JSONObject app : MyApps.apps(backend, username)) {
            if (appViewUid.equals(app.getString("view_uid"))) {
                owned(app).put(uniqueName, new JSONObject().put("active_flag", "0").put("plugin_flag", 1)
                        .put("plugin_date", java.time.LocalDate.now(BackendServer.ZONE).plusDays(days).toString()).put("metas", new JSONObject()));
            }
        }
    }

    /** The plugins an app has, by unique name. */
    private static JSONObject owned(JSONObject app) throws JSONException {
        if (app.optJSONObject("plugins") == null) {
            app.put("plugins", new JSONObject());
        }
        return app.getJSONObject("plugins");
    }

    private static JSONObject plugin(BackendServer backend, String uniqueName) throws JSONException {
        JSONArray catalogue = (JSONArray) backend.store.get(CATALOGUE);
        for (int i = 0; i < catalogue.length(); i++) {
            if (catalogue.getJSONObject(i).getString("unique_name").equals(uniqueName)) {
                return new JSONObject(catalogue.getJSONObject(i).toString());
            }
        }
        return null;
    }

    /** The catalogue as the caller's app "app_vuid" sees it: the end date of each plugin it has. */
    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (app == null) {
            return failure("no such app");
        }
        JSONArray catalogue = (JSONArray) backend.store.get(CATALOGUE);
        JSONArray data = new JSONArray();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject plugin = new JSONObject(catalogue.getJSONObject(i).toString());
            JSONObject has = owned(app).optJSONObject(plugin.getString("unique_name"));
            data.put(plugin.put("plugin_date", has == null ? JSONObject.NULL : has.get("plugin_date")));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** A plugin of the catalogue (for the caller's app "app_vuid" when one is named). */
    private static JSONObject show(BackendServer backend, BackendServer.Call call, String uniqueName, String appViewUid) throws JSONException {
        JSONObject plugin = plugin(backend, uniqueName);
        if (backend.caller(call) == null || plugin == null || (appViewUid != null && MyApps.ownAppByViewUid(backend, call, appViewUid) == null)) {
            return failure("no such plugin");
        }
        return new JSONObject().put("success", true).put("data", plugin);
    }

    /** The price of "num" months of the plugin "uname" paid by "method": the discount against the usual price, the admin fee. */
    private static JSONObject price(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject plugin = plugin(backend, call.param("uname"));
        String num = String.valueOf(call.param("num"));
        if (plugin == null || !num.matches("[1-9][0-9]?") || !String.valueOf(call.param("method")).matches("[0-9]{1,3}")) {
            return null;
        }
        int months = Integer.parseInt(num);
        int method = Integer.parseInt(call.param("method"));
        int price = plugin.getInt("price") * months;
        int usual = Math.max(plugin.getInt("price_before_discount"), plugin.getInt("price")) * months;
        int fee = method == 0 ? 0 : ADMIN_FEE;
        return new JSONObject().put("method", method).put("plugin_name", plugin.getString("name"))
                .put("plugin_unique_name", plugin.getString("unique_name")).put("plugin_type", Integer.parseInt(String.valueOf(call.param("type"))))
                .put("plugin_num", months).put("num", months).put("plugin_price", usual).put("plugin_discount", usual - price)
                .put("plugin_total", price).put("admin_fee", fee).put("total_payment", price + fee);
    }

    private static JSONObject checkout(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject price = backend.caller(call) == null ? null : price(backend, call);
        return price == null ? failure("no such plugin") : new JSONObject().put("success", true).put("data", price);
    }

    /** An order of the plugin for the caller's app "app_vuid", waiting for its payment. */
    @SuppressWarnings("unchecked")
    private static JSONObject createOrder(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        JSONObject order = app == null ? null : price(backend, call);
        if (order == null) {
            return failure("no such plugin");
        }
        List<JSONObject> orders = (List<JSONObject>) backend.store.computeIfAbsent(ORDERS, k -> new java.util.concurrent.CopyOnWriteArrayList<JSONObject>());
        synchronized (orders) {
            int n = orders.size() + 1;
            // A transfer is told apart by a small unique amount added to it.
            int code = order.getInt("method") == 0 ? 100 + n : 0;
            order.put("unique_id", "plg" + n).put("owner", backend.caller(call).uid).put("app_vuid", app.getString("view_uid"))
                    .put("invoice_number", String.format("INV/PLG/%05d", n)).put("payment_method", order.getInt("method"))
                    .put("payment_code", String.format("88%08d", n)).put("confirmation_code", code)
                    .put("total", order.getInt("total_payment")).put("order_status", 0).put("status", 0);
            orders.add(order);
        }
        return new JSONObject().put("success", true).put("data", order);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject order(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject order : (List<JSONObject>) backend.store.getOrDefault(ORDERS, java.util.Collections.emptyList())) {
            if (user != null && order.getString("unique_id").equals(id) && order.getString("owner").equals(user.uid)) {
                return new JSONObject().put("success", true).put("data", order);
            }
        }
        return failure("no such order");
    }

    /** A free trial asked for the caller's app "view_uid": recorded, not granted. */
    private static JSONObject askTrial(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("view_uid"));
        JSONObject plugin = plugin(backend, call.param("unique_name"));
        if (app == null || plugin == null || !plugin.getBoolean("free_trial_flag")) {
            return failure("no free trial for this plugin");
        }
        if (app.optJSONArray("plugin_trials") == null) {
            app.put("plugin_trials", new JSONArray());
        }
        app.getJSONArray("plugin_trials").put(plugin.getString("unique_name"));
        return new JSONObject().put("success", true).put("data",
                "The " + plugin.getString("free_trial_days") + "-day free trial of " + plugin.getString("name") + " was asked for; it starts once it is approved.");
    }

    /** GET: a plugin the caller's app has, with its settings; PUT: the settings sent replace the stored ones. */
    private static JSONObject detail(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.pathSegment(5));
        JSONObject has = app == null ? null : owned(app).optJSONObject(call.pathId());
        if (has == null) {
            return failure("the app has no such plugin");
        }
        if ("PUT".equals(call.method)) {
            for (java.util.Map.Entry<String, String> value : call.params.entrySet()) {
                (value.getKey().equals("active_flag") ? has : has.getJSONObject("metas")).put(value.getKey(), value.getValue());
            }
        }
        JSONObject data = plugin(backend, call.pathId());
        for (java.util.Iterator<String> keys = has.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, has.get(key));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message);
    }
}
