/* Stand-in backend: the call-to-action buttons of a component: create, list, view, update (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Ctas {
    private Ctas() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/component/cta", call -> "GET".equals(call.method) ? ofComponent(backend, call) : create(backend, call));
        backend.route("/api/v2/owner/component/cta/icon-recomendation", call -> iconRecommendations(backend));
        backend.route("/api/v2/owner/component/cta/change-seq", call -> changeSeq(backend, call));
        backend.route("/api/v2/owner/component/cta/*", call -> "PUT".equals(call.method) ? update(backend, call) : view(backend, call));
    }

    /** CTA buttons in the order created: the form values, the owner and a view_uid. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> ctas(BackendServer backend) {
        return (List<Map<String, String>>) backend.store.computeIfAbsent("ctas", k -> new CopyOnWriteArrayList<>());
    }

    /** The icons the button form offers: those stored under "ctas.icons". */
    @SuppressWarnings("unchecked")
    private static JSONObject iconRecommendations(BackendServer backend) throws JSONException {
        List<JSONObject> icons = (List<JSONObject>) backend.store.computeIfAbsent("ctas.icons", k -> new CopyOnWriteArrayList<>());
        return new JSONObject().put("success", true).put("data", new org.json.JSONArray(icons));
    }

    /** The caller's button whose view_uid ends the path, or null. */
    private static Map<String, String> own(BackendServer backend, BackendServer.Call call) {
        BackendServer.User user = backend.caller(call);
        String viewUid = call.pathId();
        for (Map<String, String> cta : ctas(backend)) {
            if (user != null && cta.get("view_uid").equals(viewUid) && user.uid.equals(cta.get("owner"))) {
                return cta;
            }
        }
        return null;
    }

    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> cta = own(backend, call);
        if (cta == null) {
            return new JSONObject().put("success", false).put("error_msg", "button not found");
        }
        return new JSONObject().put("success", true).put("data", json(cta));
    }

    /** A button as the app reads it: its stored values with a numeric type, without the owner. */
    private static JSONObject json(Map<String, String> cta) throws JSONException {
        JSONObject data = new JSONObject(cta);
        data.remove("owner");
        data.put("type", Integer.parseInt(cta.get("type")));
        return data;
    }

    /** The user's buttons of the component with the given view_uid, in the order of their seq. */
    static JSONArray of(BackendServer backend, BackendServer.User user, String componentViewUid) throws JSONException {
        List<Map<String, String>> buttons = new java.util.ArrayList<>();
        for (Map<String, String> cta : ctas(backend)) {
            if (user != null && user.uid.equals(cta.get("owner")) && cta.get("component_view_uid").equals(componentViewUid)) {
                buttons.add(cta);
            }
        }
        buttons.sort(java.util.Comparator.comparingInt(cta -> Integer.parseInt(cta.get("seq"))));
        JSONArray json = new JSONArray();
        for (Map<String, String> cta : buttons) {
            json.put(json(cta));
        }
        return json;
    }

    /** The new order of the caller's buttons of a component ("component_view_uid"): "ctas", each view_uid with its seq. */
    private static JSONObject changeSeq(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || call.param("ctas") == null) {
            return new JSONObject().put("success", false).put("message", "buttons are required");
        }
        JSONArray order = new JSONArray(call.param("ctas"));
        for (int i = 0; i < order.length(); i++) {
            for (Map<String, String> cta : ctas(backend)) {
                if (user.uid.equals(cta.get("owner")) && cta.get("view_uid").equals(order.getJSONObject(i).getString("view_uid"))
                        && cta.get("component_view_uid").equals(call.param("component_view_uid"))) {
                    cta.put("seq", order.getJSONObject(i).getString("seq"));
                }
            }
        }
        return new JSONObject().put("success", true).put("message", order.length() + " buttons in order");
    }

    /** The caller's buttons of a component ("component_view_uid"). */
    private static JSONObject ofComponent(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("error_msg", "not signed in");
        }
        return new JSONObject().put("success", true).put("data", of(backend, user, call.param("component_view_uid")));
    }

    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> cta = own(backend, call);
        if (cta == null) {
            return new JSONObject().put("success", false).put("error_msg", "button not found");
        }
        for (String key : new String[]{"value", "description", "label"}) {
            if (call.param(key) != null) {
                cta.put(key, call.param(key));
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("view_uid", cta.get("view_uid")));
    }

    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("error_msg", "not signed in");
        }
        if (call.param("component_view_uid") == null || call.param("type") == null) {
            return new JSONObject().put("success", false).put("error_msg", "component and type are required");
        }
        List<Map<String, String>> ctas = ctas(backend);
        Map<String, String> cta = new ConcurrentHashMap<>(call.params);
        cta.put("owner", user.uid);
        synchronized (ctas) {
            cta.put("view_uid", "cta" + (ctas.size() + 1));
            // a new button comes last among its component's
            cta.put("seq", String.valueOf(of(backend, user, cta.get("component_view_uid")).length() + 1));
            ctas.add(cta);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("view_uid", cta.get("view_uid")));
    }
}
