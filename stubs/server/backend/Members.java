/* Stand-in backend: an app's members (partners, drivers) as their owner sees and edits them (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Members {
    private Members() {
    }

    static void register(BackendServer backend) {
        // The routes of each member come with the member (seedMember), as its id is part of the path.
    }

    /** Stores a member's profile (view_uid, name, email, partner_* or driver_* fields). */
    public static void seedMember(BackendServer backend, String viewUid, JSONObject profile) {
        backend.store.put("member:" + viewUid, profile);
        backend.route("/api/users/" + viewUid, call -> member(backend, call, viewUid));
    }

    /** A member's profile as stored. */
    public static JSONObject member(BackendServer backend, String viewUid) {
        return (JSONObject) backend.store.get("member:" + viewUid);
    }

    /** GET gives the profile; PUT stores the form's values over it. */
    private static JSONObject member(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in").put("error_msg", "not signed in");
        }
        JSONObject profile = member(backend, viewUid);
        synchronized (profile) {
            if ("PUT".equals(call.method)) {
                String name = call.param("name");
                if (name == null || name.trim().isEmpty()) {
                    return new JSONObject().put("success", false).put("error_msg", "name is required");
                }
                for (java.util.Map.Entry<String, String> field : call.params.entrySet()) {
                    profile.put(field.getKey(), field.getValue());
                }
                return new JSONObject().put("success", true);
            }
            return new JSONObject().put("success", true).put("data", new JSONObject(profile.toString()));
        }
    }

    /** Stores what a partner may choose from (expeditions: name; products: id, name), nothing chosen yet. */
    public static void seedPartnerSetting(BackendServer backend, String viewUid, JSONArray expeditions, JSONArray products) throws JSONException {
        backend.store.put("member.setting:" + viewUid, new JSONObject[] {
                new JSONObject().put("expeditions", expeditions).put("products", products)});
        backend.store.put("member.chosen:" + viewUid, new String[] {"", ""});
        backend.route("/api/users/" + viewUid + "/partner-setting", call -> partnerSetting(backend, call, viewUid));
    }

    /** The partner's chosen expedition names and product ids, as the app last sent them (comma-joined). */
    public static String[] partnerChoice(BackendServer backend, String viewUid) {
        return (String[]) backend.store.get("member.chosen:" + viewUid);
    }

    private static JSONObject partnerSetting(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        if ("PUT".equals(call.method)) {
            backend.store.put("member.chosen:" + viewUid,
                    new String[] {String.valueOf(call.param("partner_expeditions")), String.valueOf(call.param("partner_products"))});
            return new JSONObject().put("success", true);
        }
        String[] chosen = partnerChoice(backend, viewUid);
        JSONObject setting = new JSONObject(((JSONObject[]) backend.store.get("member.setting:" + viewUid))[0].toString());
        mark(setting.getJSONArray("expeditions"), "name", chosen[0]);
        mark(setting.getJSONArray("products"), "id", chosen[1]);
        return new JSONObject().put("success", true).put("data", setting);
    }

    private static void mark(JSONArray options, String key, String chosen) throws JSONException {
        java.util.List<String> ids = java.util.Arrays.asList(chosen.split(","));
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            option.put("selected", ids.contains(String.valueOf(option.get(key))) ? 1 : 0);
        }
    }
}
