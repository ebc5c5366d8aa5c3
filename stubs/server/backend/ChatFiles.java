/* Stand-in backend: chat image and file sends, ID verification photo and driver/partner photo uploads (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChatFiles {
    /** The extensions a chat file may have, and its largest size in MB, as upload_file_type.php tells the app. */
    private static final List<String> FILE_TYPES = List.of("pdf", "doc", "docx", "xls", "xlsx", "txt", "zip");
    private static final int FILE_MAX_MB = 5;
    private static final int IMAGE_MAX_BYTES = 2 * 1024 * 1024;

    private ChatFiles() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/user/message/image/send", call -> sendImage(backend, call));
        backend.route("/api/v3/message/get_app.php", call -> chatApp(backend, call));
        backend.route("/api/v3/message/upload_file_type.php", call -> fileTypes(backend, call));
        backend.route("/api/v3/message/upload_file.php", call -> sendFile(backend, call));
        backend.route("/api/user/verifyID", call -> verifyId(backend, call));
        backend.route("/api/users/uploadPhoto", call -> uploadPhoto(backend, call));
    }

    /** The user's ID verification as sent: name, id_number, and the stored names of its image and video. */
    public static JSONObject verification(BackendServer backend, String username) {
        return (JSONObject) backend.store.get("verify.id:" + backend.usersByName.get(username).uid);
    }

    /** Keeps a file part's bytes under a new name (a number, then its own file name) and gives that name. */
    private static String keep(BackendServer backend, BackendServer.Call call, String part) {
        int number = ((AtomicInteger) backend.store.computeIfAbsent("file.count", key -> new AtomicInteger())).incrementAndGet();
        String name = number + "_" + call.param(part);
        backend.files.put(name, call.files.get(part));
        return name;
    }

    private static String url(BackendServer backend, String name) {
        return backend.baseUrl() + "/files/" + name;
    }

    /** A chat image (part "image", at most 2 MB) becomes a type 1 message holding its URL; the reply is the conversation page. */
    private static JSONObject sendImage(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        byte[] image = call.files.get("image");
        if (image == null || image.length == 0 || image.length > IMAGE_MAX_BYTES) {
            return new JSONObject().put("success", false).put("message", "an image of at most 2 MB is required");
        }
        Chat.add(backend, call, 1, url(backend, keep(backend, call, "image")));
        return new JSONObject().put("success", true).put("data", Chat.page(backend, call, user));
    }

    /** The request names no app: the caller's first app answers (its premium_flag and allow_send_file open the file button). */
    private static JSONObject chatApp(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        List<JSONObject> apps = MyApps.apps(backend, user);
        return new JSONObject().put("error", false).put("app", apps.isEmpty() ? JSONObject.NULL : apps.get(0));
    }

    private static JSONObject fileTypes(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        return new JSONObject().put("error", false).put("max_size", FILE_MAX_MB).put("supported_types", new JSONArray(FILE_TYPES));
    }

    /** A chat file (part "uploaded_file") becomes a type 2 "name~URL" message; the reply is the conversation unpaged. */
    private static JSONObject sendFile(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String fileName = call.param("uploaded_file");
        byte[] bytes = call.files.get("uploaded_file");
        if (bytes == null || fileName == null || !FILE_TYPES.contains(fileName.substring(fileName.lastIndexOf('.') + 1))) {
            return BackendServer.failure("file type not supported");
        }
        if (bytes.length > FILE_MAX_MB * 1024 * 1024) {
            return BackendServer.failure("file is larger than " + FILE_MAX_MB + " MB");
        }
        Chat.add(backend, call, 2, fileName + "~" + url(backend, keep(backend, call, "uploaded_file")));
        JSONObject message = Chat.page(backend, call, user);
        JSONObject result = (JSONObject) message.remove("result");
        return new JSONObject().put("error", false).put("message", message.put("messages", result.getJSONArray("data")));
    }

    /**
     * An ID verification comes in two posts: type 1 with the ID photo ("image"), name and id_number, then type 2 with
     * the selfie video ("video"). Refusals come with an error status, whose "message" the app shows.
     */
    private static JSONObject verifyId(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "not signed in");
        }
        String part = "2".equals(call.param("type")) ? "video" : "image";
        String idNumber = String.valueOf(call.param("id_number"));
        if (call.files.get(part) == null || BackendServer.isBlank(call.param("name")) || !idNumber.matches("\\d{16}")) {
            return new JSONObject().put("status_code", 422).put("success", false)
                    .put("message", "name, a 16-digit id_number and the " + part + " are required");
        }
        JSONObject verification = (JSONObject) backend.store.computeIfAbsent("verify.id:" + user.uid, key -> new JSONObject());
        synchronized (verification) {
            verification.put("name", call.param("name")).put("id_number", idNumber).put(part, keep(backend, call, part));
        }
        return new JSONObject().put("success", true).put("message", part + " received");
    }

    /** A driver's or partner's photo (part "image", at most 2 MB) for the member view_uid: its stored name becomes the profile's "photo". */
    private static JSONObject uploadPhoto(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        JSONObject member = Members.member(backend, String.valueOf(call.param("view_uid")));
        byte[] image = call.files.get("image");
        if (member == null || image == null || image.length == 0 || image.length > IMAGE_MAX_BYTES) {
            return new JSONObject().put("success", false).put("message", "a member and an image of at most 2 MB are required");
        }
        String name = keep(backend, call, "image");
        synchronized (member) {
            member.put("photo", name);
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("photo", name));
    }
}
