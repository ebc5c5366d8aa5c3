/* Stand-in backend: an app's auto-reply headers (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Reply {
    private Reply() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/replyHeader", call -> create(backend, call));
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
            id = String.valueOf(backend.store.keySet().stream().filter(k -> k.startsWith("replyHeader:")).count() + 1);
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
                .put("inputs", new JSONArray()));
    }

    /** The create screen reads "message", the update screen "error_msg": both carry the text. */
    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message).put("error_msg", message);
    }
}
