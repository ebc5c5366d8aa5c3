/*
 * Stand-in backend: the wallet (balance, history, top-up orders) and the owner payments of those
 * orders and of membership orders (payment detail, choosing a payment method, the bank transfer,
 * the user's "I have paid" confirmation). An order stays unpaid until settle() is called: no
 * endpoint marks a payment as received. The primary wallet (withdrawable=0) holds the paid top-ups
 * and what was moved in from the withdrawable one (withdrawable=1, see Withdrawal).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Wallet {
    /** Order states: created, the user said it is transferred, the transfer was received. */
    public static final String UNPAID = "unpaid";
    public static final String AWAITING_VERIFICATION = "awaiting_verification";
    public static final String PAID = "paid";

    /**
     * The payment methods of an order (type, title, icon, fee): the bank transfer, confirmed by the
     * user, a virtual account, and an e-wallet paid through a payment API (types 207, 208 and 250 to
     * 270), whose payment the user has checked.
     */
    private static final Object[][] METHODS = {{0, "Transfer Bank", "transfer.png", 0}, {1, "Virtual Account", "virtual_account.png", 4000},
            {250, "E-Wallet", "ewallet.png", 0}};

    private Wallet() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/wallet/topup", call -> topup(backend, call));
        backend.route("/api/wallet/balance", call -> balance(backend, call));
        backend.route("/api/wallet/history", call -> history(backend, call));
        backend.route("/api/v2/owner/payment/create", call -> createPayment(backend, call));
        backend.route("/api/v2/owner/payment/method/select", call -> selectMethod(backend, call));
        backend.route("/api/v2/owner/payment/*", call -> payment(backend, call, call.pathId()));
        backend.route("/api/wallet/detail/*", call -> topupDetail(backend, call, call.pathId()));
        backend.route("/api/order/paymentApi/check", call -> checkPaymentApi(backend, call));
        backend.route("/api/memberConfirm", call -> memberConfirm(backend, call));
        backend.route("/api/v3/membership/confirm_payment.php", call -> confirmPayment(backend, call));
        backend.route("/api/wallet/confirmation", call -> confirmTopup(backend, call));
    }

    /** The stored orders by unique id: uid, total, status, and once a payment is chosen payment_code, type, code. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> orders(BackendServer backend) {
        return (Map<String, Map<String, Object>>) backend.store.computeIfAbsent("wallet.orders", key -> new ConcurrentHashMap<>());
    }

    /** What a payment provider would report: the transfer of this order was received (a membership order then takes effect). */
    public static void settle(BackendServer backend, String uniqueId) throws JSONException {
        Map<String, Object> order = orders(backend).get(uniqueId);
        order.put("status", PAID);
        if (order.containsKey("level")) {
            Membership.paid(backend, order);
        }
    }

    /** A new unpaid order of the user; its payment is then answered under its id. */
    static String addOrder(BackendServer backend, BackendServer.User user, String prefix, int total, Map<String, Object> details) {
        Map<String, Map<String, Object>> orders = orders(backend);
        synchronized (backend) {
            String uniqueId = prefix + user.uid + "-" + (orders.size() + 1);
            Map<String, Object> order = new ConcurrentHashMap<>(details);
            order.put("uid", user.uid);
            order.put("total", total);
            order.put("status", UNPAID);
            order.put("date", now());
            orders.put(uniqueId, order);
            return uniqueId;
        }
    }

    /** Adds to the primary wallet (what the withdrawable one moved in). */
    static void addPrimary(BackendServer backend, BackendServer.User user, int amount, String label) throws JSONException {
        synchronized (backend) {
            Object lines = backend.store.get("wallet.primary:" + user.uid);
            backend.store.put("wallet.primary:" + user.uid, new JSONArray(lines == null ? "[]" : lines.toString())
                    .put(new JSONObject().put("transaction_date", now()).put("category", "4").put("label", label)
                            .put("label_category", label).put("amount", amount)).toString());
        }
    }

    static String now() {
        return BackendServer.now("yyyy-MM-dd HH:mm:ss");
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
        String uniqueId = addOrder(backend, user, "TU", total, Map.of("title", "Top up"));
        return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", uniqueId).put("total", total));
    }

    /** The primary wallet counts only paid top-ups and what was moved in; withdrawable=1 is the withdrawable balance. */
    private static JSONObject balance(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        int balance = "1".equals(call.param("withdrawable")) ? Withdrawal.balanceOf(backend, user) : primaryBalance(backend, user);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("balance", String.valueOf(balance)));
    }

    private static JSONObject history(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        JSONArray rows = lines(backend, call, user);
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
        if (order == null || !user.uid.equals(order.get("uid"))) {
            return notFound();
        }
        int total = (Integer) order.get("total");
        Object[] method = method((Integer) order.getOrDefault("type", 0));
        // The transfer's unique code comes with the payment; a method's fee is known at once.
        int code = (Integer) order.getOrDefault("code", method[3]);
        JSONObject data = new JSONObject()
                .put("unique_id", uniqueId)
                .put("title", method[1])
                .put("icons", method[2])
                .put("membership", order.getOrDefault("membership", JSONObject.NULL))
                .put("price", total)
                .put("additional", code)
                .put("total", total + code)
                .put("type", method[0])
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
        if (user == null || order == null || !user.uid.equals(order.get("uid"))) {
            return new JSONObject().put("success", false).put("error_msg", "Top up not found.");
        }
        int code = (Integer) order.getOrDefault("code", 0);
        JSONObject data = new JSONObject()
                .put("unique_id", uniqueId)
                .put("total", (Integer) order.get("total") + code)
                .put("confirmation_code", code)
                .put("expiring_days", 1)
                .put("expired_date", java.time.LocalDateTime.parse((String) order.get("date"), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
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

    /** The method of this type, or null. */
    private static Object[] method(int type) {
        for (Object[] method : METHODS) {
            if ((Integer) method[0] == type) {
                return method;
            }
        }
        return null;
    }

    /** Whether the method is paid through a payment API (207, 208, 250 to 270), which the user checks. */
    private static boolean paymentApi(int type) {
        return type == 207 || type == 208 || type >= 250 && type <= 270;
    }

    /**
     * The user checks an order paid through a payment API: the answer says whether its payment has
     * arrived (only settle, the provider's report, makes it so) or what is still to pay.
     */
    private static JSONObject checkPaymentApi(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, Object> order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !user.uid.equals(order.get("uid"))) {
            return new JSONObject().put("success", false).put("error_msg", "Payment not found.");
        }
        int type = (Integer) order.getOrDefault("type", 0);
        if (!paymentApi(type) || !order.containsKey("payment_code")) {
            return new JSONObject().put("success", false).put("error_msg", "This order is not paid through a payment API.");
        }
        if (PAID.equals(order.get("status"))) {
            return new JSONObject().put("success", true).put("data", "Payment received.");
        }
        return new JSONObject().put("success", true).put("data", String.format(java.util.Locale.US, "Waiting for the payment of Rp %,d by %s (%s).",
                (Integer) order.get("total") + (Integer) order.getOrDefault("code", 0), method(type)[1], order.get("payment_code")));
    }

    /**
     * "I have paid" for a web order (type 2) or a plugin order (type 3) of the caller: it is marked
     * as reported paid, for the operator to check; nothing is paid by it.
     */
    @SuppressWarnings("unchecked")
    private static JSONObject memberConfirm(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        List<JSONObject> orders = "2".equals(call.param("type")) ? Web.orders(backend)
                : "3".equals(call.param("type")) ? (List<JSONObject>) backend.store.getOrDefault(Plugins.ORDERS, List.of()) : List.of();
        for (JSONObject order : orders) {
            if (user != null && order.getString("unique_id").equals(call.param("unique_id"))
                    && user.uid.equals(order.optString("user", order.optString("owner")))) {
                order.put("payment_confirmed", 1);
                return new JSONObject().put("success", true).put("data", new JSONObject().put("unique_id", order.get("unique_id")).put("payment_confirmed", 1));
            }
        }
        return new JSONObject().put("status_code", 404).put("success", false).put("message", "Order not found.");
    }

    /** The methods an order may be paid with, as the change-method sheet lists them. */
    static JSONArray paymentMethods() throws JSONException {
        JSONArray methods = new JSONArray();
        for (Object[] method : METHODS) {
            methods.put(new JSONObject().put("type", method[0]).put("title", method[1]).put("icon", method[2]));
        }
        return methods;
    }

    /** Another method for an order not yet paid ("method": its type). */
    private static JSONObject selectMethod(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthenticated();
        }
        Map<String, Object> order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (order == null || !user.uid.equals(order.get("uid"))) {
            return notFound();
        }
        String method = String.valueOf(call.param("method"));
        if (order.containsKey("payment_code") || !method.matches("[0-9]{1,3}") || method(Integer.parseInt(method)) == null) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "This payment method can not be chosen.");
        }
        order.put("type", Integer.parseInt(method));
        return new JSONObject().put("success", true).put("data", new JSONObject().put("type", order.get("type")));
    }

    /**
     * Pays the order with its method: the bank transfer gets the account to pay to and a unique
     * code added to the total, the virtual account its own number and its fee.
     */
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
            Object[] method = method((Integer) order.getOrDefault("type", 0));
            order.put("type", method[0]);
            order.put("code", (Integer) method[0] == 0 ? 100 + orders(backend).size() : (Integer) method[3]);
            order.put("payment_code", ((Integer) method[0] == 0 ? "8800" : "8808") + (1000000 + orders(backend).size()));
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

    /** The primary wallet's balance: its paid top-ups and what was moved in. */
    static int primaryBalance(BackendServer backend, BackendServer.User user) throws JSONException {
        int balance = 0;
        JSONArray lines = primaryLines(backend, user);
        for (int i = 0; i < lines.length(); i++) {
            balance += lines.getJSONObject(i).getInt("amount");
        }
        return balance;
    }

    /** The lines of the wallet asked for: withdrawable=1 the withdrawable one's, else the primary one's. */
    private static JSONArray lines(BackendServer backend, BackendServer.Call call, BackendServer.User user) throws JSONException {
        return "1".equals(call.param("withdrawable")) ? Withdrawal.history(backend, user) : primaryLines(backend, user);
    }

    private static JSONArray primaryLines(BackendServer backend, BackendServer.User user) throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, Object> order : orders(backend).values()) {
            if (user.uid.equals(order.get("uid")) && PAID.equals(order.get("status")) && !order.containsKey("level")) {
                rows.put(new JSONObject().put("transaction_date", order.get("date")).put("category", "4")
                        .put("label", "Top up").put("label_category", "Top up").put("amount", order.get("total")));
            }
        }
        Object moved = backend.store.get("wallet.primary:" + user.uid);
        JSONArray in = new JSONArray(moved == null ? "[]" : moved.toString());
        for (int i = 0; i < in.length(); i++) {
            rows.put(in.getJSONObject(i));
        }
        return rows;
    }

    private static JSONObject unauthenticated() throws JSONException {
        return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
    }

    private static JSONObject notFound() throws JSONException {
        return new JSONObject().put("status_code", 404).put("message", "Payment not found.");
    }
}
