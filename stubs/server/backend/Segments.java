/*
 * Stand-in backend: the segments of a custom component (its screen's sections, each showing one
 * of the owner's components) as the segment editor lists, edits and orders them, and the kinds of
 * segment it offers (see BackendServer). Segments are kept where Components' save puts them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Segments {
    /** How many segments a component holds while the segment plugin is off. */
    static final int FREE_SEGMENTS = 3;

    private Segments() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/list/segments", call -> kinds(backend, call));
        backend.route("/api/v2/owner/mysegment/change-seq", call -> changeSeq(backend, call));
        backend.route("/api/v2/owner/mysegment/*", call -> "PUT".equals(call.method) ? update(backend, call)
                : call.pathId().isEmpty() ? ofComponent(backend, call) : view(backend, call));
    }

    /** The segments saved so far, in the order saved (Components' save adds them). */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> segments(BackendServer backend) {
        return (List<Map<String, String>>) backend.store.computeIfAbsent("segments", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The kinds of component a segment can show ("menus"), and the general sections (none here). */
    private static JSONObject kinds(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        String[][] kinds = {{"0", "Text", "A title with a paragraph"}, {"1", "List", "Items of a list"},
                {"2", "Map", "Places on a map"}, {"3", "Link", "A button that opens a link"}, {"4", "Buttons", "Call-to-action buttons"}};
        JSONArray menus = new JSONArray();
        for (String[] kind : kinds) {
            menus.put(new JSONObject().put("category", Integer.parseInt(kind[0])).put("title", kind[1]).put("desc", kind[2]));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("menus", menus).put("generals", new JSONArray()));
    }

    /** The caller's segments of a custom component ("component_vuid"), in their order, with the free limit. */
    private static JSONObject ofComponent(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("plugin_segment_flag", 0).put("num_max", FREE_SEGMENTS)
                .put("segments", of(backend, user, String.valueOf(call.param("component_vuid")))));
    }

    /** A user's segments of a custom component (by view uid) as the app reads them, in their order. */
    static JSONArray of(BackendServer backend, BackendServer.User user, String componentViewUid) throws JSONException {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> segment : segments(backend)) {
            if (user != null && user.uid.equals(segment.get("owner")) && componentViewUid.equals(segment.get("component_vuid"))) {
                found.add(segment);
            }
        }
        found.sort(java.util.Comparator.comparingInt(segment -> Integer.parseInt(segment.get("seq"))));
        JSONArray json = new JSONArray();
        for (Map<String, String> segment : found) {
            json.put(json(backend, user, segment));
        }
        return json;
    }

    /** A segment with its colours, and the component it shows under "metas". */
    private static JSONObject json(BackendServer backend, BackendServer.User user, Map<String, String> segment) throws JSONException {
        JSONObject metas = new JSONObject().put("color_button", segment.get("color_button")).put("style", segment.get("style"))
                .put("color_text_button", segment.get("color_text_button"));
        for (Map.Entry<String, Map<String, String>> entry : Components.components(backend).entrySet()) {
            if (entry.getValue().get("view_uid").equals(segment.get("segment_component_vuid"))) {
                metas.put("component_id", entry.getKey()).put("component", Components.settings(entry.getKey(), entry.getValue())
                        .put("category", Integer.parseInt(entry.getValue().getOrDefault("category", "0")))
                        .put("list", Lists.of(backend, entry.getKey(), null))
                        .put("cta", Ctas.of(backend, user, entry.getValue().get("view_uid")))
                        .put("maps", new JSONArray()));
            }
        }
        return new JSONObject().put("unique_id", segment.get("unique_id")).put("seq", Integer.parseInt(segment.get("seq")))
                .put("category", Integer.parseInt(segment.getOrDefault("category", "0"))).put("name", segment.get("name"))
                .put("hide_title", "1".equals(segment.get("hide_title")) ? 1 : 0)
                .put("color_background", segment.getOrDefault("color_background", "ffffff"))
                .put("color_text", segment.getOrDefault("color_text", "000000")).put("metas", metas);
    }

    /** The caller's segment whose unique id ends the path, or null. */
    private static Map<String, String> own(BackendServer backend, BackendServer.Call call) {
        BackendServer.User user = backend.caller(call);
        for (Map<String, String> segment : segments(backend)) {
            if (user != null && user.uid.equals(segment.get("owner")) && call.pathId().equals(segment.get("unique_id"))) {
                return segment;
            }
        }
        return null;
    }

    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> segment = own(backend, call);
        if (segment == null) {
            return new JSONObject().put("success", false).put("message", "segment not found");
        }
        return new JSONObject().put("success", true).put("data", json(backend, backend.caller(call), segment));
    }

    /** New colours, style and title flag of one of the caller's segments. */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> segment = own(backend, call);
        if (segment == null) {
            return new JSONObject().put("success", false).put("message", "segment not found");
        }
        for (String key : new String[] {"color_background", "color_text", "color_button", "color_text_button", "style", "hide_title", "name"}) {
            if (call.param(key) != null) {
                segment.put(key, call.param(key));
            }
        }
        return new JSONObject().put("success", true).put("message", segment.get("name") + " saved");
    }

    /** The new order of the caller's segments of a component ("component_vuid"): "segments", each unique_id with its seq. */
    private static JSONObject changeSeq(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || call.param("segments") == null) {
            return new JSONObject().put("success", false).put("message", "segments are required");
        }
        JSONArray order = new JSONArray(call.param("segments"));
        for (int i = 0; i < order.length(); i++) {
            for (Map<String, String> segment : segments(backend)) {
                if (user.uid.equals(segment.get("owner")) && segment.get("unique_id").equals(order.getJSONObject(i).getString("unique_id"))) {
                    segment.put("seq", order.getJSONObject(i).getString("seq"));
                }
            }
        }
        return new JSONObject().put("success", true).put("message", order.length() + " segments in order");
    }
}
