/* Stand-in backend: an app owner's forms and what was submitted through them (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

public final class Forms {
    private Forms() {
    }

    static void register(BackendServer backend) {
        // The routes of each form and submission come with them (seedForm, seedSubmission), as their ids are part of the path.
    }

    /** Stores a form of the user (name, description, lines: label, hint, type, required, params). */
    public static void seedForm(BackendServer backend, String username, String formId, JSONObject form) {
        backend.store.put("form:" + formId, form);
        backend.store.put("form.owner:" + formId, backend.usersByName.get(username).uid);
        backend.route("/api/myform/" + formId, call -> owned(backend, call, formId, "form:" + formId));
    }

    /** Stores what was submitted through the form (data: label to value, creation_date). */
    public static void seedSubmission(BackendServer backend, String formId, String submissionId, JSONObject submission) throws JSONException {
        backend.store.put("form.submission:" + submissionId, submission.put("_id", submissionId));
        backend.route("/api/myform/submit/view/" + submissionId,
                call -> owned(backend, call, formId, "form.submission:" + submissionId));
    }

    /** What is stored under the key, for the owner of the form only. */
    private static JSONObject owned(BackendServer backend, BackendServer.Call call, String formId, String key) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || !user.uid.equals(backend.store.get("form.owner:" + formId))) {
            return new JSONObject().put("success", false).put("message", "this form is not yours");
        }
        return new JSONObject().put("success", true).put("data", backend.store.get(key));
    }
}
