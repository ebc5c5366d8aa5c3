/* Stand-in backend: app header logo and pop-up uploads, and the invoice and app mass imports (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AppImages {
    /** The header-logo file parts, one per app (partner, driver, admin); each is kept in the app's "appmeta" under its own name. */
    static final String[] HEADER_LOGOS = {"partner_app_header_logo", "driver_app_header_logo", "admin_app_header_logo"};
    /** The columns a product import row needs: the component (by name) it goes in, its title and price. */
    static final String[] PRODUCT_COLUMNS = {"component", "title", "price"};

    private AppImages() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/myapp/header-logo", call -> headerLogo(backend, call));
        backend.route("/api/myapp/uploadPopUp", call -> popup(backend, call));
        backend.route("/api/v2/owner/myapp/*/mass-import/template", call -> productTemplate(backend, call));
        // The mass-import paths hold the app's view id in their middle: they come with the app (routeApp).
    }

    /** The mass-import routes of a new app (see MyApps.addApp). */
    static void routeApp(BackendServer backend, String viewUid) {
        backend.route("/api/v2/owner/myinvoice/" + viewUid + "/mass-import/upload", call -> importInvoices(backend, call, viewUid));
        backend.route("/api/v2/owner/myapp/" + viewUid + "/mass-import/upload", call -> importProducts(backend, call, viewUid));
    }

    /** The products sheet that the upload reads: its header row, and with type 1 a row for each product of the app. */
    private static JSONObject productTemplate(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.pathSegment(5));
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of(PRODUCT_COLUMNS));
        for (Map<String, String> item : "1".equals(call.param("type")) ? Lists.ofApp(backend, backend.caller(call).uid, app) : List.<Map<String, String>>of()) {
            Map<String, String> component = Components.components(backend).get(item.get("component_unique_id"));
            rows.add(List.of(component.get("name"), item.getOrDefault("title", ""), item.getOrDefault("price", "")));
        }
        return new JSONObject().put(BackendServer.RAW_REPLY, new String(Xlsx.of(rows), StandardCharsets.ISO_8859_1));
    }

    /** A header logo of the caller's app "app_vuid": the file part names which of its apps it is for. */
    private static JSONObject headerLogo(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_vuid"));
        if (app == null) {
            return failure("no such app");
        }
        for (String part : HEADER_LOGOS) {
            if (call.files.containsKey(part)) {
                String name = backend.keepFile(app.getString("view_uid") + "_" + part, call, part);
                if (name == null) {
                    return failure("the image is empty");
                }
                if (app.optJSONObject("appmeta") == null) {
                    app.put("appmeta", new JSONObject());
                }
                app.getJSONObject("appmeta").put(part, name);
                return new JSONObject().put("success", true).put("data", new JSONObject().put(part, name));
            }
        }
        return failure("a header logo is required");
    }

    /** The pop-up image of the caller's app "unique_id", kept in its settings as "popup_image". */
    private static JSONObject popup(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return failure("no such app");
        }
        String name = backend.keepFile(app.getString("view_uid") + "_popup", call, "image");
        if (name == null) {
            return failure("an image is required");
        }
        app.getJSONObject("setting").put("popup_image", name);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("popup_image", name));
    }

    /**
     * The "excel" sheet's rows (the invoice template's columns) as new invoices of the app, one a
     * row, numbered on from its others; all or none: a row with a missing or bad value fails them all.
     */
    private static JSONObject importInvoices(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        JSONObject app = MyApps.ownAppByViewUid(backend, call, viewUid);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        List<Map<String, String>> rows = sheet(call);
        if (rows == null || rows.isEmpty()) {
            return importFailure(rows == null ? "the file is not a spreadsheet" : "the sheet has no rows", new JSONArray());
        }
        JSONArray errors = check(rows, Invoice.COLUMNS, "quantity", "price");
        if (errors.length() > 0) {
            return importFailure("some rows could not be imported", errors);
        }
        synchronized (app) {
            if (app.optJSONArray("invoices") == null) {
                app.put("invoices", new JSONArray());
            }
            JSONArray invoices = app.getJSONArray("invoices");
            String today = java.time.LocalDate.now(BackendServer.ZONE).toString();
            for (Map<String, String> row : rows) {
                long quantity = whole(row.get("quantity"));
                long price = whole(row.get("price"));
                String number = String.format("INV-%04d", invoices.length() + 1);
                for (int n = invoices.length() + 2; invoiceNumberTaken(invoices, number); n++) {
                    number = String.format("INV-%04d", n);
                }
                invoices.put(new JSONObject().put("unique_id", UUID.randomUUID().toString())
                        .put("title", row.get("item")).put("invoice_no", number)
                        .put("invoice_date", today).put("due_date", today)
                        .put("bill_name", row.get("customer")).put("bill_phone", row.get("phone"))
                        .put("order_status", 1).put("status_text", "Pending").put("total", quantity * price)
                        .put("lines", new JSONArray().put(new JSONObject().put("unique_id", UUID.randomUUID().toString())
                                .put("title", row.get("item")).put("quantity", quantity).put("price", price)
                                .put("total", quantity * price))));
            }
        }
        return new JSONObject().put("success", true).put("data", rows.size() + " invoices imported");
    }

    /** The "excel" sheet's rows as list items (products) of the app's components, named in the "component" column. */
    private static JSONObject importProducts(BackendServer backend, BackendServer.Call call, String viewUid) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownAppByViewUid(backend, call, viewUid);
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        List<Map<String, String>> rows = sheet(call);
        if (rows == null || rows.isEmpty()) {
            return importFailure(rows == null ? "the file is not a spreadsheet" : "the sheet has no rows", new JSONArray());
        }
        JSONArray errors = check(rows, PRODUCT_COLUMNS, "price");
        List<String> components = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            String component = null;
            for (Map.Entry<String, Map<String, String>> entry : Components.components(backend).entrySet()) {
                Map<String, String> candidate = entry.getValue();
                // the app's components carry its unique id, as its layout editor makes them
                if (user.uid.equals(candidate.get("owner")) && app.optString("unique_id").equals(candidate.get("app_uid"))
                        && String.valueOf(rows.get(i).get("component")).equals(candidate.get("name"))) {
                    component = entry.getKey();
                }
            }
            components.add(component);
            if (component == null && !BackendServer.isBlank(rows.get(i).get("component"))) {
                errors.put(rowError(rows.get(i), new JSONObject().put("component", new JSONArray().put("no such component").toString())));
            }
        }
        if (errors.length() > 0) {
            return importFailure("some rows could not be imported", errors);
        }
        List<Map<String, String>> lists = Lists.lists(backend);
        synchronized (lists) {
            for (int i = 0; i < rows.size(); i++) {
                Map<String, String> item = new ConcurrentHashMap<>(rows.get(i));
                item.remove("component");
                item.remove("#row");
                item.put("component_unique_id", components.get(i));
                item.put("price", String.valueOf(whole(rows.get(i).get("price"))));
                item.put("view_uid", "lst" + (lists.size() + 1));
                lists.add(item);
            }
        }
        return new JSONObject().put("success", true).put("data", rows.size() + " products imported");
    }

    /** The rows' failures, as the import's reply lists them: each a row's failing columns, a JSON array of messages each. */
    private static JSONArray check(List<Map<String, String>> rows, String[] required, String... wholeNumbers) throws JSONException {
        JSONArray errors = new JSONArray();
        for (Map<String, String> row : rows) {
            JSONObject failures = new JSONObject();
            for (String column : required) {
                if (BackendServer.isBlank(row.get(column))) {
                    failures.put(column, new JSONArray().put(column + " is required").toString());
                }
            }
            for (String column : wholeNumbers) {
                if (!failures.has(column) && whole(row.get(column)) <= 0) {
                    failures.put(column, new JSONArray().put(column + " must be a whole number above 0").toString());
                }
            }
            if (failures.length() > 0) {
                errors.put(rowError(row, failures));
            }
        }
        return errors;
    }

    private static String rowError(Map<String, String> row, JSONObject failures) throws JSONException {
        return new JSONObject().put("failures", failures).put("row", Integer.parseInt(row.get("#row"))).toString();
    }

    private static boolean invoiceNumberTaken(JSONArray invoices, String number) throws JSONException {
        for (int i = 0; i < invoices.length(); i++) {
            if (number.equals(invoices.getJSONObject(i).optString("invoice_no"))) {
                return true;
            }
        }
        return false;
    }

    /** A cell's whole number (a sheet may write 3 as "3.0"), or -1. */
    private static long whole(String value) {
        try {
            return new BigDecimal(value.trim()).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JSONObject importFailure(String message, JSONArray errors) throws JSONException {
        return new JSONObject().put("success", false).put("message", message).put("errors", errors);
    }

    /**
     * The data rows of the "excel" part's first sheet, each its cells by the header row's names
     * (and its sheet row number under "#row"); null when the part is no .xlsx file.
     */
    private static List<Map<String, String>> sheet(BackendServer.Call call) {
        byte[] bytes = call.files.get("excel");
        if (bytes == null) {
            return null;
        }
        Map<String, String> parts = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                parts.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
            return parts.containsKey("xl/worksheets/sheet1.xml") ? rows(parts) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The rows of the first sheet among an .xlsx file's parts (its XML files by path). */
    private static List<Map<String, String>> rows(Map<String, String> parts) {
        String sheet = parts.get("xl/worksheets/sheet1.xml");
        List<String> shared = new ArrayList<>();
        if (parts.containsKey("xl/sharedStrings.xml")) {
            Matcher item = Pattern.compile("<si>(.*?)</si>", Pattern.DOTALL).matcher(parts.get("xl/sharedStrings.xml"));
            while (item.find()) {
                shared.add(text(item.group(1)));
            }
        }
        List<String> header = null;
        List<Map<String, String>> rows = new ArrayList<>();
        Matcher row = Pattern.compile("<row\\b([^>]*?)(?:/>|>(.*?)</row>)", Pattern.DOTALL).matcher(sheet);
        for (int number = 1; row.find(); number++) {
            String r = attribute(row.group(1), "r");
            number = r == null ? number : Integer.parseInt(r);
            List<String> cells = new ArrayList<>();
            Matcher cell = Pattern.compile("<c\\b([^>]*?)(/>|>(.*?)</c>)", Pattern.DOTALL).matcher(row.group(2) == null ? "" : row.group(2));
            while (cell.find()) {
                String reference = attribute(cell.group(1), "r");
                for (int column = reference == null ? cells.size() : column(reference); cells.size() < column; ) {
                    cells.add("");
                }
                String type = attribute(cell.group(1), "t");
                String body = cell.group(3) == null ? "" : cell.group(3);
                Matcher v = Pattern.compile("<v>(.*?)</v>", Pattern.DOTALL).matcher(body);
                String value = v.find() ? unescape(v.group(1)) : "";
                cells.add("s".equals(type) ? shared.get(Integer.parseInt(value)) : "inlineStr".equals(type) ? text(body) : value);
            }
            if (header == null) {
                header = cells;
                continue;
            }
            if (String.join("", cells).trim().isEmpty()) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < header.size(); i++) {
                values.put(header.get(i).trim().toLowerCase(), i < cells.size() ? cells.get(i).trim() : "");
            }
            values.put("#row", String.valueOf(number));
            rows.add(values);
        }
        return rows;
    }

    /** The column index of a cell reference: A1 is 0, AB7 is 27. */
    private static int column(String reference) {
        int column = 0;
        for (char c : reference.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                column = column * 26 + (c - 'A' + 1);
            }
        }
        return column - 1;
    }

    private static String attribute(String attributes, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }

    /** The text runs (t elements) of a string item or inline string. */
    private static String text(String xml) {
        StringBuilder text = new StringBuilder();
        Matcher t = Pattern.compile("<t(?:\\s[^>]*)?>(.*?)</t>", Pattern.DOTALL).matcher(xml);
        while (t.find()) {
            text.append(unescape(t.group(1)));
        }
        return text.toString();
    }

    private static String unescape(String xml) {
        return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message);
    }
}
