/* Stand-in backend: an app's members (partners, drivers) as their owner sees and edits them (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Members {
    private Members() {
    }

    /** Members a report page holds. */
    static final int PAGE_SIZE = 20;

    static void register(BackendServer backend) {
        backend.route("/api/users/*", call -> member(backend, call, call.pathId()));
        backend.route("/api/users/*/partner-setting", call -> partnerSetting(backend, call, call.pathSegment(3)));
    }

    /** Stores a member's profile (view_uid, name, email, partner_* or driver_* fields). */
    public static void seedMember(BackendServer backend, String viewUid, JSONObject profile) {
        backend.store.put("member:" + viewUid, profile);
    }

    /**
     * The users of an app ("members:" + its unique id), as its customer, driver, partner and admin
     * apps register them: view_uid, username, name, email, phone, creation_date, status (10 active,
     * -1 blocked), point, balance, driver_status / partner_status (1 registered, 2 accepted, 0
     * cancelled), admin_status (0 user, 1 cs, 2 spv, 3 manager) and the other fields the reports show.
     */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> ofApp(BackendServer backend, String appId) {
        return (List<JSONObject>) backend.store.computeIfAbsent("members:" + appId, key -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** A user registering with an app through one of the app's own apps (which only a test stands in for here); its profile is the same object. */
    public static JSONObject join(BackendServer backend, String appId, JSONObject member) throws JSONException {
        for (String zero : new String[] {"point", "balance", "driver_status", "partner_status", "admin_status"}) {
            member.put(zero, member.optLong(zero));
        }
        member.put("status", member.optInt("status", 10)).put("app_unique_id", appId);
        ofApp(backend, appId).add(member);
        seedMember(backend, member.getString("view_uid"), member);
        return member;
    }

    /** The caller's app (by unique id) that has this member, and the member; null when either is not there. */
    static JSONObject[] ofOwnApp(BackendServer backend, BackendServer.Call call, String appId, String viewUid) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, appId);
        for (JSONObject member : app == null ? List.<JSONObject>of() : ofApp(backend, appId)) {
            if (member.getString("view_uid").equals(viewUid)) {
                return new JSONObject[] {app, member};
            }
        }
        return null;
    }

    /** The member with this view uid in any of the caller's apps, with that app; null when there is none. */
    static JSONObject[] ofCaller(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject app : user == null ? List.<JSONObject>of() : MyApps.apps(backend, user)) {
            JSONObject[] found = ofOwnApp(backend, call, app.getString("unique_id"), viewUid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The members a report lists (a page of PAGE_SIZE, by the "page" asked for; "query" in the name or username), with its app. */
    static JSONObject report(JSONObject app, List<JSONObject> members, String listName, BackendServer.Call call) throws JSONException {
        String query = call.param("query") == null ? "" : call.param("query").toLowerCase();
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject member : members) {
            if ((member.optString("name") + " " + member.optString("username")).toLowerCase().contains(query)) {
                found.add(member);
            }
        }
        int last = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(last, Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1"))));
        JSONArray data = new JSONArray();
        for (JSONObject member : found.subList((page - 1) * PAGE_SIZE, Math.min(found.size(), page * PAGE_SIZE))) {
            data.put(new JSONObject(member.toString()));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put(listName, new JSONObject().put("total", String.valueOf(found.size()))
                        .put("current_page", page).put("last_page", last).put("data", data))
                .put("app", new JSONObject().put("unique_id", app.getString("unique_id"))
                        .put("view_uid", app.getString("view_uid")).put("name", app.getString("name"))));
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
        if (profile == null) {
            return new JSONObject().put("success", false).put("message", "no such member").put("error_msg", "no such member");
        }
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
    }

    /** The partner's chosen expedition names and product ids, as the app last sent them (comma-joined). */
    public static String[] partnerChoice(BackendServer backend, String viewUid) {
        return (String[]) backend.store.get("member.chosen:" + viewUid);
    }

    private static JSONObject partnerSetting(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        if (backend.caller(call) == null || !backend.store.containsKey("member.setting:" + viewUid)) {
            return new JSONObject().put("success", false).put("message", "no such partner");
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
