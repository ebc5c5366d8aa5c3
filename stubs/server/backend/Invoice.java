/* Stand-in backend: an owner's invoices (the invoice plugin's card, headers, product lines, payment, notification) and their mass-import template (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class Invoice {
    /** The columns of the import template; an imported sheet's rows need each (see AppImages). */
    static final String[] COLUMNS = {"customer", "phone", "item", "quantity", "price"};
    /** The texts of the invoice states: 0 unpaid, 1 waiting for the customer's payment, 2 waiting for confirmation, 3 paid. */
    static final String[] STATUS_TEXTS = {"Unpaid", "Waiting for payment", "Waiting for confirmation", "Paid"};

    private Invoice() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/myinvoice/mass-import/template", call -> template(backend, call));
        backend.route("/api/v2/owner/myapp/*/plugin/invoice", call -> plugin(backend, call));
        backend.route("/api/v2/owner/myuser", call -> users(backend, call));
        backend.route("/api/v2/owner/myinvoice/generate-number", call -> invoiceNumber(backend, call));
        backend.route("/api/v2/owner/myinvoice/header", call -> "GET".equals(call.method) ? invoices(backend, call) : createInvoice(backend, call));
        backend.route("/api/v2/owner/myinvoice/header/*", call -> header(backend, call));
        backend.route("/api/v2/owner/myinvoice/line", call -> createLine(backend, call));
        backend.route("/api/v2/owner/myinvoice/line/*", call -> line(backend, call));
        backend.route("/api/v2/owner/myinvoice/confirm-payment", call -> confirmPayment(backend, call));
        backend.route("/api/v2/owner/myinvoice/send-notification", call -> sendNotification(backend, call));
    }

    /**
     * The invoice plugin of the app becomes active: what the backend does once the plugin's order
     * is paid (a test's call; an order from the app is left unpaid).
     */
    public static void activatePlugin(BackendServer backend, JSONObject app) throws JSONException {
        if (app.optJSONObject("plugins") == null) {
            app.put("plugins", new JSONObject());
        }
        app.getJSONObject("plugins").put("invoice", new JSONObject().put("plugin_flag", 1).put("active_flag", 1));
    }

    /** The invoice plugin of the caller's app (its view uid in the path): ordered and active flags, both 0 until activated. */
    private static JSONObject plugin(BackendServer backend, BackendServer.Call call) throws JSONException {
        String[] segments = call.path.split("/");
        JSONObject app = MyApps.ownAppByViewUid(backend, call, segments[segments.length - 3]);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        JSONObject plugins = app.optJSONObject("plugins");
        JSONObject invoice = plugins == null ? null : plugins.optJSONObject("invoice");
        return new JSONObject().put("success", true).put("data", invoice != null ? invoice
                : new JSONObject().put("plugin_flag", 0).put("active_flag", 0));
    }

    /** The registered users of the caller's app (app_vuid) that an invoice may be billed to: none until users join it. */
    private static JSONObject users(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        return new JSONObject().put("success", true).put("data", app.optJSONArray("users") == null ? new JSONArray() : app.getJSONArray("users"));
    }

    /** The import template of one of the caller's apps (app_vuid): a workbook of its one header row, the columns. */
    private static JSONObject template(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
        }
        for (JSONObject app : MyApps.apps(backend, user)) {
            if (app.getString("view_uid").equals(call.param("app_vuid"))) {
                return new JSONObject().put(BackendServer.RAW_REPLY, new String(Xlsx.of(java.util.List.of(java.util.List.of(COLUMNS))), java.nio.charset.StandardCharsets.ISO_8859_1));
            }
        }
        return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
    }

    /** The next free invoice number of the app (app_vuid): INV-0001, INV-0002 ... */
    private static JSONObject invoiceNumber(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        JSONArray invoices = app.optJSONArray("invoices");
        return new JSONObject().put("success", true)
                .put("data", String.format("INV-%04d", (invoices == null ? 0 : invoices.length()) + 1));
    }

    /**
     * The invoices of the app (app_vuid) that match the list's filters, with their counts: search
     * in the title, number or customer, the status and payment type as given, the invoice date
     * from start_date to end_date.
     */
    private static JSONObject invoices(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        JSONArray all = app.optJSONArray("invoices") == null ? new JSONArray() : app.getJSONArray("invoices");
        JSONArray shown = new JSONArray();
        int pending = 0;
        int paid = 0;
        String search = call.param("search") == null ? "" : call.param("search").toLowerCase();
        for (int i = 0; i < all.length(); i++) {
            JSONObject invoice = all.getJSONObject(i);
            String text = (invoice.optString("title") + " " + invoice.optString("invoice_no") + " " + invoice.optString("bill_name")).toLowerCase();
            String date = invoice.optString("invoice_date");
            if (text.contains(search) && matches(call.param("order_status"), String.valueOf(invoice.optInt("order_status")))
                    && matches(call.param("payment_type"), String.valueOf(invoice.optInt("payment_type")))
                    && (BackendServer.isBlank(call.param("start_date")) || date.compareTo(call.param("start_date")) >= 0)
                    && (BackendServer.isBlank(call.param("end_date")) || date.compareTo(call.param("end_date")) <= 0)) {
                shown.put(invoice.put("status_text", STATUS_TEXTS[invoice.optInt("order_status")]));
                // 1 and 2 are in process, 3 is done (as the list colours them).
                pending += invoice.optInt("order_status") == 1 || invoice.optInt("order_status") == 2 ? 1 : 0;
                paid += invoice.optInt("order_status") == 3 ? 1 : 0;
            }
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("cnt_invoice", shown.length())
                .put("cnt_pending", pending).put("cnt_success", paid).put("invoices", shown));
    }

    private static boolean matches(String filter, String value) {
        return BackendServer.isBlank(filter) || filter.equals(value);
    }

    /** A failure when a header form lacks a required field or reuses a number of the app's other invoices, else null. */
    private static JSONObject checkHeader(BackendServer.Call call, JSONArray invoices, JSONObject self) throws JSONException {
        for (String required : new String[] {"title", "invoice_no", "invoice_date", "due_date"}) {
            if (BackendServer.isBlank(call.param(required))) {
                return new JSONObject().put("success", false).put("message", required + " is required");
            }
        }
        for (int i = 0; i < invoices.length(); i++) {
            if (invoices.getJSONObject(i) != self && call.param("invoice_no").equals(invoices.getJSONObject(i).getString("invoice_no"))) {
                return new JSONObject().put("success", false).put("message", "invoice number already used");
            }
        }
        return null;
    }

    /** A new invoice of the app (view_uid): title, number and dates required, the number unique in the app; it starts unpaid, without lines. */
    private static JSONObject createInvoice(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("view_uid"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "no such app");
        }
        if (!app.has("invoices")) {
            app.put("invoices", new JSONArray());
        }
        JSONArray invoices = app.getJSONArray("invoices");
        JSONObject failure = checkHeader(call, invoices, null);
        if (failure != null) {
            return failure;
        }
        JSONObject invoice = new JSONObject(call.params).put("unique_id", UUID.randomUUID().toString())
                .put("order_status", 0).put("payment_type", 0).put("total", 0).put("lines", new JSONArray());
        for (String key : new String[] {"bill_name", "bill_email", "customer_username"}) {
            invoice.put(key, BackendServer.isBlank(call.param(key)) ? JSONObject.NULL : call.param(key));
        }
        invoices.put(invoice);
        return new JSONObject().put("success", true).put("data", invoice);
    }

    /** The caller's app holding the invoice of this unique id, and the invoice, or null. */
    private static JSONObject[] own(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || uniqueId == null) {
            return null;
        }
        for (JSONObject app : MyApps.apps(backend, user)) {
            JSONArray invoices = app.optJSONArray("invoices");
            for (int i = 0; invoices != null && i < invoices.length(); i++) {
                if (uniqueId.equals(invoices.getJSONObject(i).getString("unique_id"))) {
                    return new JSONObject[] {app, invoices.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    /** GET: the invoice with its lines and the app that bills it; PUT: the header form over the stored one (while unpaid); DELETE: removes it. */
    private static JSONObject header(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = own(backend, call, call.pathId());
        if (found == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "invoice not found");
        }
        JSONObject app = found[0];
        JSONObject invoice = found[1];
        JSONArray invoices = app.getJSONArray("invoices");
        if ("DELETE".equals(call.method)) {
            for (int i = 0; i < invoices.length(); i++) {
                if (invoices.getJSONObject(i) == invoice) {
                    invoices.remove(i);
                }
            }
            return new JSONObject().put("success", true);
        }
        if ("PUT".equals(call.method)) {
            if (invoice.optInt("order_status") != 0) {
                return new JSONObject().put("success", false).put("message", "the invoice can no longer be changed");
            }
            JSONObject failure = checkHeader(call, invoices, invoice);
            if (failure != null) {
                return failure;
            }
            for (String key : new String[] {"title", "invoice_no", "invoice_date", "due_date", "bill_name", "bill_email", "customer_username"}) {
                invoice.put(key, BackendServer.isBlank(call.param(key)) ? JSONObject.NULL : call.param(key));
            }
            return new JSONObject().put("success", true).put("data", invoice);
        }
        BackendServer.User user = backend.caller(call);
        return new JSONObject().put("success", true).put("data", new JSONObject(invoice.toString())
                .put("status_text", STATUS_TEXTS[invoice.optInt("order_status")])
                .put("app_name", app.getString("name")).put("app_email", user.fields.getOrDefault("email", "")));
    }

    /** Puts the sum of the invoice's lines as its total. */
    private static void total(JSONObject invoice) throws JSONException {
        long total = 0;
        JSONArray lines = invoice.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            total += lines.getJSONObject(i).getLong("total");
        }
        invoice.put("total", total);
    }

    /** A failure when a line form lacks its title or has no whole price and quantity, else null. */
    private static JSONObject checkLine(BackendServer.Call call) throws JSONException {
        if (BackendServer.isBlank(call.param("title")) || call.param("price") == null || !call.param("price").matches("[0-9]{1,12}")
                || call.param("quantity") == null || !call.param("quantity").matches("[0-9]{1,9}")) {
            return new JSONObject().put("success", false).put("message", "title, price and quantity are required");
        }
        return null;
    }

    /** Puts the form's title, price and quantity on a line, with its total. */
    private static JSONObject fill(JSONObject line, BackendServer.Call call) throws JSONException {
        long price = Long.parseLong(call.param("price"));
        long quantity = Long.parseLong(call.param("quantity"));
        return line.put("title", call.param("title")).put("price", price).put("quantity", quantity).put("total", price * quantity);
    }

    /** A new product line of an unpaid invoice (header_uid); the invoice's total follows. */
    private static JSONObject createLine(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = own(backend, call, call.param("header_uid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "invoice not found");
        }
        JSONObject failure = checkLine(call);
        if (failure != null) {
            return failure;
        }
        if (found[1].optInt("order_status") != 0) {
            return new JSONObject().put("success", false).put("message", "the invoice can no longer be changed");
        }
        JSONObject line = fill(new JSONObject().put("unique_id", UUID.randomUUID().toString()), call);
        found[1].getJSONArray("lines").put(line);
        total(found[1]);
        return new JSONObject().put("success", true).put("data", line);
    }

    /** GET: one line of the caller's invoices; PUT: the form over it; DELETE: removes it. The invoice's total follows. */
    private static JSONObject line(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject app : user == null ? new java.util.ArrayList<JSONObject>() : MyApps.apps(backend, user)) {
            JSONArray invoices = app.optJSONArray("invoices");
            for (int i = 0; invoices != null && i < invoices.length(); i++) {
                JSONObject invoice = invoices.getJSONObject(i);
                JSONArray lines = invoice.optJSONArray("lines");
                for (int j = 0; lines != null && j < lines.length(); j++) {
                    JSONObject line = lines.getJSONObject(j);
                    if (!line.getString("unique_id").equals(call.pathId())) {
                        continue;
                    }
                    if ("GET".equals(call.method)) {
                        return new JSONObject().put("success", true).put("data", line);
                    }
                    if (invoice.optInt("order_status") != 0) {
                        return new JSONObject().put("success", false).put("message", "the invoice can no longer be changed");
                    }
                    if ("DELETE".equals(call.method)) {
                        lines.remove(j);
                    } else {
                        JSONObject failure = checkLine(call);
                        if (failure != null) {
                            return failure;
                        }
                        fill(line, call);
                    }
                    total(invoice);
                    return new JSONObject().put("success", true).put("data", line);
                }
            }
        }
        return new JSONObject().put("status_code", 404).put("success", false).put("message", "line not found");
    }

    /** The owner marks an invoice (header_uid) paid: by transfer (1), cash (2) or balance (3), as the list shows them; only an unpaid or confirmable one. */
    private static JSONObject confirmPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = own(backend, call, call.param("header_uid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "invoice not found");
        }
        JSONObject invoice = found[1];
        String type = String.valueOf(call.param("payment_type"));
        if (!type.matches("[123]")) {
            return new JSONObject().put("success", false).put("message", "choose how the invoice was paid");
        }
        if (invoice.optInt("order_status") != 0 && invoice.optInt("order_status") != 2) {
            return new JSONObject().put("success", false).put("message", "the invoice is not waiting for a confirmation");
        }
        invoice.put("order_status", 3).put("payment_type", Integer.parseInt(type))
                .put("paid_date", BackendServer.now("yyyy-MM-dd HH:mm:ss"));
        return new JSONObject().put("success", true).put("data", invoice);
    }

    /** Sends the invoice (header_uid) to its bill e-mail: each sending is kept on the invoice under "notifications". */
    private static JSONObject sendNotification(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject[] found = own(backend, call, call.param("header_uid"));
        if (found == null) {
            return new JSONObject().put("success", false).put("message", "invoice not found");
        }
        JSONObject invoice = found[1];
        if (BackendServer.isBlank(invoice.optString("bill_email", null))) {
            return new JSONObject().put("success", false).put("message", "the invoice has no e-mail to send to");
        }
        if (!invoice.has("notifications")) {
            invoice.put("notifications", new JSONArray());
        }
        invoice.getJSONArray("notifications").put(invoice.getString("bill_email"));
        return new JSONObject().put("success", true)
                .put("data", "Invoice " + invoice.getString("invoice_no") + " sent to " + invoice.getString("bill_email"));
    }
}
