/* Stand-in backend: CTA button and map marker icon uploads (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Icons {
    private Icons() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/component/cta/upload", call -> ctaIcon(backend, call));
        backend.route("/api/mycomponent-maps/upload-icon", call -> mapIcon(backend, call));
    }

    /**
     * The icon of one of the caller's buttons ("cta_view_uid"): an uploaded "icon" file, or the
     * name of a recommended icon ("filename"). The button's "icon" then names it.
     */
    private static JSONObject ctaIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, String> cta = null;
        for (Map<String, String> candidate : Ctas.ctas(backend)) {
            if (candidate.get("view_uid").equals(call.param("cta_view_uid"))) {
                cta = candidate;
            }
        }
        if (user == null || cta == null || !user.uid.equals(cta.get("owner"))) {
            return new JSONObject().put("success", false).put("error_msg", "button not found");
        }
        String icon = call.files.containsKey("icon") ? store(backend, cta.get("view_uid"), call) : call.param("filename");
        if (BackendServer.isBlank(icon)) {
            return new JSONObject().put("success", false).put("error_msg", "icon is required");
        }
        cta.put("icon", icon);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("view_uid", cta.get("view_uid")).put("icon", icon));
    }

    /** The marker icon of one of the caller's map locations ("comp_maps_uid"). */
    private static JSONObject mapIcon(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String uniqueId = call.param("comp_maps_uid");
        Map<String, String> location = uniqueId == null ? null : Components.locations(backend).get(uniqueId);
        if (user == null || location == null || !user.uid.equals(location.get("owner"))) {
            return new JSONObject().put("success", false).put("message", "location not found");
        }
        if (!call.files.containsKey("icon")) {
            return new JSONObject().put("success", false).put("message", "icon is required");
        }
        location.put("icon", store(backend, uniqueId, call));
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", uniqueId).put("icon", location.get("icon")));
    }

    /** Keeps the "icon" file under the owner's id and its file name; returns that stored name. */
    private static String store(BackendServer backend, String ownerId, BackendServer.Call call) {
        String name = ownerId + "-" + call.param("icon");
        backend.files.put(name, call.files.get("icon"));
        return name;
    }
}
