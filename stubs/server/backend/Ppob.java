/* Stand-in backend: PPOB (prepaid and bill payments): the header list, the products of a code and the inquiry before paying (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Ppob {
    /** backend.store keys: the operator's header groups (JSONArray), the products of a code (JSONObject {header, details}), the inquiries made. */
    static final String HEADER = "ppob.header";
    static final String PRODUCTS = "ppob.products:";
    static final String INQUIRIES = "ppob.inquiries";

    private Ppob() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/ppob/header-list", call -> headerList(backend, call));
        backend.route("/api/ppob/details", call -> details(backend, call));
        backend.route("/api/ppob/inquiry", call -> inquiry(backend, call));
        backend.route("/api/ppob/post-inquiry", call -> billInquiry(backend, call));
        backend.route("/api/v3/cart/view_item.php", call -> viewItem(backend, call));
        backend.route("/api/v3/order/checkout_ppob.php", call -> checkout(backend, call));
        backend.route("/api/v3/mycomponent/create_ppob.php", call -> saveComponent(backend, call, true));
        backend.route("/api/v3/mycomponent/update_ppob.php", call -> saveComponent(backend, call, false));
    }

    /** Sets the bill a customer number owes under a product (region) code: customer_name, total_price and the "detail" lines. */
    public static void setBill(BackendServer backend, String codePpob, String customerNo, JSONObject bill) {
        backend.store.put("ppob.bill:" + codePpob + ":" + customerNo, bill);
    }

    /** The bill of the customer number under the code asked; each inquiry is recorded. */
    private static JSONObject billInquiry(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        inquiries(backend).add(new JSONObject().put("code_ppob", call.param("code_ppob")).put("customer_no", call.param("customer_no"))
                .put("view_uid", call.param("view_uid")).put("user", user.uid));
        Object bill = backend.store.get("ppob.bill:" + call.param("code_ppob") + ":" + call.param("customer_no"));
        if (bill == null) {
            return new JSONObject().put("success", false).put("message", "no bill for " + call.param("customer_no"));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject(bill.toString()).put("customer_no", call.param("customer_no")));
    }

    /** Sets the header groups the PPOB component lists ("name", "column", "lines" of {category, name, code, column} each). */
    public static void setHeader(BackendServer backend, JSONArray header) {
        backend.store.put(HEADER, header);
    }

    /** Sets the products sold under a code: the header product (name, image) and the products (name, product_code, price). */
    public static void setProducts(BackendServer backend, String code, JSONObject header, JSONArray details) throws JSONException {
        backend.store.put(PRODUCTS + code, new JSONObject().put("header", header).put("details", details));
    }

    /** The inquiries made (code typed, product_code, view_uid, user uid), in order. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> inquiries(BackendServer backend) {
        return (List<JSONObject>) backend.store.computeIfAbsent(INQUIRIES, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    /** The groups, with the signed-in user's registered phone for the credit lines. */
    private static JSONObject headerList(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        Object header = backend.store.get(HEADER);
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("phone", user.fields.getOrDefault("phone", ""))
                .put("header", header == null ? new JSONArray() : header));
    }

    private static JSONObject details(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return unauthorized();
        }
        Object products = backend.store.get(PRODUCTS + call.param("code"));
        if (products == null) {
            return new JSONObject().put("success", false).put("message", "no products for " + call.param("code"));
        }
        return new JSONObject().put("success", true).put("data", products);
    }

    /** Looks up the product of the inquiry and records it; the total is the product's price. */
    private static JSONObject inquiry(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return unauthorized();
        }
        String code = call.param("code");
        if (code == null || code.isEmpty()) {
            return new JSONObject().put("success", false).put("message", "customer number is required");
        }
        for (java.util.Map.Entry<String, Object> entry : backend.store.entrySet()) {
            if (!entry.getKey().startsWith(PRODUCTS)) {
                continue;
            }
            JSONArray details = ((JSONObject) entry.getValue()).getJSONArray("details");
            for (int i = 0; i < details.length(); i++) {
                JSONObject product = details.getJSONObject(i);
                if (product.getString("product_code").equals(call.param("product_code"))) {
                    inquiries(backend).add(new JSONObject().put("code", code).put("product_code", call.param("product_code"))
                            .put("view_uid", call.param("view_uid")).put("user", user.uid));
                    return new JSONObject().put("success", true).put("data", new JSONObject(product.toString())
                            .put("code", code).put("total_price", product.getInt("price")));
                }
            }
        }
        return new JSONObject().put("success", false).put("message", "unknown product " + call.param("product_code"));
    }

    /** A PPOB component (category 6) of the caller's app (app_unique_id): a new one, or the one of unique_id; name and markup (attr1) required. */
    private static JSONObject saveComponent(BackendServer backend, BackendServer.Call call, boolean create) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (MyApps.ownApp(backend, call, call.param("app_unique_id")) == null) {
            return BackendServer.failure("no such app");
        }
        if (BackendServer.isBlank(call.param("name")) || BackendServer.isBlank(call.param("attr1"))) {
            return BackendServer.failure("name and markup are required");
        }
        java.util.Map<String, java.util.Map<String, String>> components = Components.components(backend);
        String uniqueId = call.param("unique_id");
        java.util.Map<String, String> component;
        synchronized (components) {
            if (create) {
                component = new java.util.concurrent.ConcurrentHashMap<>();
                component.put("app_uid", call.param("app_unique_id"));
                component.put("category", "6");
                // under the next id of every component, at the end of its app's layout
                uniqueId = Components.store(backend, call, user, component);
            } else if (uniqueId == null || (component = components.get(uniqueId)) == null || !user.uid.equals(component.get("owner"))) {
                return BackendServer.failure("component not found");
            }
        }
        component.put("name", call.param("name"));
        component.put("attr1", call.param("attr1"));
        if (call.param("icon_url") != null) {
            component.put("icon", call.param("icon_url"));
        }
        return new JSONObject().put("error", false).put("component", new JSONObject().put("unique_id", uniqueId)
                .put("view_uid", component.get("view_uid")).put("name", component.get("name")));
    }

    /** A digital (PPOB) list item, by its view uid, as the PPOB cart shows it. */
    private static JSONObject viewItem(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        java.util.Map<String, String> item = digitalItem(backend, call.param("item_view_uid"));
        if (item == null) {
            return BackendServer.failure("item not found");
        }
        return new JSONObject().put("error", false).put("item", new JSONObject().put("title", item.get("title"))
                .put("image", item.getOrDefault("image", "")).put("currency", item.getOrDefault("currency", "Rp"))
                .put("price", Long.parseLong(item.getOrDefault("price", "0"))).put("content", item.get("content"))
                .put("text_note", item.get("text_note")));
    }

    /** The purchasable list item of type 5 with this view uid, or null. */
    private static java.util.Map<String, String> digitalItem(BackendServer backend, String viewUid) {
        for (java.util.Map<String, String> item : Lists.lists(backend)) {
            if (item.get("view_uid").equals(viewUid) && "5".equals(item.get("type")) && "1".equals(item.get("purchasable"))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Buys one digital item (item_view_uid) with the note typed (the customer number) and a
     * payment type of the seller's (1 transfer, 2 cash): an order for the item's seller that
     * waits for its payment (status 1) when paid by transfer, or is processed (status 2).
     */
    private static JSONObject checkout(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        java.util.Map<String, String> item = digitalItem(backend, call.param("item_view_uid"));
        if (item == null) {
            return BackendServer.failure("item not found");
        }
        String paymentType = String.valueOf(call.param("payment_type"));
        if (!paymentType.equals("1") && !paymentType.equals("2")) {
            return BackendServer.failure("choose a payment type");
        }
        String seller = Components.components(backend).get(item.get("component_unique_id")).get("owner");
        long price = Long.parseLong(item.getOrDefault("price", "0"));
        java.util.Map<String, JSONObject> orders = Orders.orders(backend);
        JSONObject order;
        synchronized (orders) {
            String uniqueId = "ord" + (orders.size() + 1);
            order = new JSONObject().put("unique_id", uniqueId).put("order_no", "INV/" + (orders.size() + 1))
                    .put("order_status", paymentType.equals("1") ? 1 : 2).put("category", 5)
                    .put("payment_type", Integer.parseInt(paymentType)).put("currency", item.getOrDefault("currency", "Rp"))
                    .put("lines", new JSONArray().put(new JSONObject().put("title", item.get("title"))
                            .put("image", item.getOrDefault("image", "")).put("price", price).put("quantity", 1)))
                    .put("subtotal", price).put("total_price", price).put("note", call.param("note"))
                    .put("buyer", user.uid).put("seller", seller).put("item_view_uid", item.get("view_uid"))
                    .put("customer_name", user.fields.get("name")).put("customer_username", user.fields.get("username"));
            orders.put(uniqueId, order);
        }
        return new JSONObject().put("error", false).put("order", new JSONObject()
                .put("unique_id", order.getString("unique_id")).put("status", order.getInt("order_status")));
    }

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
    }
}
