/* Stand-in backend: an app's auto-reply headers (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Reply {
    /** backend.store key: the id of the last reply created (ids count up from 1). */
    static final String LAST_ID = "replyHeader.last";

    private Reply() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/replyHeader", call -> "GET".equals(call.method) ? list(backend, call) : create(backend, call));
        backend.route("/api/v3/myapp/view_chatbot.php", call -> chatbot(backend, call, false));
        backend.route("/api/v3/myapp/update_chatbot.php", call -> chatbot(backend, call, true));
        backend.route("/api/replyLike", call -> addKeyword(backend, call));
        backend.route("/api/replyLike/*", call -> deleteKeyword(backend, call));
    }

    /** A keyword (received) that the reply header (header_unique_id) answers; one header's keywords differ. */
    @SuppressWarnings("unchecked")
    private static JSONObject addKeyword(BackendServer backend, BackendServer.Call call) throws JSONException {
        String id = String.valueOf(call.param("header_unique_id"));
        if (backend.caller(call) == null || !backend.store.containsKey("replyHeader:" + id)) {
            return failure("reply not found");
        }
        String received = call.param("received") == null ? "" : call.param("received").trim();
        if (received.isEmpty()) {
            return failure("keyword is required");
        }
        for (int i = 0; i < keywords(backend, id).length(); i++) {
            if (keywords(backend, id).getJSONObject(i).getString("received").equalsIgnoreCase(received)) {
                return failure("keyword " + received + " is already there");
            }
        }
        String likeId = String.valueOf(((java.util.concurrent.atomic.AtomicInteger) backend.store.computeIfAbsent("replyLike.last",
                k -> new java.util.concurrent.atomic.AtomicInteger())).incrementAndGet());
        Map<String, String> like = new ConcurrentHashMap<>();
        like.put("unique_id", likeId);
        like.put("header", id);
        like.put("received", received);
        backend.store.put("replyLike:" + likeId, like);
        return new JSONObject().put("success", true).put("message", "keyword added");
    }

    @SuppressWarnings("unchecked")
    private static JSONObject deleteKeyword(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null || backend.store.remove("replyLike:" + call.pathId()) == null) {
            return failure("keyword not found");
        }
        return new JSONObject().put("success", true).put("message", "keyword removed");
    }

    /** The keywords of a reply header, in the order added. */
    @SuppressWarnings("unchecked")
    private static JSONArray keywords(BackendServer backend, String headerId) throws JSONException {
        JSONArray keywords = new JSONArray();
        Object last = backend.store.get("replyLike.last");
        for (int id = 1; last != null && id <= ((java.util.concurrent.atomic.AtomicInteger) last).get(); id++) {
            Map<String, String> like = (Map<String, String>) backend.store.get("replyLike:" + id);
            if (like != null && headerId.equals(like.get("header"))) {
                keywords.put(new JSONObject().put("unique_id", like.get("unique_id")).put("received", like.get("received")));
            }
        }
        return keywords;
    }

    /** Stores a header for the app and opens its own path for viewing and updating it. */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return failure("not signed in");
        }
        String reply = call.param("reply");
        if (reply == null || reply.isEmpty()) {
            return failure("reply is required");
        }
        String id;
        synchronized (backend) {
            id = String.valueOf(((java.util.concurrent.atomic.AtomicInteger) backend.store.computeIfAbsent(LAST_ID,
                    k -> new java.util.concurrent.atomic.AtomicInteger())).incrementAndGet());
            Map<String, String> header = new ConcurrentHashMap<>();
            header.put("unique_id", id);
            header.put("app_unique_id", String.valueOf(call.param("app_unique_id")));
            header.put("reply", reply);
            backend.store.put("replyHeader:" + id, header);
            backend.route("/api/replyHeader/" + id, next -> viewOrUpdate(backend, next, id));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", id));
    }

    @SuppressWarnings("unchecked")
    private static JSONObject viewOrUpdate(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        if (backend.caller(call) == null) {
            return failure("not signed in");
        }
        Map<String, String> header = (Map<String, String>) backend.store.get("replyHeader:" + id);
        if (header == null) {
            return failure("reply not found");
        }
        if ("DELETE".equals(call.method)) {
            backend.store.remove("replyHeader:" + id);
            return new JSONObject().put("success", true);
        }
        if ("PUT".equals(call.method)) {
            String reply = call.param("reply");
            if (reply == null || reply.isEmpty()) {
                return failure("reply is required");
            }
            header.put("reply", reply);
            return new JSONObject().put("success", true);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("header", new JSONObject().put("unique_id", id).put("reply", header.get("reply")))
                .put("inputs", keywords(backend, id)));
    }

    /** The replies of the caller's app (unique_id), in the order created. */
    @SuppressWarnings("unchecked")
    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (MyApps.ownApp(backend, call, call.param("unique_id")) == null) {
            return failure("no such app");
        }
        JSONArray replies = new JSONArray();
        Object last = backend.store.get(LAST_ID);
        for (int id = 1; last != null && id <= ((java.util.concurrent.atomic.AtomicInteger) last).get(); id++) {
            Map<String, String> header = (Map<String, String>) backend.store.get("replyHeader:" + id);
            if (header != null && call.param("unique_id").equals(header.get("app_unique_id"))) {
                replies.put(new JSONObject().put("unique_id", header.get("unique_id")).put("reply", header.get("reply")));
            }
        }
        return new JSONObject().put("success", true).put("data", replies);
    }

    /** The auto-reply flag of the caller's app (unique_id) and its owner's silver level (the app's "user" levels, as the app list gives them, or its own); with update, the flag sent replaces the stored one. */
    private static JSONObject chatbot(BackendServer backend, BackendServer.Call call, boolean update) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("error", true).put("error_msg", "no such app");
        }
        if (update) {
            app.put("chatbot_flag", "1".equals(call.param("chatbot_flag")) ? 1 : 0);
        }
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.get("unique_id"))
                .put("view_uid", app.get("view_uid")).put("chatbot_flag", app.optInt("chatbot_flag"))
                .put("silver_flag", app.optJSONObject("user") != null ? app.getJSONObject("user").optInt("silver_flag") : app.optInt("silver_flag")));
    }

    /** The create screen reads "message", the update screen "error_msg": both carry the text. */
    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message).put("error_msg", message);
    }
}
