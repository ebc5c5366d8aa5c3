/* Stand-in backend: the invoice mass-import template of an owner's app (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Invoice {
    /** The columns of the import template; an imported sheet's rows need each (see AppImages). */
    static final String[] COLUMNS = {"customer", "phone", "item", "quantity", "price"};

    private Invoice() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/myinvoice/mass-import/template", call -> template(backend, call));
    }

    /** The import template of one of the caller's apps: its columns, for the app asked (app_vuid). */
    private static JSONObject template(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
        }
        for (JSONObject app : MyApps.apps(backend, user)) {
            if (app.getString("view_uid").equals(call.param("app_vuid"))) {
                return new JSONObject().put("app_vuid", call.param("app_vuid"))
                        .put("columns", new JSONArray(COLUMNS));
            }
        }
        return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
    }
}
