/* Stand-in backend: an owner's app in web mode: its mode, web/domain info, domain check, orders and their payment, and its insight (the apps themselves are MyApps'; see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Web {
    /** The free web domain every app's web sits under (<codename>.FREE_DOMAIN) until a domain of its own is bought. */
    static final String FREE_DOMAIN = "site.example";
    /** The account a web order is paid into by transfer, and the days it waits for the payment. */
    static final String ACCOUNT_NUMBER = "8800123456";
    static final String ACCOUNT_NAME = "App Builder";
    static final int PAYMENT_DAYS = 2;

    private Web() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/web-custom-info", call -> backend.caller(call) == null ? unauthorized()
                : new JSONObject().put("success", true).put("data", new JSONObject().put("domain_custom_web_free", FREE_DOMAIN)));
        backend.route("/api/v2/owner/myapp/*/app-meta", call -> appMode(backend, call));
        backend.route("/api/v2/owner/myapp/web-info/*", call -> generatedWebInfo(backend, call));
        backend.route("/api/v2/owner/myapp/*/insight", call -> insight(backend, call));
        backend.route("/api/v2/owner/order-web/details/*", call -> orderDetails(backend, call));
        backend.route("/api/v3/myapp/check_domain.php", call -> checkDomainPrice(backend, call));
        backend.route("/api/v3/myapp/build_domain.php", call -> buildDomain(backend, call));
        backend.route("/api/v3/web/view_order.php", call -> viewOrder(backend, call));
        backend.route("/api/v3/myapp/web_confirm_payment.php", call -> confirmPayment(backend, call));
        backend.route("/api/v2/owner/order-web/check-domain", call -> checkDomain(backend, call));
        backend.route("/api/v2/owner/order-web/inquiry", call -> inquiry(backend, call));
        backend.route("/api/v2/owner/payment/method-lists", call -> paymentMethods(backend, call));
        backend.route("/api/v2/owner/order-web/order-payment", call -> orderPayment(backend, call));
    }

    /** Sets the price list: the domain price, the web access packages ({type, num, value, price, discount, note}) and the payment methods ({type, title, icon}). */
    public static void setPrices(BackendServer backend, int domainPrice, JSONArray packages, JSONArray methods) throws JSONException {
        backend.store.put("web.prices", new JSONObject().put("domain_price", domainPrice).put("packages", packages).put("methods", methods));
    }

    /** The web banners ({image: its address, url: the page it opens}) that every app's web screen shows, as the operator sets them. */
    static JSONArray banners(BackendServer backend) {
        return (JSONArray) backend.store.computeIfAbsent("web.banners", k -> new JSONArray());
    }

    /** Adds the operator's web banners ({image, url} each). */
    public static void addBanners(BackendServer backend, JSONArray banners) throws JSONException {
        JSONArray all = banners(backend);
        for (int i = 0; i < banners.length(); i++) {
            all.put(banners.getJSONObject(i));
        }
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
        boolean taken = taken(backend, name, suffix);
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

    /** Whether an app's web info or a web order holds the domain "name.suffix". */
    private static boolean taken(BackendServer backend, String name, String suffix) {
        boolean taken = false;
        for (java.util.Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (entry.getKey().startsWith("web.info:")) {
                JSONObject info = (JSONObject) entry.getValue();
                taken |= name.equals(info.optString("domain_name")) && suffix.equals(info.optString("domain_suffix"));
            }
        }
        for (JSONObject order : orders(backend)) {
            taken |= name.equals(order.optString("domain_name")) && suffix.equals(order.optString("domain_suffix"));
        }
        return taken;
    }

    /** The payment of a web order arrives (a test's call: the app never settles one): it is done, and a domain it bought runs a year, its web access the package's time. */
    public static void settleOrder(BackendServer backend, String uniqueId) throws JSONException {
        for (JSONObject order : orders(backend)) {
            if (order.getString("unique_id").equals(uniqueId)) {
                order.put("order_status", 3).put("paid_date", day(0));
            }
        }
    }

    /** The date the given number of days from today (yyyy-MM-dd). */
    private static String day(int days) {
        return java.time.LocalDate.now(BackendServer.ZONE).plusDays(days).toString();
    }

    /** The App tab's switch of the caller's app (its view uid in the path) between app (0) and web (1) mode. */
    private static JSONObject appMode(BackendServer backend, BackendServer.Call call) throws JSONException {
        String[] segments = call.path.split("/");
        JSONObject app = MyApps.ownAppByViewUid(backend, call, segments[segments.length - 2]);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        if (!"0".equals(call.param("app_mode")) && !"1".equals(call.param("app_mode"))) {
            return new JSONObject().put("success", false).put("message", "app_mode is 0 or 1");
        }
        app.put("app_mode", Integer.parseInt(call.param("app_mode")));
        return new JSONObject().put("success", true).put("data", new JSONObject().put("app_mode", app.getInt("app_mode")));
    }

    /**
     * The web info of the caller's app (view uid): its free domain until a domain order of it is
     * paid, then that domain for a year; the state of its latest order (-1 without one); the
     * domain and web prices of the price list.
     */
    private static JSONObject generatedWebInfo(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.pathId());
        if (app == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "not your app");
        }
        JSONObject prices = (JSONObject) backend.store.get("web.prices");
        JSONObject info = new JSONObject().put("view_uid", app.getString("view_uid")).put("name", app.getString("name"))
                .put("codename", app.getString("codename")).put("is_visible", app.optInt("is_visible"))
                .put("domain_name", app.getString("codename")).put("domain_suffix", FREE_DOMAIN)
                .put("domain_date_flag", 0).put("order_status", -1)
                .put("price_domain", prices == null ? 0 : prices.getInt("domain_price"))
                .put("price_website", prices == null || prices.getJSONArray("packages").length() == 0 ? 0
                        : prices.getJSONArray("packages").getJSONObject(0).getInt("price"));
        for (JSONObject order : orders(backend)) {
            if (!app.getString("view_uid").equals(order.optString("app_vuid"))) {
                continue;
            }
            info.put("order_status", order.getInt("order_status")).put("order_unique_id", order.getString("unique_id"));
            if (order.getInt("order_status") == 3 && !order.isNull("domain_name")) {
                info.put("domain_name", order.getString("domain_name")).put("domain_suffix", order.getString("domain_suffix"))
                        .put("domain_date_flag", 1).put("domain_date", (Integer.parseInt(order.getString("paid_date").substring(0, 4)) + 1)
                                + order.getString("paid_date").substring(4));
            }
            if (order.getInt("order_status") == 3) {
                // its web access runs the package's months (type 0) or years (type 1) from the payment, or from the end of the access before
                java.time.LocalDate from = java.time.LocalDate.parse(order.getString("paid_date"));
                from = info.has("web_date") && from.isBefore(java.time.LocalDate.parse(info.getString("web_date"))) ? java.time.LocalDate.parse(info.getString("web_date")) : from;
                info.put("web_date", (order.getInt("type") == 0 ? from.plusMonths(order.getInt("num")) : from.plusYears(order.getInt("num"))).toString());
            }
        }
        return new JSONObject().put("success", true).put("data", info);
    }

    /** A web order of the caller, by the id that ends the path. */
    private static JSONObject orderDetails(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject order : orders(backend)) {
            if (user != null && order.getString("unique_id").equals(call.pathId()) && user.uid.equals(order.optString("user"))) {
                return new JSONObject().put("success", true).put("data", order);
            }
        }
        return new JSONObject().put("status_code", 404).put("success", false).put("message", "order not found");
    }

    /**
     * The insight of the caller's app (its view uid in the path) over the last 7, 30 or 90 days
     * (timeframe 1, 2, 3): its views in the app (page views), the users who viewed it (visitors),
     * its lists opened (link clicks), by day and by list.
     */
    private static JSONObject insight(BackendServer backend, BackendServer.Call call) throws JSONException {
        String[] segments = call.path.split("/");
        JSONObject app = MyApps.ownAppByViewUid(backend, call, segments[segments.length - 2]);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        int days = "2".equals(call.param("timeframe")) ? 30 : "3".equals(call.param("timeframe")) ? 90 : 7;
        String start = day(1 - days);
        java.util.Set<String> visitors = new java.util.HashSet<>();
        java.util.Map<String, int[]> byDay = new java.util.TreeMap<>();
        java.util.Map<String, Integer> byList = new java.util.LinkedHashMap<>();
        int views = 0;
        int clicks = 0;
        for (JSONObject visit : AppView.visits(backend, app.getString("view_uid"))) {
            if (visit.getString("date").compareTo(start) < 0) {
                continue;
            }
            int[] counts = byDay.computeIfAbsent(visit.getString("date"), k -> new int[2]);
            if (visit.has("list")) {
                clicks++;
                counts[1]++;
                byList.merge(visit.getString("list"), 1, Integer::sum);
            } else {
                views++;
                counts[0]++;
                visitors.add(visit.getString("user"));
            }
        }
        JSONArray tracking = new JSONArray();
        for (java.util.Map.Entry<String, int[]> entry : byDay.entrySet()) {
            tracking.put(new JSONObject().put("date", entry.getKey()).put("views", entry.getValue()[0]).put("clicks", entry.getValue()[1]));
        }
        JSONArray items = new JSONArray();
        for (java.util.Map.Entry<String, Integer> entry : byList.entrySet()) {
            items.put(new JSONObject().put("source", "list").put("name", entry.getKey()).put("value", entry.getKey()).put("count", entry.getValue()));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("start_date", start).put("end_date", day(0))
                .put("visitors", visitors.size()).put("page_views", views).put("link_clicks", clicks)
                .put("tracking_insight", tracking).put("item_clicks", items));
    }

    /** "name.suffix" typed as a domain: its name and suffix, "com" when none is typed. */
    private static String[] domain(String typed) {
        typed = String.valueOf(typed).trim().toLowerCase();
        int dot = typed.indexOf('.');
        return new String[] {dot < 0 ? typed : typed.substring(0, dot), dot < 0 ? "com" : typed.substring(dot + 1)};
    }

    /** The app settings' domain check (token, unique_id of the app, domainname): the price of a free domain, or why it can't be had. */
    private static JSONObject checkDomainPrice(BackendServer backend, BackendServer.Call call) throws JSONException {
        String[] domain = domain(call.param("domainname"));
        JSONObject prices = (JSONObject) backend.store.get("web.prices");
        if (MyApps.ownApp(backend, call, call.param("unique_id")) == null) {
            return BackendServer.failure("no such app");
        }
        if (domain[0].isEmpty() || taken(backend, domain[0], domain[1])) {
            return BackendServer.failure(domain[0] + "." + domain[1] + " is not available");
        }
        if (prices == null) {
            return BackendServer.failure("domains are not sold yet");
        }
        return new JSONObject().put("error", false).put("price", String.format(java.util.Locale.US, "%s.%s: Rp %,d", domain[0], domain[1], prices.getInt("domain_price")));
    }

    /** Orders a free domain for the caller's app (unique_id): a web order waiting for its transfer (status 1), with a unique code in its total. */
    private static JSONObject buildDomain(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject check = checkDomainPrice(backend, call);
        if (check.getBoolean("error")) {
            return check;
        }
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        String[] domain = domain(call.param("domainname"));
        int code = 101 + orders(backend).size();
        int price = ((JSONObject) backend.store.get("web.prices")).getInt("domain_price");
        JSONObject order = new JSONObject().put("unique_id", java.util.UUID.randomUUID().toString()).put("app_vuid", app.getString("view_uid"))
                .put("user", user.uid).put("order_type", 1).put("order_status", 1).put("domain_name", domain[0]).put("domain_suffix", domain[1])
                .put("domain_price", price).put("confirmation_code", code).put("total_price", price + code).put("total", price + code)
                .put("currency", "Rp").put("bca_account_number", ACCOUNT_NUMBER).put("bca_account_name", ACCOUNT_NAME)
                .put("reject_day", PAYMENT_DAYS).put("reject_date", day(PAYMENT_DAYS));
        orders(backend).add(order);
        return new JSONObject().put("error", false).put("unique_id", order.getString("unique_id"));
    }

    /** A web order of the caller (token, unique_id) as the order screen reads it. */
    private static JSONObject viewOrder(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject order : orders(backend)) {
            if (user != null && order.getString("unique_id").equals(call.param("unique_id")) && user.uid.equals(order.optString("user"))) {
                return new JSONObject().put("error", false).put("order_web", order);
            }
        }
        return BackendServer.failure("order not found");
    }

    /** The owner tells that the transfer of a waiting web order (token, unique_id) is made: it waits for the check of the payment (status 2). */
    private static JSONObject confirmPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject reply = viewOrder(backend, call);
        if (reply.getBoolean("error")) {
            return reply;
        }
        JSONObject order = reply.getJSONObject("order_web");
        if (order.getInt("order_status") != 1) {
            return BackendServer.failure("the order is not waiting for a payment");
        }
        order.put("order_status", 2);
        return new JSONObject().put("error", false);
    }
}
