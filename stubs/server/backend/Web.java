/* Stand-in backend: the web/domain info of an owner's app in web mode (the apps themselves are MyApps'; see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Web {
    private Web() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/order-web/check-domain", call -> checkDomain(backend, call));
        backend.route("/api/v2/owner/order-web/inquiry", call -> inquiry(backend, call));
        backend.route("/api/v2/owner/payment/method-lists", call -> paymentMethods(backend, call));
        backend.route("/api/v2/owner/order-web/order-payment", call -> orderPayment(backend, call));
    }

    /** Sets the price list: the domain price, the web access packages ({type, num, value, price, discount, note}) and the payment methods ({type, title, icon}). */
    public static void setPrices(BackendServer backend, int domainPrice, JSONArray packages, JSONArray methods) throws JSONException {
        backend.store.put("web.prices", new JSONObject().put("domain_price", domainPrice).put("packages", packages).put("methods", methods));
    }

    /** The web orders made, in order. */
    @SuppressWarnings("unchecked")
    public static java.util.List<JSONObject> orders(BackendServer backend) {
        return (java.util.List<JSONObject>) backend.store.computeIfAbsent("web.orders", k -> new java.util.concurrent.CopyOnWriteArrayList<JSONObject>());
    }

    /** Prices an order: the package of the type and num asked, the domain for order type 1, one fee per method. */
    private static JSONObject price(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject prices = (JSONObject) backend.store.get("web.prices");
        if (prices == null) {
            return null;
        }
        JSONArray packages = prices.getJSONArray("packages");
        JSONObject chosen = null;
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (String.valueOf(p.getInt("type")).equals(call.param("type")) && String.valueOf(p.getInt("num")).equals(call.param("num"))) {
                chosen = p;
            }
        }
        if (chosen == null) {
            return null;
        }
        int orderType = Integer.parseInt(String.valueOf(call.param("order_type")));
        int domain = orderType == 1 ? prices.getInt("domain_price") : 0;
        int web = chosen.getInt("price") - chosen.optInt("discount", 0);
        int fee = "0".equals(call.param("method")) ? 0 : 4000;
        return new JSONObject().put("order_type", orderType).put("type", chosen.getInt("type")).put("num", chosen.getInt("num"))
                .put("method", Integer.parseInt(String.valueOf(call.param("method"))))
                .put("domain_name", orderType == 1 ? call.param("domain_name") : JSONObject.NULL)
                .put("domain_suffix", orderType == 1 ? call.param("domain_suffix") : JSONObject.NULL)
                .put("domain_price", prices.getInt("domain_price")).put("domain_total", domain)
                .put("web_note", chosen.optString("note")).put("web_price", chosen.getInt("price"))
                .put("web_discount", chosen.optInt("discount", 0)).put("web_total", web)
                .put("admin_fee", fee).put("total_payment", domain + web + fee);
    }

    private static JSONObject inquiry(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        JSONObject order = price(backend, call);
        if (order == null) {
            return new JSONObject().put("success", false).put("message", "no such package");
        }
        JSONObject prices = (JSONObject) backend.store.get("web.prices");
        return new JSONObject().put("success", true).put("data", order.put("web_packages", prices.getJSONArray("packages")));
    }

    private static JSONObject paymentMethods(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        if ("0".equals(call.param("type"))) {
            // The change-method sheet of a wallet or membership order (type 0 with its unique_id).
            return new JSONObject().put("success", true).put("data", Wallet.paymentMethods());
        }
        JSONObject prices = (JSONObject) backend.store.get("web.prices");
        return new JSONObject().put("success", true).put("data", prices == null ? new JSONArray() : prices.getJSONArray("methods"));
    }

    /** Stores the order of the signed-in owner's app (its unique id is handed back) and answers its details path from then on. */
    private static JSONObject orderPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        JSONObject app = null;
        for (JSONObject own : MyApps.apps(backend, user)) {
            if (own.getString("view_uid").equals(call.param("app_vuid"))) {
                app = own;
            }
        }
        JSONObject order = app == null ? null : price(backend, call);
        if (order == null) {
            return new JSONObject().put("success", false).put("message", "no such app or package");
        }
        String uniqueId = java.util.UUID.randomUUID().toString();
        order.put("unique_id", uniqueId).put("app_vuid", call.param("app_vuid")).put("user", user.uid)
                .put("order_status", 0).put("payment_method", order.getInt("method"))
                .put("payment_code", "88" + (orders(backend).size() + 1001)).put("total", order.getInt("total_payment"))
                .put("total_domain_price", order.getInt("domain_total"));
        orders(backend).add(order);
        JSONObject info = (JSONObject) backend.store.get("web.info:" + call.param("app_vuid"));
        if (info != null) {
            info.put("order_status", 0).put("order_unique_id", uniqueId);
        }
        backend.route("/api/v2/owner/order-web/details/" + uniqueId, detail -> user.equals(backend.caller(detail))
                ? new JSONObject().put("success", true).put("data", order) : unauthorized());
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", uniqueId));
    }

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
    }

    /** A domain is ready when no app's web info holds it; "name.suffix", the suffix "com" when none is typed. */
    private static JSONObject checkDomain(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
        }
        String typed = String.valueOf(call.param("domain_name")).trim().toLowerCase();
        int dot = typed.indexOf('.');
        String name = dot < 0 ? typed : typed.substring(0, dot);
        String suffix = dot < 0 ? "com" : typed.substring(dot + 1);
        boolean taken = false;
        for (java.util.Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (entry.getKey().startsWith("web.info:")) {
                JSONObject info = (JSONObject) entry.getValue();
                taken |= name.equals(info.optString("domain_name")) && suffix.equals(info.optString("domain_suffix"));
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("ready", !name.isEmpty() && !taken).put("domain_name", name).put("domain_suffix", suffix));
    }

    /** Sets the web info (domain, dates, order status) of an app made with MyApps.addApp; its web-info path answers from then on. */
    public static void setWebInfo(BackendServer backend, String username, JSONObject app, JSONObject webInfo) throws JSONException {
        String viewUid = app.getString("view_uid");
        // The detail (MyApps') then carries the order settings and banners every web-mode app has.
        for (String key : new String[] {"auto_order", "use_quantity", "use_expedition", "order_type_id",
                "expedition_jne", "expedition_jnt", "expedition_tiki", "expedition_pos"}) {
            app.put(key, app.optInt(key, 0));
        }
        app.put("banner_webku", app.optJSONArray("banner_webku") == null ? new JSONArray() : app.getJSONArray("banner_webku"));
        backend.store.put("web.info:" + viewUid, webInfo);
        backend.route("/api/v2/owner/myapp/web-info/" + viewUid, call -> webInfo(backend, call, app, viewUid));
        // Its detail path also takes the web settings: PUT is_visible, DELETE removes the app.
        backend.route("/api/myapp/" + app.getString("unique_id"), call -> webSetting(backend, call, app));
    }

    private static JSONObject webSetting(BackendServer backend, BackendServer.Call call, JSONObject app) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || !MyApps.apps(backend, user).contains(app)) {
            return new JSONObject().put("status_code", 404).put("success", false).put("error_msg", "app not found");
        }
        if ("PUT".equals(call.method)) {
            app.put("is_visible", "true".equals(call.param("is_visible")) || "1".equals(call.param("is_visible")) ? 1 : 0);
        } else if ("DELETE".equals(call.method)) {
            MyApps.apps(backend, user).remove(app);
            backend.store.remove("web.info:" + app.getString("view_uid"));
            return new JSONObject().put("success", true);
        }
        return new JSONObject().put("success", true).put("data", app);
    }

    private static JSONObject webInfo(BackendServer backend, BackendServer.Call call, JSONObject app, String viewUid) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || !MyApps.apps(backend, user).contains(app)) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "not your app");
        }
        return new JSONObject().put("success", true).put("data", backend.store.get("web.info:" + viewUid));
    }
}
