/*
 * Stand-in backend: an app owner's reports (see BackendServer): the reports one can have sent,
 * the members' report with their status, IMEI block, verifications and points, and the balance
 * feature: its switch, the admin's and the members' balances, their adjustments and log.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Reports {
    /** Log lines a balance report page holds. */
    static final int LOG_PAGE = 20;

    /** What makes the rows of a report of an app, for the call that asks for it. */
    interface Rows {
        List<JSONObject> of(BackendServer backend, JSONObject app, BackendServer.Call call) throws JSONException;
    }

    /** The reports an owner can have sent for an app: title, type, params_type (1: from start_date to end_date), and their rows. */
    static final Map<Integer, Object[]> KINDS = new ConcurrentHashMap<>();

    static {
        KINDS.put(1, new Object[] {"Members", 0, (Rows) (backend, app, call) -> Members.ofApp(backend, app.getString("unique_id"))});
        KINDS.put(2, new Object[] {"Drivers", 0, (Rows) (backend, app, call) -> Drivers.withStatus(backend, app, "driver_status", null)});
        KINDS.put(3, new Object[] {"Partners", 0, (Rows) (backend, app, call) -> Drivers.withStatus(backend, app, "partner_status", null)});
        KINDS.put(4, new Object[] {"Balance transactions", 1, (Rows) (backend, app, call) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject line : log(app)) {
                String day = line.getString("creation_date").substring(0, 10);
                if (day.compareTo(String.valueOf(call.param("start_date"))) >= 0 && day.compareTo(String.valueOf(call.param("end_date"))) <= 0) {
                    rows.add(line);
                }
            }
            return rows;
        }});
    }

    private Reports() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/listReport", call -> list(backend, call));
        backend.route("/api/getReport", call -> send(backend, call));
        backend.route("/api/v3/report/report_member.php", call -> apps(backend, call));
        backend.route("/api/member/report", call -> members(backend, call));
        backend.route("/api/v3/report/change_status.php", call -> memberField(backend, call, "status", "-1|10"));
        backend.route("/api/user/reset", call -> resetVerification(backend, call));
        backend.route("/api/member/update-point", call -> updatePoint(backend, call));
        backend.route("/api/member/detail-point/report", call -> pointHistory(backend, call));
        backend.route("/api/v3/myapp/view_balance.php", call -> Drivers.feature(backend, call, "balance_flag", false));
        backend.route("/api/v3/myapp/update_balance.php", call -> Drivers.feature(backend, call, "balance_flag", true));
        backend.route("/api/v3/myapp/view_balance_report.php", call -> balanceReport(backend, call, 1));
        backend.route("/api/v3/myapp/view_balance_report_transaction.php",
                call -> balanceReport(backend, call, Integer.parseInt(call.params.getOrDefault("currentPage", "0")) + 1));
        backend.route("/api/v3/balance/adjust.php", call -> adjust(backend, call));
        backend.route("/api/balance-manage/report", call -> balances(backend, call));
    }

    /** The reports sent so far: type, title, app (unique id), email, rows. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> sent(BackendServer backend) {
        return (List<JSONObject>) backend.store.computeIfAbsent("reports.sent", key -> new java.util.concurrent.CopyOnWriteArrayList<JSONObject>());
    }

    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("success", false).put("message", "not signed in");
        }
        JSONArray kinds = new JSONArray();
        for (Map.Entry<Integer, Object[]> kind : new java.util.TreeMap<>(KINDS).entrySet()) {
            kinds.put(new JSONObject().put("title", kind.getValue()[0]).put("type", kind.getKey()).put("params_type", kind.getValue()[1]));
        }
        return new JSONObject().put("success", true).put("data", kinds);
    }

    /** Makes a report of the caller's app (unique_id, type, start_date and end_date for a dated one) and sends it to the caller's email. */
    private static JSONObject send(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        Object[] kind = KINDS.get(Integer.valueOf(call.params.getOrDefault("type", "0")));
        if (app == null || kind == null) {
            return BackendServer.failure(app == null ? "no such app" : "no such report").put("success", false);
        }
        if ((Integer) kind[1] == 1 && (BackendServer.isBlank(call.param("start_date")) || BackendServer.isBlank(call.param("end_date"))
                || call.param("start_date").compareTo(call.param("end_date")) > 0)) {
            return BackendServer.failure("choose the dates of the report").put("success", false);
        }
        JSONArray rows = new JSONArray(((Rows) kind[2]).of(backend, app, call));
        String email = user.fields.get("email");
        sent(backend).add(new JSONObject().put("type", call.param("type")).put("title", kind[0])
                .put("app", app.getString("unique_id")).put("email", email).put("rows", rows));
        return new JSONObject().put("success", true).put("message",
                String.format("%s report of %s (%d rows) sent to %s", kind[0], app.getString("name"), rows.length(), email));
    }

    /** The caller's apps whose members can be reported, and whether the caller is premium. */
    private static JSONObject apps(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray apps = new JSONArray();
        int premium = 0;
        for (JSONObject app : MyApps.apps(backend, user)) {
            apps.put(new JSONObject().put("unique_id", app.get("unique_id")).put("view_uid", app.get("view_uid")).put("name", app.get("name")));
            premium = Math.max(premium, Drivers.level(app).getInt("premium_flag"));
        }
        return new JSONObject().put("error", false).put("report", new JSONObject().put("premium_flag", premium).put("apps", apps));
    }

    /** The app's members (unique_id, user_status: 0 active, 1 blocked, else all), a page at a time. */
    private static JSONObject members(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return Members.report(app, byStatus(backend, app, call.param("user_status"), false), "members", call);
    }

    /** The app's members: 0 active, 1 blocked, 3 (withBalance) with a balance, else all. */
    private static List<JSONObject> byStatus(BackendServer backend, JSONObject app, String status, boolean withBalance) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : Members.ofApp(backend, app.getString("unique_id"))) {
            boolean blocked = member.optInt("status") == -1;
            if ("0".equals(status) ? !blocked : "1".equals(status) ? blocked
                    : !withBalance || !"3".equals(status) || member.optLong("balance") > 0) {
                found.add(member);
            }
        }
        return found;
    }

    /** Sets a member's status field (status: -1 blocked, 10 active), as "status" says (token, view_uid). */
    private static JSONObject memberField(BackendServer backend, BackendServer.Call call, String field, String allowed) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("view_uid"));
        if (found == null) {
            return BackendServer.failure("no such member");
        }
        if (!String.valueOf(call.param("status")).matches(allowed)) {
            return BackendServer.failure("unknown status");
        }
        found[1].put(field, Integer.parseInt(call.param("status")));
        return new JSONObject().put("error", false);
    }

    /** Asks a member to verify the email (type 0) or phone (type 1) again. */
    private static JSONObject resetVerification(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("view_uid"));
        if (found == null || !String.valueOf(call.param("type")).matches("[01]")) {
            return new JSONObject().put("success", false).put("message", found == null ? "no such member" : "unknown type");
        }
        String what = "0".equals(call.param("type")) ? "email" : "phone";
        found[1].put("verified_" + what, 0);
        return new JSONObject().put("success", true).put("message", found[1].optString("name") + " has to verify the " + what + " again");
    }

    /** Adds points to a member of the app (user_vuid, appuid: the app's view id, point: a whole number, less than 0 takes them away), with a line in the history. */
    private static JSONObject updatePoint(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("appuid"));
        JSONObject[] found = app == null ? null : Members.ofOwnApp(backend, call, app.getString("unique_id"), call.param("user_vuid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "no such member");
        }
        if (!String.valueOf(call.param("point")).matches("-?[1-9][0-9]{0,8}")) {
            return new JSONObject().put("success", false).put("message", "the points must be a whole number");
        }
        int points = Integer.parseInt(call.param("point"));
        JSONObject member = found[1];
        synchronized (member) {
            if (member.optInt("point") + points < 0) {
                return new JSONObject().put("success", false).put("message", "the member has only " + member.optInt("point") + " points");
            }
            member.put("point", member.optInt("point") + points);
            if (member.optJSONArray("point_history") == null) {
                member.put("point_history", new JSONArray());
            }
            member.getJSONArray("point_history").put(new JSONObject().put("title", "Adjusted by the owner")
                    .put("description", (points > 0 ? "+" : "") + points + " points").put("points", points).put("creation_date", Drivers.today()));
        }
        return new JSONObject().put("success", true);
    }

    /** A member's points history (view_uid), newest first. */
    private static JSONObject pointHistory(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = Members.ofCaller(backend, call, call.param("view_uid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "no such member");
        }
        JSONArray history = found[1].optJSONArray("point_history") == null ? new JSONArray() : found[1].getJSONArray("point_history");
        JSONArray newest = new JSONArray();
        for (int i = history.length() - 1; i >= 0; i--) {
            newest.put(history.get(i));
        }
        return new JSONObject().put("success", true).put("data", newest);
    }

    /** The app's balance log (creation_date, note, amount, currency, username), oldest first. */
    static List<JSONObject> log(JSONObject app) throws JSONException {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray log = app.optJSONArray("balance_log");
        for (int i = 0; log != null && i < log.length(); i++) {
            lines.add(log.getJSONObject(i));
        }
        return lines;
    }

    /**
     * The balance report of the app (token, unique_id) or of one member (users_view_uid): the
     * admin's balance, the members' and both together, and a page of the log, newest first.
     */
    private static JSONObject balanceReport(BackendServer backend, BackendServer.Call call, int page) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        String member = call.param("users_view_uid");
        long users = 0;
        String username = null;
        for (JSONObject one : Members.ofApp(backend, app.getString("unique_id"))) {
            if (member == null || member.equals(one.getString("view_uid"))) {
                users += one.optLong("balance");
                username = one.optString("username");
            }
        }
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : log(app)) {
            if (member == null || line.optString("username").equals(username)) {
                lines.add(0, line);
            }
        }
        int pages = Math.max(1, (lines.size() + LOG_PAGE - 1) / LOG_PAGE);
        page = Math.min(page, pages);
        long admin = app.optLong("balance_admin");
        return new JSONObject().put("error", false).put("result", new JSONObject().put("app_name", app.getString("name"))
                .put("currency", "IDR").put("admin", admin).put("users", users).put("total", admin + users)
                .put("balance", new JSONArray(lines.subList((page - 1) * LOG_PAGE, Math.min(lines.size(), page * LOG_PAGE))))
                .put("currentPage", page).put("numPage", pages));
    }

    /**
     * Adds to (type 0) or takes from (type 1) the balance of the app's admin (app_view_uid) or of
     * a member (account_view_uid); adjust_balance_admin moves the value from or to the admin's
     * balance. No balance goes below 0. Logged with the note.
     */
    private static JSONObject adjust(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_view_uid"));
        if (app == null) {
            return BackendServer.failure("no such app");
        }
        JSONObject[] found = call.param("account_view_uid") == null ? null
                : Members.ofOwnApp(backend, call, app.getString("unique_id"), call.param("account_view_uid"));
        if (call.param("account_view_uid") != null && found == null) {
            return BackendServer.failure("no such member");
        }
        if (!String.valueOf(call.param("value")).matches("[1-9][0-9]{0,11}") || !String.valueOf(call.param("type")).matches("[01]")) {
            return BackendServer.failure("check the value");
        }
        long value = Long.parseLong(call.param("value")) * ("0".equals(call.param("type")) ? 1 : -1);
        synchronized (app) {
            JSONObject account = found == null ? app : found[1];
            String field = found == null ? "balance_admin" : "balance";
            boolean fromAdmin = found != null && "1".equals(call.param("adjust_balance_admin"));
            if (account.optLong(field) + value < 0 || (fromAdmin && app.optLong("balance_admin") - value < 0)) {
                return BackendServer.failure("not enough balance");
            }
            account.put(field, account.optLong(field) + value);
            if (fromAdmin) {
                app.put("balance_admin", app.optLong("balance_admin") - value);
            }
            if (app.optJSONArray("balance_log") == null) {
                app.put("balance_log", new JSONArray());
            }
            app.getJSONArray("balance_log").put(new JSONObject().put("creation_date", Drivers.today())
                    .put("note", call.params.getOrDefault("note", "")).put("amount", value).put("currency", "IDR")
                    .put("username", found == null ? "admin" : found[1].optString("username")).put("category", 0));
            return new JSONObject().put("error", false).put("balance", account.getLong(field));
        }
    }

    /** The app's members by balance (unique_id, balance_status: 0 active, 1 blocked, 2 all, 3 with a balance), a page at a time. */
    private static JSONObject balances(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        return Members.report(app, byStatus(backend, app, call.param("balance_status"), true), "members", call);
    }
}
