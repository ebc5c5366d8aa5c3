/*
 * Stand-in backend: the home screen's calls (customer service contact, popup info, the owner's
 * apps, notification counts and list, inbox threads), the item view, search and category of the
 * products for sale (see Orders.products) and logout. What the lists
 * return is what was stored for the signed-in user; the seed methods store it the way another
 * user's action or the operator would.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Home {
    private Home() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/home", call -> home(backend));
        backend.route("/api/v2/owner/popup-info", call -> popupInfo(backend, call));
        backend.route("/api/myapp", call -> apps(backend, call));
        backend.route("/api/v2/owner/notifications/num", call -> notificationCount(backend, call));
        backend.route("/api/v2/owner/notifications", call -> notifications(backend, call));
        backend.route("/api/user/message", call -> messages(backend, call));
        backend.route("/api/v3/item/view_item.php", call -> viewItem(backend, call));
        backend.route("/api/v3/basic/logout.php", call -> logout(backend, call));
        backend.route("/api/v3/search/product.php", call -> search(backend, call));
        backend.route("/api/v3/search/product_app.php", call -> search(backend, call));
        backend.route("/api/v3/category/product.php", call -> category(backend, call));
    }

    /** Sets the customer service contact the home call hands out. */
    public static void setCustomerService(BackendServer backend, JSONObject cs) {
        backend.store.put("home.cs", cs);
    }

    /** Sets the popup shown to owners after sign-in. */
    public static void setPopup(BackendServer backend, JSONObject popup) {
        backend.store.put("home.popup", popup);
    }

    /** An app owned by the user (its JSON as the app list gives it). */
    public static void addApp(BackendServer backend, String username, JSONObject app) {
        list(backend, "home.apps:" + backend.usersByName.get(username).uid).add(app);
    }

    /** A notification for the user, in one of the groups premium, web, shopping, topup, sales, plugin. */
    public static void notify(BackendServer backend, String username, String group, JSONObject item) throws JSONException {
        list(backend, "home.notifications:" + backend.usersByName.get(username).uid).add(new JSONObject(item.toString()).put("group", group));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(BackendServer backend, String key) {
        return (List<JSONObject>) backend.store.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    private static JSONObject home(BackendServer backend) throws JSONException {
        JSONObject data = new JSONObject().put("cs", backend.store.getOrDefault("home.cs", JSONObject.NULL));
        Feed.fill(backend, data);
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject popupInfo(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        return new JSONObject().put("success", true).put("data", backend.store.getOrDefault("home.popup", JSONObject.NULL));
    }

    private static JSONObject apps(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        List<JSONObject> apps = list(backend, "home.apps:" + user.uid);
        if (apps.isEmpty()) {
            return new JSONObject().put("success", true).put("data", JSONObject.NULL);
        }
        JSONArray list = new JSONArray();
        for (JSONObject app : apps) {
            // each app gives its owner's levels as held now under "user" (the App tab's membership badge reads them)
            list.put(new JSONObject(app.toString()).put("user", Account.levels(new JSONObject(), backend, user)));
        }
        JSONObject data = new JSONObject().put("apps", list).put("max_apps", 2);
        // A seller scans its buyers' order codes once one of its apps shows orders' QR codes.
        for (JSONObject app : apps) {
            // The order settings keep it with the app's meta values, where AppConfigModel reads it.
            if (app.optJSONObject("appmeta") != null && app.getJSONObject("appmeta").optInt("order_show_qr") == 1) {
                data.put("allow_qr", 1);
            }
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject notificationCount(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        int unreadApp = 0;
        for (JSONObject app : list(backend, "home.apps:" + user.uid)) {
            unreadApp += Chat.unread(backend, "1:" + app.optString("view_uid"));
        }
        JSONObject data = new JSONObject()
                .put("numNotifications", list(backend, "home.notifications:" + user.uid).size())
                .put("numMessagesUser", Chat.unread(backend, "2:" + user.uid))
                .put("numMessagesApp", unreadApp)
                .put("need_firebase_token", false);
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject notifications(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        JSONObject data = new JSONObject();
        for (String group : new String[] {"premium", "web", "shopping", "topup", "sales", "plugin"}) {
            data.put(group, new JSONArray());
        }
        for (JSONObject item : list(backend, "home.notifications:" + user.uid)) {
            data.getJSONArray(item.getString("group")).put(item);
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** Threads of the caller's app given by app_unique_id (its conversations), five a page; unread=1 keeps the unread ones. */
    private static JSONObject messages(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : app == null ? threads : Chat.threads(backend, "1:" + app.getString("view_uid"))) {
            if (!"1".equals(call.param("unread")) || thread.getInt("unread") > 0) {
                threads.add(thread);
            }
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        return new JSONObject().put("success", true).put("data", BackendServer.page(threads, page, 5));
    }

    private static JSONObject viewItem(BackendServer backend, BackendServer.Call call) throws JSONException {
        for (JSONObject item : Orders.products(backend)) {
            boolean byViewUid = !BackendServer.isBlank(call.param("view_uid")) && call.param("view_uid").equals(item.optString("view_uid"));
            boolean byNumber = call.param("codename") != null && call.param("codename").equals(item.optString("codename"))
                    && call.param("number_id") != null && call.param("number_id").equals(item.optString("number_id"));
            if (byViewUid || byNumber) {
                return new JSONObject().put("error", false).put("list", item);
            }
        }
        return new JSONObject().put("error", true).put("error_msg", "item not found");
    }

    /**
     * Items whose title holds searchQuery (of the app appuid, when given), sorted by searchCode.
     */
    private static JSONObject search(BackendServer backend, BackendServer.Call call) throws JSONException {
        String query = call.param("searchQuery") == null ? "" : call.param("searchQuery").toLowerCase(java.util.Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : Orders.products(backend)) {
            if (item.optString("title").toLowerCase(java.util.Locale.ROOT).contains(query)
                    && (call.param("appuid") == null || call.param("appuid").equals(item.optString("app_view_uid")))) {
                found.add(0, item);
            }
        }
        return sortedPage(found, Integer.parseInt(call.param("searchCode")), Integer.parseInt(call.param("currentPage")));
    }

    /** Items of the category categoryId, sorted by categoryCode as search sorts by searchCode. */
    private static JSONObject category(BackendServer backend, BackendServer.Call call) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : Orders.products(backend)) {
            if (call.param("categoryId").equals(item.optString("category_id"))) {
                found.add(0, item);
            }
        }
        return sortedPage(found, Integer.parseInt(call.param("categoryCode")), Integer.parseInt(call.param("currentPage")));
    }

    /** Code 0 sorts by sold, 1 keeps newest first, 2 cheapest, 3 dearest first; ten a page after page currentPage. */
    private static JSONObject sortedPage(List<JSONObject> found, int code, int currentPage) throws JSONException {
        if (code == 0) {
            found.sort((a, b) -> Integer.compare(b.optInt("sold"), a.optInt("sold")));
        } else if (code == 2) {
            found.sort((a, b) -> Long.compare(a.optLong("price"), b.optLong("price")));
        } else if (code == 3) {
            found.sort((a, b) -> Long.compare(b.optLong("price"), a.optLong("price")));
        }
        int page = currentPage + 1;
        JSONArray items = new JSONArray(found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
        JSONObject products = new JSONObject().put("item", items).put("currentPage", page).put("numPage", Math.max(1, (found.size() + 9) / 10));
        return new JSONObject().put("error", false).put("products", products);
    }

    /** Ends the session of the "token" given: its bearer tokens no longer sign anything in. */
    private static JSONObject logout(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("error", true).put("error_msg", "not signed in");
        }
        backend.usersByBearer.values().removeIf(u -> u == user);
        return new JSONObject().put("error", false);
    }

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
    }
}
