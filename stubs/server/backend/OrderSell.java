/*
 * Stand-in backend: the seller's side of an order (see Orders and BackendServer): accept, reject,
 * confirm a transfer, send with a waybill or as done, ask the courier for a pickup, the buyer's
 * receipt, a complaint, the shipping label and receipt, and the order's driver.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Maps the seller's order endpoints to handlers that read and change order JSON objects. Most
 * changes run through step, which finds the caller's own order, applies a Step that returns null
 * or a failure message, then calls Orders.notice and returns the order reply; a failure that
 * starts with "waybill" also gets error_code 23. The steps move order_status from 0 to 1
 * (transfer) or 2, from 1 to 2 on confirmed payment, from 2 to 3 when sent, and from 0 or 1 to -1
 * on rejection. The v2 paths carry the order id as their second-last segment, which pathCall
 * copies into "unique_id".
 */
final class OrderSell {
    private OrderSell() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/ordersell/view_detail.php", call -> Orders.viewOrder(backend, call, true));
        backend.route("/api/v3/ordersell/view_track.php", call -> Orders.viewOrder(backend, call, true));
        backend.route("/api/v3/ordersell/view_detail_payment.php", call -> Orders.viewOrder(backend, call, true));
        backend.route("/api/v3/ordersell/accept_order.php", call -> step(backend, call, OrderSell::accept));
        backend.route("/api/v3/ordersell/reject.php", call -> step(backend, call, OrderSell::reject));
        backend.route("/api/v3/ordersell/done.php", call -> step(backend, call, OrderSell::done));
        backend.route("/api/v3/ordersell/submit_waybill.php", call -> step(backend, call, OrderSell::waybill));
        backend.route("/api/v3/ordersell/request_pickup.php", call -> step(backend, call, OrderSell::pickup));
        backend.route("/api/v3/ordersell/receive.php", call -> step(backend, call, (order, c) -> Orders.received(order)));
        backend.route("/api/v2/owner/order-sell/*/confirm-payment", call -> step(backend, pathCall(call), OrderSell::confirmPayment));
        backend.route("/api/v2/owner/order-sell/*/cancel-pickup", call -> step(backend, pathCall(call), OrderSell::cancelPickup));
        backend.route("/api/v3/ordersell/give_complain.php", call -> Orders.complain(backend, call, true));
        backend.route("/api/v3/ordersell/upload_complain_image.php", call -> Orders.complainImage(backend, call, true));
        backend.route("/api/v3/ordersell/view_print_receipt.php", call -> receipt(backend, call));
        backend.route("/api/v3/ordersell/print_shipping_label.php", call -> label(backend, call));
        backend.route("/api/v3/ordersell/view_form.php", call -> form(backend, call, "form_content_id"));
        backend.route("/api/v3/ordersell/view_form_done.php", call -> form(backend, call, "form_driver_done_content_id"));
        backend.route("/api/myuser/sales", call -> sales(backend, call));
        backend.route("/api/myuser/sales-success-transaction", call -> received(backend, call));
        backend.route("/api/v2/owner/myuser/activity/gmv", call -> gmv(backend, call));
        backend.route("/api/myuser/complain", call -> complaints(backend, call));
        backend.route("/api/v3/ordersell/get_driver.php", call -> drivers(backend, call));
        backend.route("/api/v3/ordersell/send_notification_driver.php", call -> notifyDriver(backend, call));
        backend.route("/api/v3/ordersell/cancel_driver.php", call -> step(backend, call, OrderSell::cancelDriver));
        backend.route("/api/v3/ordersell/done_driver.php", call -> step(backend, call, OrderSell::doneDriver));
    }

    /** A change of the seller's order: null when made, or why it can't be. */
    interface Step {
        String apply(JSONObject order, BackendServer.Call call) throws JSONException;
    }

    /** Applies a step to the caller's order ("unique_id"); on success both sides are told and the order comes back. */
    private static JSONObject step(BackendServer backend, BackendServer.Call call, Step step) throws JSONException {
        JSONObject order = Orders.own(backend, call, true);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        String failure = step.apply(order, call);
        if (failure != null) {
            JSONObject reply = BackendServer.failure(failure);
            return failure.startsWith("waybill") ? reply.put("error_code", 23) : reply;
        }
        Orders.notice(backend, order);
        return Orders.orderReply(order, true);
    }

    /** The REST calls name the order in their path (/order-sell/<id>/...): the same call with it as "unique_id". */
    private static BackendServer.Call pathCall(BackendServer.Call call) {
        String[] segments = call.path.split("/");
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>(call.params);
        params.put("unique_id", segments[segments.length - 2]);
        return new BackendServer.Call(call.method, call.path, params, call.files, call.authorization);
    }

    /** The caller's orders of its app (app_unique_id), newest first. */
    private static List<JSONObject> sold(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        List<JSONObject> sold = new java.util.ArrayList<>();
        for (JSONObject order : Orders.orders(backend).values()) {
            if (user != null && user.uid.equals(order.optString("seller")) && order.optString("app_unique_id").equals(call.param("app_unique_id"))) {
                sold.add(order);
            }
        }
        sold.sort((a, b) -> Integer.compare(Integer.parseInt(b.optString("unique_id").substring(3)), Integer.parseInt(a.optString("unique_id").substring(3))));
        return sold;
    }

    /**
     * The Sales list of the Activity tab: the app's orders whose number or customer holds the
     * search, of the category and status asked for (all when empty), ten a page.
     */
    private static JSONObject sales(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        String search = BackendServer.isBlank(call.param("search")) || "null".equals(call.param("search")) ? "" : call.param("search").toLowerCase();
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject order : sold(backend, call)) {
            if ((order.getString("order_no") + " " + order.optString("customer_name")).toLowerCase().contains(search)
                    && matches(call.param("category"), order.getInt("category")) && matches(call.param("order_status"), order.getInt("order_status"))) {
                found.add(order);
            }
        }
        int page = Math.max(1, parseOr(call.param("page"), 1));
        return new JSONObject().put("success", true).put("data", BackendServer.page(found, page, 10).put("per_page", 10));
    }

    private static boolean matches(String filter, int value) {
        return BackendServer.isBlank(filter) || "null".equals(filter) || String.valueOf(value).equals(filter);
    }

    private static int parseOr(String number, int otherwise) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The buyers' complaints about the app's orders (app_unique_id), newest first, ten a page, each naming its order. */
    private static JSONObject complaints(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        List<JSONObject> found = new java.util.ArrayList<>();
        for (JSONObject order : sold(backend, call)) {
            JSONArray complaints = order.optJSONArray("complaints");
            for (int i = 0; complaints != null && i < complaints.length(); i++) {
                JSONObject complaint = complaints.getJSONObject(i);
                if ("buyer".equals(complaint.getString("by"))) {
                    found.add(new JSONObject().put("title", order.get("supplier_name")).put("photo", order.optString("supplier_icon"))
                            .put("order_unique_id", order.get("unique_id")).put("comment", complaint.get("note"))
                            .put("name", order.get("customer_name")).put("creation_date", complaint.get("creation_date")));
                }
            }
        }
        int page = Math.max(1, parseOr(call.param("page"), 1));
        return new JSONObject().put("success", true).put("data", BackendServer.page(found, page, 10));
    }

    /** The app's received orders (status 4): their count, and their count by category. */
    private static JSONObject received(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        java.util.Map<Integer, Integer> byCategory = new java.util.TreeMap<>();
        int all = 0;
        for (JSONObject order : sold(backend, call)) {
            if (order.getInt("order_status") == 4) {
                byCategory.merge(order.getInt("category"), 1, Integer::sum);
                all++;
            }
        }
        JSONArray categories = new JSONArray();
        for (java.util.Map.Entry<Integer, Integer> category : byCategory.entrySet()) {
            categories.put(new JSONObject().put("category", category.getKey()).put("cnt", category.getValue()).put("icon_flag", 1));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("cnt_all", all).put("cnt_category", categories));
    }

    /** The monthly sales threshold (Rp) past which the fee of a category's sales is taken from the balance. */
    static final int GMV_THRESHOLD = 10000000;

    /**
     * The revenue of the category (category) of the caller's app (app_view_uid): the total of its
     * done orders, that total as a percentage of the threshold (gmv), the fee and the balance.
     */
    private static JSONObject gmv(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject app = MyApps.ownAppByViewUid(backend, call, call.param("app_view_uid"));
        if (app == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "no such app");
        }
        long total = 0;
        for (JSONObject order : Orders.orders(backend).values()) {
            if (user.uid.equals(order.optString("seller")) && app.getString("unique_id").equals(order.optString("app_unique_id"))
                    && order.getInt("order_status") == 4 && String.valueOf(order.getInt("category")).equals(call.param("category"))) {
                total += order.getLong("total_price");
            }
        }
        JSONObject data = new JSONObject().put("total", total).put("threshold", GMV_THRESHOLD).put("fee", "1")
                .put("gmv", Math.min(100, total * 100 / GMV_THRESHOLD)).put("balance", Wallet.primaryBalance(backend, user)).put("blog", "");
        return new JSONObject().put("success", true).put("data", data);
    }

    /** A new order is taken: one paid by transfer waits for the money (1), any other is ready to send (2). */
    private static String accept(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 0) {
            return "order already accepted";
        }
        order.put("order_status", order.getInt("payment_type") == 1 ? 1 : 2);
        return null;
    }

    /** The seller turns down a new order, saying why. */
    private static String reject(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 0 && order.getInt("order_status") != 1) {
            return "this order can no longer be rejected";
        }
        if (BackendServer.isBlank(call.param("note"))) {
            return "write why the order is rejected";
        }
        order.put("order_status", -1).put("reject_note", call.param("note"));
        return null;
    }

    /** The transfer has arrived: the order is paid (2). */
    private static String confirmPayment(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 1 || order.getInt("payment_type") != 1) {
            return "this order does not wait for a transfer";
        }
        order.put("order_status", 2);
        return null;
    }

    /** An order sent without a courier's waybill is marked sent (3). */
    private static String done(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 2) {
            return "this order is not ready to send";
        }
        order.put("order_status", 3);
        Orders.track(order, "Sent by " + order.getString("supplier_name"));
        return null;
    }

    /** An order sent by courier: its waybill number ("note", 8 to 20 letters and digits) goes on the order and its track. */
    private static String waybill(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 2 || order.optInt("use_expedition") != 1) {
            return "this order is not ready to send by courier";
        }
        String waybill = String.valueOf(call.param("note")).trim();
        if (!waybill.matches("[A-Za-z0-9]{8,20}")) {
            return "waybill number is not valid";
        }
        order.put("order_status", 3).put("waybill", waybill).put("pickup_flag", 0);
        Orders.track(order, "Handed to " + order.getString("expedition").toUpperCase() + " " + order.optString("service") + ", waybill " + waybill);
        return null;
    }

    /** The courier is asked to fetch the parcel at the place and on the date given. */
    private static String pickup(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.getInt("order_status") != 2 || order.optInt("use_expedition") != 1) {
            return "this order is not ready to send by courier";
        }
        if (order.optInt("pickup_flag") == 1) {
            return "a pickup is already asked for";
        }
        for (String required : new String[] {"pickup_date", "pickup_lat", "pickup_lng", "pickup_address"}) {
            if (BackendServer.isBlank(call.param(required))) {
                return required.replace('_', ' ') + " is required";
            }
        }
        order.put("pickup_flag", 1).put("pickup_date", call.param("pickup_date")).put("pickup_address", call.param("pickup_address"))
                .put("pickup_lat", Double.parseDouble(call.param("pickup_lat"))).put("pickup_lng", Double.parseDouble(call.param("pickup_lng")))
                .put("pickup_note", call.param("note"));
        Orders.track(order, "Pickup by " + order.getString("expedition").toUpperCase() + " at " + call.param("pickup_address")
                + " on " + call.param("pickup_date"));
        return null;
    }

    private static String cancelPickup(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.optInt("pickup_flag") != 1) {
            return "no pickup is asked for";
        }
        order.put("pickup_flag", 0);
        Orders.track(order, "Pickup cancelled");
        return null;
    }

    /** The receipt the seller prints: the shop, the order, its lines and prices. */
    private static JSONObject receipt(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = Orders.own(backend, call, true);
        if (order == null) {
            return new JSONObject().put("success", false).put("message", "order not found");
        }
        JSONArray products = new JSONArray();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            products.put(new JSONObject().put("title", line.get("title")).put("quantity", line.get("quantity"))
                    .put("price", String.valueOf(line.get("price"))).put("total_line", String.valueOf(line.getLong("price") * line.getInt("quantity"))));
        }
        JSONArray prices = new JSONArray();
        JSONArray summary = Orders.orderReply(order, true).getJSONObject("order").getJSONArray("prices");
        for (int i = 0; i < summary.length(); i++) {
            prices.put(new JSONObject().put("label", summary.getJSONObject(i).get("label")).put("price", String.valueOf(summary.getJSONObject(i).get("price"))));
        }
        JSONObject data = new JSONObject()
                .put("header", new JSONObject().put("order_id", order.get("order_no")).put("date", order.get("creation_date"))
                        .put("customer", order.optString("full_name", order.optString("customer_name"))))
                .put("products", products).put("prices", prices).put("print_flag", 1).put("payment", order.getInt("payment_type"))
                .put("name_app", order.get("supplier_name")).put("note", order.optString("note"));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** The shipping label of an order sent by courier ("orderid"), as a one-page PDF: sender, receiver, courier and waybill. */
    private static JSONObject label(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("orderid")));
        if (user == null || order == null || !user.uid.equals(order.optString("seller"))) {
            return new JSONObject().put("status_code", 404).put("error", true).put("error_msg", "order not found");
        }
        String[] text = {
                "From: " + order.getString("supplier_name"),
                "To: " + order.optString("full_name") + ", " + order.optString("phone_number"),
                order.optString("address") + ", " + order.optString("district_name") + ", " + order.optString("city_name") + ", " + order.optString("province_name"),
                "Courier: " + order.optString("expedition").toUpperCase() + " " + order.optString("service"),
                "Waybill: " + order.optString("waybill", "-") + "   Order: " + order.getString("order_no")};
        return new JSONObject().put(BackendServer.RAW_REPLY, pdf(text));
    }

    /** A minimal PDF page with the lines of text. */
    private static String pdf(String[] lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 40 800 Td 16 TL");
        for (String line : lines) {
            content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    /** The answers of the form an order was placed (or its driver finished) with; none for an order without one. */
    private static JSONObject form(BackendServer backend, BackendServer.Call call, String key) throws JSONException {
        JSONObject order = Orders.own(backend, call, true);
        if (order == null || !order.has(key)) {
            return new JSONObject().put("success", false).put("message", order == null ? "order not found" : "this order has no form");
        }
        return new JSONObject().put("success", true).put("data", order.getJSONObject(key.replace("_content_id", "")));
    }

    /** The app's accepted drivers (status 2) that the seller may send an order to. */
    @SuppressWarnings("unchecked")
    private static JSONObject drivers(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = Orders.own(backend, call, true);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        JSONArray drivers = new JSONArray();
        for (JSONObject driver : ((List<JSONObject>) backend.store.getOrDefault("driver.list:" + order.getString("app_unique_id"), List.of()))
                .toArray(new JSONObject[0])) {
            if (driver.optInt("driver_status") == 2) {
                drivers.put(driver);
            }
        }
        return new JSONObject().put("error", false).put("driver", drivers);
    }

    /** Offers the order (order_unique_id) to one of the app's accepted drivers (view_uid). */
    @SuppressWarnings("unchecked")
    private static JSONObject notifyDriver(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("order_unique_id")));
        if (user == null || order == null || !user.uid.equals(order.optString("seller"))) {
            return BackendServer.failure("order not found");
        }
        for (JSONObject driver : ((List<JSONObject>) backend.store.getOrDefault("driver.list:" + order.getString("app_unique_id"), List.of()))
                .toArray(new JSONObject[0])) {
            if (driver.getString("view_uid").equals(call.param("view_uid")) && driver.optInt("driver_status") == 2) {
                order.put("driver_flag", 1).put("driver_offered", driver.getString("view_uid"));
                return new JSONObject().put("error", false);
            }
        }
        return BackendServer.failure("driver not found");
    }

    private static String cancelDriver(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.isNull("driver_assigned") && !order.has("driver_offered")) {
            return "no driver for this order";
        }
        order.remove("driver_assigned");
        order.remove("driver_offered");
        order.put("driver_done", 0);
        return null;
    }

    private static String doneDriver(JSONObject order, BackendServer.Call call) throws JSONException {
        if (order.isNull("driver_assigned")) {
            return "no driver for this order";
        }
        order.put("driver_done", 1);
        return null;
    }
}
