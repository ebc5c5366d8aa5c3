/* Stand-in backend: an app's partners as their owner sees them: the partner switch, the partners' report and their status (see BackendServer). */
package backend;

public final class Partners {
    private Partners() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/myapp/view_partner.php", call -> Drivers.feature(backend, call, "partner_flag", false));
        backend.route("/api/v3/myapp/update_partner.php", call -> Drivers.feature(backend, call, "partner_flag", true));
        backend.route("/api/partner/report", call -> {
            org.json.JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
            if (app == null) {
                return new org.json.JSONObject().put("success", false).put("message", "no such app");
            }
            return Members.report(app, Drivers.withStatus(backend, app, "partner_status", call.param("partner_status")), "partners", call);
        });
        backend.route("/api/v3/report/partner_change_status.php", call -> Drivers.changeStatus(backend, call, "partner"));
    }
}
