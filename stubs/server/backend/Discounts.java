/*
 * Stand-in backend: the discounts of an app created through the app (MyApps). The list, the on/off
 * setting, the create, view, update and delete calls and the partner of a discount work on what
 * is stored under "discount.list:" + the app id (the switch is the app's "discount_flag"). A
 * voucher at checkout (check_discount.php) is a code discount of the shop's app, checked against
 * its dates, minimum, quantity and payment type; its amount is the value, or for a percentage
 * (type 1) that share of the subtotal up to the maximum.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Discounts {
    private Discounts() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/mydiscount", call -> "POST".equals(call.method) ? create(backend, call) : list(backend, call));
        backend.route("/api/mydiscount/change-partner", call -> changePartner(backend, call));
        backend.route("/api/mydiscount/*", call -> byId(backend, call, call.pathId()));
        backend.route("/api/v3/myapp/update_discount.php", call -> updateFlag(backend, call));
        backend.route("/api/v3/cart/check_discount.php", call -> check(backend, call));
    }

    /** The discounts stored for an app, in the order they were made. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> discounts(BackendServer backend, String appId) {
        return (List<JSONObject>) backend.store.computeIfAbsent("discount.list:" + appId, key -> new CopyOnWriteArrayList<JSONObject>());
    }

    private static JSONObject list(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return failure("not your app");
        }
        String appId = app.getString("unique_id");
        JSONObject data = new JSONObject()
                .put("unique_id", appId)
                .put("view_uid", app.getString("view_uid"))
                .put("discount_flag", app.optInt("discount_flag"))
                .put("premium_flag", app.optInt("premium_flag"))
                .put("discounts", new JSONArray(discounts(backend, appId)));
        return new JSONObject().put("success", true).put("data", data);
    }

    /** A new discount of the app named by "app_unique_id", with the form's values. */
    private static JSONObject create(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("app_unique_id"));
        if (app == null) {
            return new JSONObject().put("success", false).put("message", "not your app");
        }
        if (BackendServer.isBlank(call.param("code"))) {
            return new JSONObject().put("success", false).put("message", "the code is required");
        }
        String appId = app.getString("unique_id");
        JSONObject discount = fill(new JSONObject(), call);
        synchronized (backend) {
            discount.put("unique_id", appId + "-d" + (discounts(backend, appId).size() + 1) + "-" + backend.log.size());
            discounts(backend, appId).add(discount);
        }
        return new JSONObject().put("success", true).put("data", discount);
    }

    /** .../<id>: GET views the discount (as a one-row list), PUT stores the form's values, DELETE removes it. */
    private static JSONObject byId(BackendServer backend, BackendServer.Call call, String discountId) throws JSONException {
        List<JSONObject> list = ownList(backend, call, discountId);
        JSONObject discount = list == null ? null : find(list, discountId);
        if (discount == null) {
            return failure("not your discount");
        }
        if ("DELETE".equals(call.method)) {
            list.remove(discount);
            return new JSONObject().put("success", true);
        }
        if ("PUT".equals(call.method)) {
            if (BackendServer.isBlank(call.param("code"))) {
                return failure("the code is required");
            }
            fill(discount, call);
        }
        return new JSONObject().put("success", true).put("data", new JSONArray().put(discount));
    }

    /** The partner (a registered user, by username) a discount is for; an empty username removes it. */
    private static JSONObject changePartner(BackendServer backend, BackendServer.Call call) throws JSONException {
        String discountId = String.valueOf(call.param("discount_uid"));
        List<JSONObject> list = ownList(backend, call, discountId);
        JSONObject discount = list == null ? null : find(list, discountId);
        if (discount == null) {
            return failure("not your discount");
        }
        String username = call.param("username") == null ? "" : call.param("username").trim();
        BackendServer.User partner = backend.usersByName.get(username);
        if (!username.isEmpty() && partner == null) {
            return failure("No user has the username " + username + ".");
        }
        discount.put("partner_username", partner == null ? JSONObject.NULL : partner.fields.get("username"))
                .put("partner_name", partner == null ? JSONObject.NULL : partner.fields.get("name"))
                .put("partner_view_uid", partner == null ? JSONObject.NULL : partner.uid);
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("partner_name", partner == null ? "" : partner.fields.get("name"))
                .put("partner_view_uid", partner == null ? JSONObject.NULL : partner.uid));
    }

    /** The discount switch of an app: "discount_flag" 1 or 0. */
    private static JSONObject updateFlag(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject app = MyApps.ownApp(backend, call, call.param("unique_id"));
        if (app == null) {
            return new JSONObject().put("error", true).put("error_msg", "not your app");
        }
        app.put("discount_flag", "1".equals(call.param("discount_flag")) ? 1 : 0);
        return new JSONObject().put("error", false).put("app", new JSONObject().put("unique_id", app.getString("unique_id")));
    }

    /** A voucher code at checkout (app_view_uid, voucher_code, subtotal, payment_type): its note and amount. */
    private static JSONObject check(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject app = appByViewUid(backend, call.param("app_view_uid"));
        JSONObject voucher = null;
        if (app != null && app.optInt("discount_flag") == 1) {
            for (JSONObject discount : discounts(backend, app.getString("unique_id"))) {
                voucher = discount.optString("code").equalsIgnoreCase(String.valueOf(call.param("voucher_code")).trim())
                        ? discount : voucher;
            }
        }
        String today = Wallet.now();
        if (voucher == null || today.compareTo(voucher.optString("start_date")) < 0 || today.compareTo(voucher.optString("end_date", "9")) > 0) {
            return BackendServer.failure("The voucher code is not valid.");
        }
        int subtotal = String.valueOf(call.param("subtotal")).matches("[0-9]{1,9}") ? Integer.parseInt(call.param("subtotal")) : 0;
        if (subtotal < voucher.optInt("min_price")) {
            return BackendServer.failure("The voucher needs a purchase of at least Rp " + voucher.optInt("min_price") + ".");
        }
        if (voucher.optInt("quantity", 1) <= 0) {
            return BackendServer.failure("The voucher has run out.");
        }
        if (voucher.optInt("payment_type", -1) >= 0 && !String.valueOf(voucher.optInt("payment_type")).equals(call.param("payment_type"))) {
            return BackendServer.failure("The voucher is not for this payment.");
        }
        int amount = voucher.optInt("value");
        String note = "Rp " + amount + " off";
        if (voucher.optInt("type") == 1) {
            amount = subtotal * voucher.optInt("value") / 100;
            amount = voucher.optInt("max_price") > 0 ? Math.min(amount, voucher.optInt("max_price")) : amount;
            note = voucher.optInt("value") + "% off";
        }
        return new JSONObject().put("error", false).put("discount", new JSONObject()
                .put("voucher_code", voucher.getString("code")).put("voucher_note", note).put("voucher_value", Math.min(amount, subtotal)));
    }

    /** The form's values on the discount, numbers as numbers; empty fields are left out. */
    private static JSONObject fill(JSONObject discount, BackendServer.Call call) throws JSONException {
        for (String key : call.params.keySet()) {
            String value = call.param(key);
            if (!value.isEmpty() && !key.equals("token") && !key.equals("hl")) {
                discount.put(key, value.matches("-?[0-9]{1,9}") ? (Object) Integer.parseInt(value) : value);
            }
        }
        return discount;
    }

    /** The discount list of the caller's app that holds this discount, or null. */
    private static List<JSONObject> ownList(BackendServer backend, BackendServer.Call call, String discountId) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject app : user == null ? java.util.Collections.<JSONObject>emptyList() : MyApps.apps(backend, user)) {
            if (find(discounts(backend, app.getString("unique_id")), discountId) != null) {
                return discounts(backend, app.getString("unique_id"));
            }
        }
        return null;
    }

    private static JSONObject find(List<JSONObject> list, String discountId) {
        for (JSONObject discount : list) {
            if (discountId.equals(discount.optString("unique_id"))) {
                return discount;
            }
        }
        return null;
    }

    /** Any user's app with this view uid: the shop a buyer checks out in. */
    private static JSONObject appByViewUid(BackendServer backend, String viewUid) throws JSONException {
        for (String key : backend.store.keySet()) {
            if (key.startsWith(MyApps.APPS)) {
                for (Object app : ((List<?>) backend.store.get(key)).toArray()) {
                    if (((JSONObject) app).getString("view_uid").equals(viewUid)) {
                        return (JSONObject) app;
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message).put("error_msg", message);
    }
}
