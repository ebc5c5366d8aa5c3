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
        backend.route("/api/member/blocks/*", call -> blocks(backend, call));
        backend.route("/api/member/imei-block", call -> imeiBlock(backend, call));
        backend.route("/api/v3/report/change_imei_block.php", call -> changeImeiBlock(backend, call));
    }

    /**
     * The members of the caller's app whose device is blocked (profile "imei_block" 1), one row
     * an IMEI: the usernames on it and the date it was blocked.
     */
    private static JSONObject blocks(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (MyApps.ownApp(backend, call, call.pathId()) == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        java.util.Map<String, JSONObject> rows = new java.util.TreeMap<>();
        for (JSONObject member : membersOf(backend, call.pathId())) {
            if (member.optInt("imei_block") == 1) {
                JSONObject row = rows.computeIfAbsent(member.optString("imei"), imei -> new JSONObject());
                String usernames = row.optString("usernames");
                row.put("imei", member.optString("imei")).put("block_date", member.optString("imei_block_date"))
                        .put("usernames", (usernames.isEmpty() ? "" : usernames + ", ") + member.optString("username"));
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONArray(rows.values()));
    }

    /** The members of an app (by its unique id), in the order of their usernames. */
    private static java.util.List<JSONObject> membersOf(BackendServer backend, String appUniqueId) {
        java.util.List<JSONObject> members = new java.util.ArrayList<>(ofApp(backend, appUniqueId));
        members.sort(java.util.Comparator.comparing(member -> member.optString("username")));
        return members;
    }

    /** Blocks (status 1) or unblocks (0) one device ("imei") for every member of the caller's apps using it. */
    private static JSONObject imeiBlock(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || BackendServer.isBlank(call.param("imei"))) {
            return new JSONObject().put("success", false).put("message", user == null ? "not signed in" : "imei is required");
        }
        int changed = 0;
        for (JSONObject app : MyApps.apps(backend, user)) {
            for (JSONObject member : membersOf(backend, app.getString("unique_id"))) {
                if (call.param("imei").equals(member.optString("imei"))) {
                    setBlock(member, "1".equals(call.param("status")));
                    changed++;
                }
            }
        }
        if (changed == 0) {
            return new JSONObject().put("success", false).put("message", "no member uses " + call.param("imei"));
        }
        return new JSONObject().put("success", true).put("message", call.param("imei") + ("1".equals(call.param("status")) ? " blocked" : " unblocked"));
    }

    /** The member report's block switch: blocks (status 1) or unblocks (0) the device of one member ("view_uid") of the caller's apps, for every member of the app on it. */
    private static JSONObject changeImeiBlock(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject member = call.param("view_uid") == null ? null : member(backend, call.param("view_uid"));
        if (member == null || MyApps.ownApp(backend, call, member.optString("app_unique_id")) == null) {
            return BackendServer.failure("member not found");
        }
        for (JSONObject onDevice : membersOf(backend, member.optString("app_unique_id"))) {
            if (member.optString("imei").equals(onDevice.optString("imei"))) {
                setBlock(onDevice, "1".equals(call.param("status")));
            }
        }
        return new JSONObject().put("error", false);
    }

    private static void setBlock(JSONObject member, boolean blocked) throws JSONException {
        member.put("imei_block", blocked ? 1 : 0).put("imei_block_date",
                blocked ? BackendServer.now("yyyy-MM-dd HH:mm:ss") : null);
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
        // it joined now: its rows show that date
        member.put("status", member.optInt("status", 10)).put("app_unique_id", appId).put("creation_date", member.optString("creation_date", Drivers.today()));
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

    /** The partner's chosen expedition names and product ids, as the app last sent them (comma-joined); null before the first save. */
    public static String[] partnerChoice(BackendServer backend, String viewUid) {
        return (String[]) backend.store.get("member.chosen:" + viewUid);
    }

    /**
     * What a partner of one of the caller's apps may serve: the app's own list items, its couriers
     * (type 3) by name and its products (type 0) by the number of their view uid, each marked as
     * the partner last chose.
     */
    private static JSONObject partnerSetting(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        JSONObject[] found = ofCaller(backend, call, viewUid);
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "no such partner");
        }
        if ("PUT".equals(call.method)) {
            backend.store.put("member.chosen:" + viewUid,
                    new String[] {String.valueOf(call.param("partner_expeditions")), String.valueOf(call.param("partner_products"))});
            return new JSONObject().put("success", true);
        }
        JSONArray expeditions = new JSONArray();
        JSONArray products = new JSONArray();
        for (java.util.Map<String, String> item : Lists.ofApp(backend, backend.caller(call).uid, found[0])) {
            String type = item.getOrDefault("type", "0");
            if ("3".equals(type)) {
                expeditions.put(new JSONObject().put("name", item.get("title")));
            } else if ("0".equals(type)) {
                products.put(new JSONObject().put("id", Integer.parseInt(item.get("view_uid").replaceAll("\\D", ""))).put("name", item.get("title")));
            }
        }
        String[] chosen = partnerChoice(backend, viewUid) == null ? new String[] {"", ""} : partnerChoice(backend, viewUid);
        mark(expeditions, "name", chosen[0]);
        mark(products, "id", chosen[1]);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("expeditions", expeditions).put("products", products));
    }

    private static void mark(JSONArray options, String key, String chosen) throws JSONException {
        java.util.List<String> ids = java.util.Arrays.asList(chosen.split(","));
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            option.put("selected", ids.contains(String.valueOf(option.get(key))) ? 1 : 0);
        }
    }
}
