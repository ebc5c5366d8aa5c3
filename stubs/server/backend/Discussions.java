/*
 * Stand-in backend: the questions asked on a list item and their answers (the item's discussion,
 * its threads), the owner's list of the questions on the items of an app, and their deletion.
 * An answer by the owner of the item's app is shown as the app (type 1, its name and icon); any
 * other post as its user (type 0). Each post's discussion_view_uid is its thread's question (a
 * question's is its own view_uid). Kept in backend.store under "discussions", oldest first.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class Discussions {
    private static final int PAGE = 10;

    private Discussions() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/item/discussion.php", call -> questions(backend, call));
        backend.route("/api/v3/item/discussion_add.php", call -> post(backend, call, null));
        backend.route("/api/v3/item/discussion_child.php", call -> thread(backend, call));
        backend.route("/api/v3/item/discussion_child_add.php", call -> post(backend, call, String.valueOf(call.param("discussion_view_uid"))));
        backend.route("/api/myuser/discussion", call -> ofApp(backend, call));
        backend.route("/api/v3/account/discussion_delete.php", call -> delete(backend, call));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> all(BackendServer backend) {
        return (List<JSONObject>) backend.store.computeIfAbsent("discussions", k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** The list item of this view uid, or null. */
    static Map<String, String> item(BackendServer backend, String viewUid) {
        for (Map<String, String> item : Lists.lists(backend)) {
            if (item.get("view_uid").equals(viewUid)) {
                return item;
            }
        }
        return null;
    }

    /** The app an item belongs to (through its component), a copy with its owner's uid as "owner"; or null. */
    static JSONObject appOf(BackendServer backend, Map<String, String> item) throws JSONException {
        Map<String, String> component = Components.components(backend).get(item.get("component_unique_id"));
        BackendServer.User owner = component == null ? null : user(backend, component.get("owner"));
        if (owner == null) {
            return null;
        }
        for (JSONObject app : MyApps.apps(backend, owner)) {
            String appId = component.get("app_uid");
            if (app.optString("unique_id").equals(appId) || app.optString("view_uid").equals(appId)) {
                return new JSONObject(app.toString()).put("owner", owner.uid);
            }
        }
        return null;
    }

    static BackendServer.User user(BackendServer backend, String uid) {
        for (BackendServer.User user : backend.usersByToken.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** A question (parent null) or an answer to one, by the caller; its item's owner posts as the app. */
    private static JSONObject post(BackendServer backend, BackendServer.Call call, String parent) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, String> item = item(backend, String.valueOf(call.param("view_uid")));
        JSONObject app = item == null ? null : appOf(backend, item);
        if (user == null || app == null) {
            return BackendServer.failure("item not found");
        }
        if (BackendServer.isBlank(call.param("comment"))) {
            return BackendServer.failure("write your question first");
        }
        if (parent != null && !isQuestion(find(backend, parent))) {
            return BackendServer.failure("discussion not found");
        }
        boolean asApp = user.uid.equals(app.getString("owner"));
        List<JSONObject> all = all(backend);
        synchronized (all) {
            String viewUid = "dsc" + (all.size() + 1);
            all.add(new JSONObject().put("view_uid", viewUid).put("discussion_view_uid", parent == null ? viewUid : parent)
                    .put("list_view_uid", item.get("view_uid")).put("user", user.uid).put("type", asApp ? 1 : 0)
                    .put("name", asApp ? app.getString("name") : user.fields.get("name"))
                    .put("photo", asApp ? app.optString("icon") : String.valueOf(backend.store.getOrDefault("user.photo:" + user.uid, "")))
                    .put("comment", call.param("comment"))
                    .put("creation_date", BackendServer.now("yyyy-MM-dd HH:mm:ss")));
        }
        return new JSONObject().put("error", false);
    }

    private static boolean isQuestion(JSONObject discussion) {
        return discussion != null && discussion.optString("view_uid").equals(discussion.optString("discussion_view_uid"));
    }

    private static JSONObject find(BackendServer backend, String viewUid) {
        for (JSONObject discussion : all(backend)) {
            if (discussion.optString("view_uid").equals(viewUid)) {
                return discussion;
            }
        }
        return null;
    }

    /** The questions on an item, newest first. */
    private static JSONObject questions(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (item(backend, String.valueOf(call.param("view_uid"))) == null) {
            return BackendServer.failure("item not found");
        }
        JSONArray questions = new JSONArray();
        for (JSONObject discussion : all(backend)) {
            if (isQuestion(discussion) && discussion.getString("list_view_uid").equals(call.param("view_uid"))) {
                questions.put(0, discussion);
            }
        }
        return new JSONObject().put("error", false).put("discussion", new JSONObject().put("discussions", questions));
    }

    /** A question and its answers, oldest first; a deleted question gives no discussion. */
    private static JSONObject thread(BackendServer backend, BackendServer.Call call) throws JSONException {
        String parent = String.valueOf(call.param("discussion_view_uid"));
        if (!isQuestion(find(backend, parent))) {
            return new JSONObject().put("error", false).put("discussion", JSONObject.NULL);
        }
        JSONArray thread = new JSONArray();
        for (JSONObject discussion : all(backend)) {
            if (discussion.getString("discussion_view_uid").equals(parent)) {
                thread.put(discussion);
            }
        }
        return new JSONObject().put("error", false).put("discussion", new JSONObject().put("discussions", thread));
    }

    /** The questions on the items of one of the caller's apps ("app_unique_id"), newest first, a page of ten. */
    private static JSONObject ofApp(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject discussion : all(backend)) {
            Map<String, String> item = item(backend, discussion.getString("list_view_uid"));
            JSONObject app = item == null ? null : appOf(backend, item);
            if (isQuestion(discussion) && app != null && user.uid.equals(app.getString("owner"))
                    && app.getString("unique_id").equals(call.param("app_unique_id"))) {
                found.add(0, new JSONObject(discussion.toString()).put("list_title", item.get("title"))
                        .put("list_image", item.getOrDefault("image", "")));
            }
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        return new JSONObject().put("success", true).put("data", BackendServer.page(found, page, PAGE));
    }

    /** The owner of the item's app, or the one who posted it, deletes a question with its answers (or one answer). */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject discussion = find(backend, String.valueOf(call.param("view_uid")));
        Map<String, String> item = discussion == null ? null : item(backend, discussion.getString("list_view_uid"));
        JSONObject app = item == null ? null : appOf(backend, item);
        if (user == null || discussion == null
                || !(user.uid.equals(discussion.getString("user")) || (app != null && user.uid.equals(app.getString("owner"))))) {
            return BackendServer.failure("discussion not found");
        }
        String viewUid = discussion.getString("view_uid");
        all(backend).removeIf(d -> d.optString("view_uid").equals(viewUid) || (isQuestion(discussion) && d.optString("discussion_view_uid").equals(viewUid)));
        return new JSONObject().put("error", false).put("message", "discussion deleted");
    }
}
