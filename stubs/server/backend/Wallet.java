/*
 * Stand-in backend: the wallet (balance, history, top-up orders) and the owner payments of those
 * orders (payment detail, choosing the bank transfer, the user's "I have paid" confirmation). An
 * order stays unpaid until settle() is called: no endpoint marks a payment as received.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Wallet {
    /** Order states: created, the user said it is transferred, the transfer was received. */
    public static final String UNPAID = "unpaid";
    public static final String AWAITING_VERIFICATION = "awaiting_verification";
    public static final String PAID = "paid";

    private static final String PAYMENT_PATH = "/api/v2/owner/payment/";

    private Wallet() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/wallet/topup", call -> topup(backend, call));
        backend.route("/api/wallet/balance", call -> balance(backend, call));
        backend.route("/api/wallet/history", call -> history(backend, call));
        backend.route(PAYMENT_PATH + "create", call -> createPayment(backend, call));
        backend.route("/api/v3/membership/confirm_payment.php", call -> confirmPayment(backend, call));
        backend.route("/api/wallet/confirmation", call -> confirmTopup(backend, call));
    }

    /** The stored orders by unique id: uid, total, status, and once a payment is chosen payment_code, type, code. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> orders(BackendServer backend) {
        return (Map<String, Map<String, Object>>) backend.store.computeIfAbsent("wallet.orders", key -> new ConcurrentHashMap<>());
    }

    /** What a payment provider would report: the transfer of this order was received. */
    public static void settle(BackendServer backend, String uniqueId) {
        orders(backend).get(uniqueId).put("status", PAID);
    }

    private static JSONObject topup(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        int total;
        try {
            total = Integer.parseInt(String.valueOf(call.param("total")).trim());
        } catch (NumberFormatException e) {
            total = 0;
        }
        if (total <= 0) {
            return new JSONObject().put("success", false).put("message", "The total must be a positive amount.");
        }
        Map<String, Map<String, Object>> orders = orders(backend);
        String uniqueId;
        synchronized (backend) {
            uniqueId = "TU" + user.uid + "-" + (orders.size() + 1);
            Map<String, Object> order = new ConcurrentHashMap<>();
            order.put("uid", user.uid);
            order.put("total", total);
            order.put("status", UNPAID);
            orders.put(uniqueId, order);
            backend.route(PAYMENT_PATH + uniqueId, detail -> payment(backend, detail, uniqueId));
            backend.route("/api/wallet/detail/" + uniqueId, detail -> topupDetail(backend, detail, uniqueId));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", uniqueId).put("total", total));
    }

    /** Only paid top-ups count. */
    private static JSONObject balance(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        int balance = 0;
        for (Map<String, Object> order : paidOrders(backend, user)) {
            balance += (Integer) order.get("total");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("balance", String.valueOf(balance)));
    }

    private static JSONObject history(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        JSONArray rows = new JSONArray();
        for (Map<String, Object> order : paidOrders(backend, user)) {
            rows.put(new JSONObject().put("transaction_date", "2026-01-01").put("category", "topup")
                    .put("label", "Top up").put("amount", order.get("total")));
        }
        JSONObject page = new JSONObject().put("data", rows).put("current_page", 1).put("last_page", 1);
        return new JSONObject().put("success", true).put("data", page);
    }

    /** The payment of an order, as the payment screens read it; only its owner may see it. */
    private static JSONObject payment(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        Map<String, Object> order = orders(backend).get(uniqueId);
        if (!user.uid.equals(order.get("uid"))) {
            return notFound();
        }
        int total = (Integer) order.get("total");
        int code = (Integer) order.getOrDefault("code", 0);
        JSONObject data = new JSONObject()
                .put("unique_id", uniqueId)
                .put("title", "Top up")
                .put("price", total)
                .put("additional", code)
                .put("total", total + code)
                .put("type", order.getOrDefault("type", 0))
                .put("tags", "")
                .put("status", order.get("status"));
        if (order.containsKey("payment_code")) {
            data.put("payment_code", order.get("payment_code"));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    /** The transfer a top-up asks for: the account to pay to, the total with its unique code, and until when. */
    private static JSONObject topupDetail(BackendServer backend, BackendServer.Call call, String uniqueId) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, Object> order = orders(backend).get(uniqueId);
        if (user == null || !user.uid.equals(order.get("uid"))) {
            return new JSONObject().put("success", false).put("error_msg", "Top up not found.");
        }
        int code = (Integer) order.getOrDefault("code", 0);
        JSONObject data = new JSONObject()
                .put("unique_id", uniqueId)
                .put("total", (Integer) order.get("total") + code)
                .put("confirmation_code", code)
                .put("expiring_days", 1)
                .put("expired_date", "2026-12-31 23:59")
                .put("bank", new JSONObject().put("account_name", "PT Stand In").put("account_number", String.valueOf(order.getOrDefault("payment_code", "-"))));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** The wallet screen's "I have paid": like confirm_payment.php, the top-up then waits to be received. */
    private static JSONObject confirmTopup(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, Object> order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !user.uid.equals(order.get("uid"))) {
            return new JSONObject().put("success", false).put("message", "Top up not found.");
        }
        if (UNPAID.equals(order.get("status"))) {
            order.put("status", AWAITING_VERIFICATION);
        }
        return new JSONObject().put("success", true);
    }

    /** Chooses the bank transfer for an order: it gets an account to pay to and a unique code added to the total. */
    private static JSONObject createPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        Map<String, Object> order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (order == null || !user.uid.equals(order.get("uid"))) {
            return notFound();
        }
        if (!order.containsKey("payment_code")) {
            order.put("type", 0);
            order.put("code", 100 + orders(backend).size());
            order.put("payment_code", "8800" + (1000000 + orders(backend).size()));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("payment_code", order.get("payment_code")));
    }

    /** The user says the transfer is made: the order waits for it to be received, it is not paid. */
    private static JSONObject confirmPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, Object> order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !user.uid.equals(order.get("uid"))) {
            return new JSONObject().put("error", true).put("error_msg", "Payment not found.");
        }
        if (!order.containsKey("payment_code")) {
            return new JSONObject().put("error", true).put("error_msg", "Choose a payment method first.");
        }
        if (UNPAID.equals(order.get("status"))) {
            order.put("status", AWAITING_VERIFICATION);
        }
        return new JSONObject().put("error", false);
    }

    private static List<Map<String, Object>> paidOrders(BackendServer backend, BackendServer.User user) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : orders(backend).values()) {
            if (user.uid.equals(order.get("uid")) && PAID.equals(order.get("status"))) {
                paid.add(order);
            }
        }
        return paid;
    }

    private static JSONObject unauthenticated() throws JSONException {
        return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
    }

    private static JSONObject notFound() throws JSONException {
        return new JSONObject().put("status_code", 404).put("message", "Payment not found.");
    }
}
