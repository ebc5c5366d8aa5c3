/* Stand-in backend: an app owner's forms, their lines, and what customers submitted through them (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Forms {
    private Forms() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/myform", call -> "GET".equals(call.method) ? ofApp(backend, call, call.param("app_unique_id")) : create(backend, call));
        backend.route("/api/myform/*", call -> {
            switch (call.method) {
                case "PUT": return update(backend, call);
                case "DELETE": return delete(backend, call);
                default: return view(backend, call);
            }
        });
        backend.route("/api/myform/line", call -> saveLine(backend, call, null));
        backend.route("/api/myform/line/*", call -> "DELETE".equals(call.method) ? deleteLine(backend, call) : saveLine(backend, call, call.pathId()));
        backend.route("/api/myform/line-seq", call -> lineOrder(backend, call));
        backend.route("/api/myform/submit/report", call -> submissions(backend, call));
        backend.route("/api/myform/submit/view/*", call -> submission(backend, call, false));
        backend.route("/api/myform/submit/*", call -> submission(backend, call, "DELETE".equals(call.method)));
        backend.route("/api/myapp/form/*", call -> ofApp(backend, call, call.pathId()));
        backend.route("/api/form/*", call -> answerFile(backend, call));
    }

    /** Stores a form of the user (name, description, lines: label, hint, type, required, params). */
    public static void seedForm(BackendServer backend, String username, String formId, JSONObject form) {
        backend.store.put("form:" + formId, form);
        backend.store.put("form.owner:" + formId, backend.usersByName.get(username).uid);
    }

    /** Stores what was submitted through the form (data: label to value, creation_date). */
    public static void seedSubmission(BackendServer backend, String formId, String submissionId, JSONObject submission) throws JSONException {
        backend.store.put("form.submission:" + submissionId, submission.put("_id", submissionId).put("form_unique_id", formId));
    }

    /**
     * What a customer sends from the form's page (the link the app shares, ending in the form's
     * view id): a value for each line by its label. A required line left empty refuses it all;
     * values of no line of the form are dropped. Returns the stored submission.
     */
    public static JSONObject answer(BackendServer backend, String formViewUid, String customerName, Map<String, String> values) throws JSONException {
        for (Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (entry.getKey().startsWith("form:") && formViewUid.equals(((JSONObject) entry.getValue()).optString("view_uid"))) {
                JSONObject form = (JSONObject) entry.getValue();
                JSONObject data = new JSONObject();
                JSONArray lines = form.getJSONArray("lines");
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    String value = values.get(line.getString("label"));
                    if (line.optInt("required") == 1 && BackendServer.isBlank(value)) {
                        throw new IllegalArgumentException(line.getString("label") + " is required");
                    }
                    data.put(line.getString("label"), value);
                }
                String id = UUID.randomUUID().toString();
                JSONObject submission = new JSONObject().put("_id", id).put("form_unique_id", form.getString("unique_id"))
                        .put("user", new JSONObject().put("name", customerName)).put("data", data)
                        .put("creation_date", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
                backend.store.put("form.submission:" + id, submission);
                return submission;
            }
        }
        throw new IllegalArgumentException("no form " + formViewUid);
    }

    /** A file a customer sent with a form's answer, by the name its answer holds. */
    private static JSONObject answerFile(BackendServer backend, BackendServer.Call call) throws JSONException {
        byte[] file = backend.files.get("form-" + call.pathId());
        if (file == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such file");
        }
        return new JSONObject().put(BackendServer.RAW_REPLY, new String(file, java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** As answer, with files sent for the file lines (label to file name in values): their bytes by file name. */
    public static JSONObject answer(BackendServer backend, String formViewUid, String customerName, Map<String, String> values,
                                    Map<String, byte[]> files) throws JSONException {
        JSONObject submission = answer(backend, formViewUid, customerName, values);
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            backend.files.put("form-" + file.getKey(), file.getValue());
        }
        return submission;
    }

    /** The forms of the caller's app (its unique id), each with its number of submissions. */
    private static JSONObject ofApp(BackendServer backend, BackendServer.Call call, String appId) throws JSONException {
        if (MyApps.ownApp(backend, call, appId) == null) {
            return new JSONObject().put("success", false).put("message", "no such app").put("error_msg", "no such app");
        }
        JSONArray forms = new JSONArray();
        for (JSONObject form : forms(backend)) {
            if (appId.equals(form.optString("app_unique_id"))) {
                forms.put(new JSONObject().put("unique_id", form.get("unique_id")).put("view_uid", form.get("view_uid"))
                        .put("name", form.get("name")).put("respondent", submissionsOf(backend, form.getString("unique_id")).size()));
            }
        }
        return new JSONObject().put("success", true).put("data", forms);
    }

    /** The stored forms, in the order created. */
    private static List<JSONObject> forms(BackendServer backend) {
        List<JSONObject> forms = new ArrayList<>();
        for (Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (entry.getKey().startsWith("form:")) {
                forms.add((JSONObject) entry.getValue());
            }
        }
        forms.sort(java.util.Comparator.comparing(form -> form.optString("creation_date")));
        return forms;
    }

    /** A new form of the caller's app (app_unique_id): a name is required. */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (MyApps.ownApp(backend, call, call.param("app_unique_id")) == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        if (BackendServer.isBlank(call.param("name"))) {
            return new JSONObject().put("success", false).put("message", "name is required");
        }
        String id = UUID.randomUUID().toString();
        JSONObject form = new JSONObject().put("unique_id", id).put("view_uid", UUID.randomUUID().toString())
                .put("app_unique_id", call.param("app_unique_id")).put("lines", new JSONArray())
                .put("creation_date", String.format("%tFT%<tT.%<tN", java.time.LocalDateTime.now(BackendServer.ZONE)));
        set(form, call);
        backend.store.put("form.owner:" + id, backend.caller(call).uid);
        backend.store.put("form:" + id, form);
        return new JSONObject().put("success", true).put("data", form);
    }

    private static void set(JSONObject form, BackendServer.Call call) throws JSONException {
        form.put("name", call.param("name")).put("description", call.param("description"))
                .put("form_mode", "1".equals(call.param("form_mode")) ? 1 : 0);
    }

    /** The caller's form of the given id, or null. */
    private static JSONObject own(BackendServer backend, BackendServer.Call call, String formId) {
        BackendServer.User user = backend.caller(call);
        return user == null || formId == null || !user.uid.equals(backend.store.get("form.owner:" + formId)) ? null
                : (JSONObject) backend.store.get("form:" + formId);
    }

    private static JSONObject notYours() throws JSONException {
        return new JSONObject().put("success", false).put("message", "this form is not yours");
    }

    /** One of the caller's forms with its lines in order. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject form = own(backend, call, call.pathId());
        if (form == null) {
            return notYours();
        }
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < form.getJSONArray("lines").length(); i++) {
            lines.add(form.getJSONArray("lines").getJSONObject(i));
        }
        lines.sort(java.util.Comparator.comparingInt(line -> line.optInt("seq")));
        return new JSONObject().put("success", true).put("data", new JSONObject(form.toString()).put("lines", new JSONArray(lines)));
    }

    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject form = own(backend, call, call.pathId());
        if (form == null) {
            return notYours();
        }
        if (BackendServer.isBlank(call.param("name"))) {
            return new JSONObject().put("success", false).put("message", "name is required");
        }
        set(form, call);
        return new JSONObject().put("success", true).put("data", form);
    }

    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (own(backend, call, call.pathId()) == null) {
            return notYours();
        }
        backend.store.remove("form:" + call.pathId());
        return new JSONObject().put("success", true);
    }

    /** The caller's line of the given id and the form that holds it, or null. */
    private static JSONObject[] ownLine(BackendServer backend, BackendServer.Call call, String lineId) throws JSONException {
        for (JSONObject form : forms(backend)) {
            JSONArray lines = form.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                if (lines.getJSONObject(i).optString("unique_id").equals(lineId)) {
                    return own(backend, call, form.getString("unique_id")) == null ? null : new JSONObject[] {form, lines.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    /** A new line of the caller's form (unique_id), or new values of one of its lines (its id ends the path): label and hint are required. */
    private static JSONObject saveLine(BackendServer backend, BackendServer.Call call, String lineId) throws JSONException {
        JSONObject form = lineId == null ? own(backend, call, call.param("unique_id")) : null;
        JSONObject[] found = lineId == null ? null : ownLine(backend, call, lineId);
        if (form == null && found == null) {
            return notYours();
        }
        if (BackendServer.isBlank(call.param("label")) || BackendServer.isBlank(call.param("hint"))) {
            return new JSONObject().put("success", false).put("message", "label and hint are required");
        }
        JSONObject line = found != null ? found[1] : new JSONObject().put("unique_id", UUID.randomUUID().toString())
                .put("form_unique_id", form.getString("unique_id")).put("seq", number(call.param("seq")));
        line.put("label", call.param("label")).put("hint", call.param("hint")).put("type", number(call.param("type")))
                .put("required", number(call.param("required"))).put("unique_flag", number(call.param("unique_flag")))
                .put("params", "null".equals(call.param("params")) ? null : call.param("params"));
        if (found == null) {
            form.getJSONArray("lines").put(line);
        }
        return new JSONObject().put("success", true).put("data", line);
    }

    private static int number(String value) {
        return value != null && value.matches("-?\\d{1,9}") ? Integer.parseInt(value) : 0;
    }

    private static JSONObject deleteLine(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = ownLine(backend, call, call.pathId());
        if (found == null) {
            return notYours();
        }
        JSONArray lines = found[0].getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i) == found[1]) {
                lines.remove(i);
                break;
            }
        }
        return new JSONObject().put("success", true);
    }

    /** The new order of the caller's form's lines (form_line: unique_id and seq each). */
    private static JSONObject lineOrder(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject form = own(backend, call, call.param("form_header_unique_id"));
        if (form == null) {
            return notYours();
        }
        JSONArray order = new JSONArray(String.valueOf(call.param("form_line")));
        JSONArray lines = form.getJSONArray("lines");
        for (int i = 0; i < order.length(); i++) {
            for (int l = 0; l < lines.length(); l++) {
                if (lines.getJSONObject(l).optString("unique_id").equals(order.getJSONObject(i).optString("unique_id"))) {
                    lines.getJSONObject(l).put("seq", number(order.getJSONObject(i).optString("seq")));
                }
            }
        }
        return new JSONObject().put("success", true);
    }

    private static List<JSONObject> submissionsOf(BackendServer backend, String formId) {
        List<JSONObject> submissions = new ArrayList<>();
        for (Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (entry.getKey().startsWith("form.submission:") && formId.equals(((JSONObject) entry.getValue()).optString("form_unique_id"))) {
                submissions.add((JSONObject) entry.getValue());
            }
        }
        submissions.sort(java.util.Comparator.comparing(submission -> submission.optString("creation_date")));
        return submissions;
    }

    /** The submissions of the caller's form (unique_id), oldest first: who sent each, and when. */
    private static JSONObject submissions(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (own(backend, call, call.param("unique_id")) == null) {
            return notYours();
        }
        JSONArray list = new JSONArray();
        for (JSONObject submission : submissionsOf(backend, call.param("unique_id"))) {
            list.put(new JSONObject().put("_id", submission.get("_id")).put("user", submission.opt("user"))
                    .put("creation_date", submission.opt("creation_date")));
        }
        return new JSONObject().put("success", true).put("data", list);
    }

    /** One submission (its id ends the path) of one of the caller's forms; with delete, it is deleted. */
    private static JSONObject submission(BackendServer backend, BackendServer.Call call, boolean delete) throws JSONException {
        JSONObject submission = (JSONObject) backend.store.get("form.submission:" + call.pathId());
        if (submission == null || own(backend, call, submission.optString("form_unique_id")) == null) {
            return notYours();
        }
        if (delete) {
            backend.store.remove("form.submission:" + call.pathId());
            return new JSONObject().put("success", true);
        }
        return new JSONObject().put("success", true).put("data", submission);
    }
}
