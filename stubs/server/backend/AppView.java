/* Stand-in backend: an app as its users see it (the preview): the app with its components, a list component's pages and the widget templates; each view is counted for the web insight (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class AppView {
    /** Items on one page of a list component. */
    static final int PAGE_SIZE = 10;
    /** The widget tags the backend fills: the app's name, the viewer's name, the app's newest products. */
    static final String[] WIDGET_TAGS = {"nama_aplikasi", "nama_pengguna", "produk_baru"};

    private AppView() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/app/view.php", call -> view(backend, call));
        backend.route("/api/v3/app/view_list.php", call -> viewList(backend, call));
        backend.route("/api/v3/app/view_widget_template.php", call -> widgetTemplates(backend, call));
    }

    /** Any user's app with this view uid, or null. */
    static JSONObject app(BackendServer backend, String viewUid) throws JSONException {
        return app(backend, "view_uid", viewUid);
    }

    /** Any user's app whose key (view_uid, unique_id) holds the value, or null. */
    private static JSONObject app(BackendServer backend, String key, String value) throws JSONException {
        for (BackendServer.User user : backend.users()) {
            for (JSONObject app : MyApps.apps(backend, user).toArray(new JSONObject[0])) {
                if (app.getString(key).equals(value)) {
                    return app;
                }
            }
        }
        return null;
    }

    /** The views of an app ({date yyyy-MM-dd, user uid}), in order. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> visits(BackendServer backend, String viewUid) {
        return (List<JSONObject>) backend.store.computeIfAbsent("app.visits:" + viewUid, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** The components made for the app (by its unique id), in the order made. */
    static List<Map.Entry<String, Map<String, String>>> components(BackendServer backend, JSONObject app) throws JSONException {
        List<Map.Entry<String, Map<String, String>>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : Components.components(backend).entrySet()) {
            if (app.getString("unique_id").equals(entry.getValue().get("app_uid"))) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> Integer.compare(Integer.parseInt(a.getKey().replaceAll("\\D", "")), Integer.parseInt(b.getKey().replaceAll("\\D", ""))));
        return found;
    }

    /** One page (from 1) of a component's list items, as the list reads them. */
    private static JSONArray page(BackendServer backend, JSONObject app, String componentId, int page) throws JSONException {
        JSONArray all = Lists.of(backend, componentId, null);
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) {
            JSONObject item = all.getJSONObject(i);
            // The form's numbers are stored as typed; the list reads them as numbers, an empty one as 0.
            for (String number : new String[] {"price", "price_before_discount", "max_qty", "use_quantity"}) {
                item.put(number, item.optString(number).matches("[0-9]{1,12}") ? Long.parseLong(item.optString(number)) : 0);
            }
            items.put(item.put("image", item.optString("image")).put("currency", item.optString("currency", "Rp"))
                    .put("app_view_uid", app.getString("view_uid")));
        }
        return items;
    }

    private static int pages(BackendServer backend, String componentId) throws JSONException {
        return Math.max(1, (Lists.of(backend, componentId, null).length() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** The app of the view uid asked, with its components (a list with its first page, visible unless hidden), the widget tags, and whether the caller owns it; the view is counted. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject stored = app(backend, call.param("view_uid"));
        if (user == null || stored == null) {
            return BackendServer.failure(user == null ? "not signed in" : "app not found");
        }
        JSONObject app = new JSONObject(stored.toString())
                .put("is_owner", MyApps.apps(backend, user).contains(stored) ? 1 : 0)
                .put("widget_template", new JSONArray(WIDGET_TAGS));
        JSONArray components = new JSONArray();
        int seq = 0;
        for (Map.Entry<String, Map<String, String>> entry : components(backend, stored)) {
            Map<String, String> component = entry.getValue();
            int category = Integer.parseInt(component.getOrDefault("category", "0"));
            JSONObject json = Components.settings(entry.getKey(), component).put("seq", ++seq).put("category", category)
                    .put("visibility", component.get("visibility") == null ? 1 : Integer.parseInt(component.get("visibility")));
            if (category == 1) {
                json.put("list", page(backend, stored, entry.getKey(), 1)).put("currentPage", 1).put("numPage", pages(backend, entry.getKey()));
            } else if (category == 4) {
                json.put("cta", Ctas.of(backend, user, component.get("view_uid")));
            } else if (category == 2) {
                json.put("maps", Components.maps(backend, entry.getKey()));
            } else if (category == 7) {
                json.put("segments", new JSONArray());
            }
            components.put(json);
        }
        app.put("components", components);
        visits(backend, stored.getString("view_uid")).add(new JSONObject().put("user", user.uid)
                .put("date", BackendServer.now("yyyy-MM-dd")));
        return new JSONObject().put("error", false).put("app", app);
    }

    /** The next page of a list component (component_view_uid) after currentPage. */
    private static JSONObject viewList(BackendServer backend, BackendServer.Call call) throws JSONException {
        for (Map.Entry<String, Map<String, String>> entry : Components.components(backend).entrySet()) {
            if (entry.getValue().get("view_uid").equals(call.param("component_view_uid"))) {
                JSONObject app = app(backend, "unique_id", entry.getValue().get("app_uid"));
                int page = Integer.parseInt(String.valueOf(call.params.getOrDefault("currentPage", "0")).replaceAll("\\D", "0")) + 1;
                if (app == null) {
                    break;
                }
                visits(backend, app.getString("view_uid")).add(new JSONObject().put("list", entry.getValue().get("name"))
                        .put("date", BackendServer.now("yyyy-MM-dd")));
                return new JSONObject().put("error", false).put("lists", new JSONObject()
                        .put("list", page(backend, app, entry.getKey(), page)).put("currentPage", page)
                        .put("numPage", pages(backend, entry.getKey())));
            }
        }
        return BackendServer.failure("list not found");
    }

    /** The values of the widget tags for the viewer of an app (appuid: its view uid). */
    private static JSONObject widgetTemplates(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = app(backend, call.param("appuid"));
        if (user == null || app == null) {
            return BackendServer.failure(user == null ? "not signed in" : "app not found");
        }
        StringBuilder products = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> entry : components(backend, app)) {
            JSONArray items = Lists.of(backend, entry.getKey(), null);
            for (int i = 0; i < items.length(); i++) {
                products.append("<p>").append(items.getJSONObject(i).optString("title")).append("</p>");
            }
        }
        return new JSONObject().put("error", false).put("templates", new JSONObject()
                .put("nama_aplikasi", app.getString("name"))
                .put("nama_pengguna", user.fields.getOrDefault("name", ""))
                .put("produk_baru", products.toString()));
    }
}
