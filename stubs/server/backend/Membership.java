/*
 * Stand-in backend: the membership price list, orders, referrals and trials. The price list is
 * kept in store under "membership.pricing" (the values the pricing screen reads). An order is a
 * Wallet order priced from that list and stays unpaid until Wallet.settle (a payment received,
 * which only a test reports); then the user holds its level until its end date (the levels kept
 * under "membership.user:" + uid, as the profile and the app list read them), the user's
 * apps get the levels held, and the user who referred the buyer (the "ref" given at registration) gets
 * a commission in the withdrawable wallet. Trials are not granted here.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Membership {
    /** The plans by level (1 to 4), as the price list names them. */
    private static final String[] PLANS = {null, "premium", "silver", "gold", "platinum"};
    private static final String[] NAMES = {"Standard", "Bronze", "Silver", "Gold", "Platinum"};
    /** The referrer's share of a paid membership, in percent. */
    private static final int COMMISSION = 10;

    private Membership() {
    }

    static void register(BackendServer backend) {
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("free_premium_flag", 1);
        pricing.put("free_premium_days", 7);
        pricing.put("free_platinum_flag", 0);
        pricing.put("free_platinum_days", 0);
        String[][] plans = {{"premium", "1", "99000"}, {"silver", "1", "199000"}, {"gold", "1", "399000"}, {"platinum", "1", "999000"}};
        for (String[] plan : plans) {
            int month = Integer.parseInt(plan[2]);
            pricing.put(plan[0] + "_flag", Integer.parseInt(plan[1]));
            pricing.put(plan[0] + "_features", "");
            pricing.put(plan[0] + "_month", String.valueOf(month));
            pricing.put(plan[0] + "_year", String.valueOf(month * 10));
            pricing.put(plan[0] + "_discount_flag", "0");
            pricing.put(plan[0] + "_discount_month", "0");
            pricing.put(plan[0] + "_discount_year", "0");
            pricing.put(plan[0] + "_discount_date", "");
        }
        backend.store.put("membership.pricing", pricing);
        backend.route("/api/v2/owner/pricing", call -> pricing(backend, call));
        backend.route("/api/v3/membership/order.php", call -> order(backend, call));
        backend.route("/api/v3/membership/view_premium.php", call -> viewOrder(backend, call));
        backend.route("/api/v3/membership/referral.php", call -> referral(backend, call));
        backend.route("/api/myreferral", call -> referrals(backend, call));
        backend.route("/api/user/subscription", call -> subscription(backend, call));
        backend.route("/api/trial/bronze", call -> trial(backend, call));
        backend.route("/api/trial/platinum", call -> trial(backend, call));
    }

    /** The highest level the user holds (0: none), from the levels and end dates kept under "membership.user:" + uid. */
    @SuppressWarnings("unchecked")
    public static int level(BackendServer backend, BackendServer.User user) {
        Map<String, Object> levels = (Map<String, Object>) backend.store.getOrDefault("membership.user:" + user.uid, Map.of());
        int level = 0;
        for (int i = 1; i < PLANS.length; i++) {
            level = levels.containsKey(PLANS[i]) ? i : level;
        }
        return level;
    }

    /** A paid membership order takes effect: the buyer's level and apps, the referrer's commission. */
    @SuppressWarnings("unchecked")
    static void paid(BackendServer backend, Map<String, Object> order) throws JSONException {
        BackendServer.User buyer = null;
        for (BackendServer.User user : backend.usersByToken.values()) {
            buyer = user.uid.equals(order.get("uid")) ? user : buyer;
        }
        java.util.Calendar end = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(BackendServer.ZONE));
        end.add((Integer) order.get("plan_type") == 0 ? java.util.Calendar.MONTH : java.util.Calendar.YEAR, (Integer) order.get("num"));
        // a level already held keeps the later of its own end and the new one (the dates compare as yyyy-MM-dd)
        Map<String, Object> levels = new LinkedHashMap<>((Map<String, Object>) backend.store.getOrDefault("membership.user:" + buyer.uid, Map.of()));
        for (int i = 1; i <= (Integer) order.get("level"); i++) {
            levels.merge(PLANS[i], String.format(java.util.Locale.US, "%tF", end), (held, ended) -> String.valueOf(held).compareTo(String.valueOf(ended)) < 0 ? ended : held);
        }
        backend.store.put("membership.user:" + buyer.uid, levels);
        for (JSONObject app : MyApps.apps(backend, buyer)) {
            Account.levels(app, backend, buyer);
        }
        BackendServer.User referrer = backend.usersByName.get(String.valueOf(buyer.fields.get("ref")));
        if (referrer != null && referrer != buyer) {
            int commission = (Integer) order.get("total") * COMMISSION / 100;
            backend.store.merge("membership.commission:" + buyer.uid, commission, (a, b) -> (Integer) a + (Integer) b);
            Withdrawal.credit(backend, referrer, commission, "Commission from " + buyer.fields.get("username"));
        }
    }

    private static JSONObject flags(JSONObject into, int level) throws JSONException {
        return into.put("premium_flag", level >= 1 ? 1 : 0).put("silver_flag", level >= 2 ? 1 : 0)
                .put("gold_flag", level >= 3 ? 1 : 0).put("platinum_flag", level >= 4 ? 1 : 0);
    }

    /**
     * A membership order (token, type 0 monthly or 1 yearly, level 1 to 4, num months or years),
     * priced from the price list with its discount; it waits for payment.
     */
    @SuppressWarnings("unchecked")
    private static JSONObject order(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String type = String.valueOf(call.param("type"));
        String level = String.valueOf(call.param("level"));
        String num = String.valueOf(call.param("num"));
        if (!type.matches("[01]") || !level.matches("[1-4]") || !num.matches("[1-9][0-9]?")) {
            return BackendServer.failure("Choose a plan and its duration.");
        }
        Map<String, Object> pricing = (Map<String, Object>) backend.store.get("membership.pricing");
        String plan = PLANS[Integer.parseInt(level)];
        if (!"1".equals(String.valueOf(pricing.get(plan + "_flag")))) {
            return BackendServer.failure("This plan is not offered.");
        }
        String period = "0".equals(type) ? "month" : "year";
        int price = Integer.parseInt(String.valueOf(pricing.get(plan + "_" + period)));
        if ("1".equals(String.valueOf(pricing.get(plan + "_discount_flag")))) {
            price -= Integer.parseInt(String.valueOf(pricing.get(plan + "_discount_" + period)));
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("title", "Membership");
        details.put("membership", NAMES[Integer.parseInt(level)] + " " + num + " " + period + ("1".equals(num) ? "" : "s"));
        details.put("level", Integer.parseInt(level));
        details.put("plan_type", Integer.parseInt(type));
        details.put("num", Integer.parseInt(num));
        String uniqueId = Wallet.addOrder(backend, user, "MB", price * Integer.parseInt(num), details);
        return new JSONObject().put("error", false).put("unique_id", uniqueId);
    }

    /** A membership order as the old detail screen reads it: order_status 1 waits for payment, 2 is paid. */
    private static JSONObject viewOrder(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Map<String, Object> order = Wallet.orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !order.containsKey("level") || !user.uid.equals(order.get("uid"))) {
            return BackendServer.failure("Membership order not found.");
        }
        int code = (Integer) order.getOrDefault("code", 0);
        JSONObject membership = new JSONObject().put("unique_id", call.param("unique_id"))
                .put("bca_account_number", order.getOrDefault("payment_code", JSONObject.NULL))
                .put("bca_account_name", "PT Stand In")
                .put("total_price", (Integer) order.get("total") + code).put("confirmation_code", code)
                .put("currency", "Rp").put("type", order.get("plan_type")).put("level", String.valueOf(order.get("level")))
                .put("num", order.get("num")).put("reject_day", 1).put("reject_date", order.get("date"))
                .put("order_status", Wallet.PAID.equals(order.get("status")) ? 2 : 1);
        return new JSONObject().put("error", false).put("membership", membership);
    }

    /** The user's referral link: the app's invite link with the username. */
    private static JSONObject referral(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject referral = new JSONObject().put("title", "Invite your friends")
                .put("info", COMMISSION + "% of each membership your friends buy goes to your wallet.")
                .put("link", "https://appmaker.example/?invitedby=" + user.fields.get("username"));
        return new JSONObject().put("error", false).put("referral", referral);
    }

    /** The users who registered with the caller's link, with their level and the commission they brought. */
    private static JSONObject referrals(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
        }
        JSONArray list = new JSONArray();
        java.util.List<BackendServer.User> users = new java.util.ArrayList<>(backend.usersByToken.values());
        users.sort(java.util.Comparator.comparingInt(friend -> Integer.parseInt(friend.uid)));
        for (BackendServer.User friend : users) {
            if (String.valueOf(user.fields.get("username")).equals(friend.fields.get("ref")) && friend != user) {
                list.put(new JSONObject().put("username", friend.fields.get("username")).put("name", friend.fields.get("name"))
                        .put("email", friend.fields.get("email")).put("view_uid", friend.uid).put("level", level(backend, friend))
                        .put("total_commision", backend.store.getOrDefault("membership.commission:" + friend.uid, 0)));
            }
        }
        return new JSONObject().put("success", true).put("data", list);
    }

    /** The caller's membership flags. */
    private static JSONObject subscription(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
        }
        int level = level(backend, user);
        return new JSONObject().put("success", true).put("data", flags(new JSONObject().put("level", level), level));
    }

    /** A free trial is not granted by the stand-in: the app shows why. */
    private static JSONObject trial(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
        }
        return new JSONObject().put("success", false).put("message", "The free trial can not be activated for this account.");
    }

    @SuppressWarnings("unchecked")
    private static JSONObject pricing(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return new JSONObject().put("status_code", 401).put("message", "Unauthenticated.");
        }
        Map<String, Object> pricing = (Map<String, Object>) backend.store.get("membership.pricing");
        return new JSONObject().put("success", true).put("data", new JSONObject(pricing));
    }
}
