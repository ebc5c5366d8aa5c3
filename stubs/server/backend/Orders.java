/*
 * Stand-in backend: products a seller offers, the buyer's cart, checkout into an order, the
 * buyer's and the seller's view of an order, accepting it, and the buyer's complaint and review
 * (see BackendServer). Everything is kept in backend.store under "orders.*" keys.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Orders {
    private Orders() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/item/add_cart.php", call -> addCart(backend, call));
        backend.route("/api/v3/cart/view.php", call -> viewCart(backend, call));
        backend.route("/api/v3/cart/payment_type.php", call -> paymentTypes(backend, call));
        backend.route("/api/v3/order/checkout.php", call -> checkout(backend, call));
        backend.route("/api/v3/order/view_detail.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/view_checkout.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/ordersell/view_detail.php", call -> viewOrder(backend, call, true));
        backend.route("/api/v3/ordersell/accept_order.php", call -> accept(backend, call));
        backend.route("/api/v3/order/give_complain.php", call -> complain(backend, call));
        backend.route("/api/v3/order/give_review.php", call -> review(backend, call));
    }

    /** A seller's product, as the seller's product form would store it. */
    public static void addProduct(BackendServer backend, String sellerName, String viewUid, String title,
                                  long price, int weight) throws JSONException {
        BackendServer.User seller = backend.usersByName.get(sellerName);
        products(backend).put(viewUid, new JSONObject().put("view_uid", viewUid).put("title", title)
                .put("image", viewUid + ".png").put("currency", "IDR").put("price", price)
                .put("weight", weight).put("seller", seller.uid).put("supplier_name", sellerName));
    }

    /** The user's shipping address as the address form stored it (see Address), or an empty one. */
    private static JSONObject address(BackendServer backend, BackendServer.User user) throws JSONException {
        Object stored = backend.store.get("address:" + user.fields.get("username"));
        return stored != null ? new JSONObject(stored.toString()) : new JSONObject();
    }

    /** The orders stored, by unique id. */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONObject> orders(BackendServer backend) {
        return (Map<String, JSONObject>) backend.store.computeIfAbsent("orders.orders", key -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** The lines in a user's cart. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> cart(BackendServer backend, String username) {
        Map<String, List<JSONObject>> carts = (Map<String, List<JSONObject>>) backend.store
                .computeIfAbsent("orders.carts", key -> new ConcurrentHashMap<String, List<JSONObject>>());
        return carts.computeIfAbsent(backend.usersByName.get(username).uid, key -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> products(BackendServer backend) {
        return (Map<String, JSONObject>) backend.store.computeIfAbsent("orders.products", key -> new ConcurrentHashMap<String, JSONObject>());
    }

    private static String username(BackendServer.User user) {
        return user.fields.get("username");
    }

    private static JSONObject addCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject product = products(backend).get(String.valueOf(call.param("view_uid")));
        if (product == null) {
            return BackendServer.failure("item not found");
        }
        List<JSONObject> cart = cart(backend, username(user));
        synchronized (cart) {
            for (JSONObject line : cart) {
                if (line.getString("list_view_uid").equals(product.getString("view_uid"))) {
                    line.put("qty", line.getInt("qty") + 1);
                    return new JSONObject().put("error", false);
                }
            }
            cart.add(new JSONObject().put("type", 0).put("cart_unique_id", "c" + (cart.size() + 1))
                    .put("title", product.get("title")).put("image", product.get("image"))
                    .put("currency", product.get("currency")).put("price", product.get("price"))
                    .put("qty", 1).put("max_qty", 99).put("weight", product.get("weight"))
                    .put("list_view_uid", product.get("view_uid")).put("seller", product.get("seller")));
        }
        return new JSONObject().put("error", false);
    }

    private static JSONObject viewCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        List<JSONObject> lines = cart(backend, username(user));
        if (lines.isEmpty()) {
            return BackendServer.failure("your cart is empty");
        }
        JSONObject cart = new JSONObject().put("items", new JSONArray(lines)).put("currency", "IDR")
                .put("use_expedition", 0).put("use_dropship", 0).put("discount_flag", 0)
                .put("supplier_view_uid", lines.get(0).get("seller"));
        JSONObject address = address(backend, user);
        for (java.util.Iterator<String> keys = address.keys(); keys.hasNext(); ) {
            String key = keys.next();
            cart.put(key, address.get(key));
        }
        return new JSONObject().put("error", false).put("cart", cart);
    }

    /** The payment types a seller takes: bank transfer and cash on delivery. */
    private static JSONObject paymentTypes(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray types = new JSONArray()
                .put(new JSONObject().put("id", 1).put("title", "Bank transfer").put("detail", "Pay to the seller's account").put("type", 0))
                .put(new JSONObject().put("id", 2).put("title", "Cash on delivery").put("detail", "Pay the courier").put("type", 0));
        return new JSONObject().put("error", false).put("payment_type", types);
    }

    /** Turns the posted cart into an order for the seller of its first item, and empties the cart. */
    private static JSONObject checkout(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray posted = new JSONArray(call.params.getOrDefault("cart", "[]"));
        int paymentType = Integer.parseInt(call.params.getOrDefault("payment_type", "-1"));
        if (posted.length() == 0) {
            return BackendServer.failure("your cart is empty");
        }
        if (paymentType != 1 && paymentType != 2) {
            return BackendServer.failure("choose a payment type");
        }
        JSONArray lines = new JSONArray();
        long total = 0;
        String seller = null;
        String supplierName = null;
        for (int i = 0; i < posted.length(); i++) {
            JSONObject item = posted.getJSONObject(i);
            JSONObject product = products(backend).get(item.optString("view_uid"));
            if (product == null) {
                return BackendServer.failure("item not found");
            }
            seller = product.getString("seller");
            supplierName = product.getString("supplier_name");
            total += product.getLong("price") * item.getInt("qty");
            lines.put(new JSONObject().put("title", product.get("title")).put("image", product.get("image"))
                    .put("currency", product.get("currency")).put("price", product.get("price"))
                    .put("quantity", item.getInt("qty")));
        }
        JSONObject address = address(backend, user);
        Map<String, JSONObject> orders = orders(backend);
        String uniqueId;
        JSONObject order;
        synchronized (orders) {
            uniqueId = "ord" + (orders.size() + 1);
            order = new JSONObject().put("unique_id", uniqueId).put("order_no", "INV/" + (orders.size() + 1))
                    .put("order_status", 0).put("category", 0).put("driver_flag", 0).put("use_expedition", 0)
                    .put("payment_type", paymentType).put("lines", lines).put("subtotal", total)
                    .put("total_price", total).put("currency", "IDR").put("note", call.param("note"))
                    .put("buyer", user.uid).put("seller", seller).put("supplier_name", supplierName)
                    .put("customer_name", user.fields.get("name")).put("customer_username", username(user))
                    .put("full_name", address.opt("full_name")).put("address", address.opt("address"))
                    .put("phone_number", address.opt("phone_number")).put("province_name", address.opt("province_name"))
                    .put("city_name", address.opt("city_name")).put("district_name", address.opt("district_name"));
            orders.put(uniqueId, order);
        }
        cart(backend, username(user)).clear();
        return new JSONObject().put("error", false).put("order", new JSONObject().put("unique_id", uniqueId)
                .put("driver_flag", 0).put("status", order.getInt("order_status")));
    }

    /** An order of the caller: as its buyer, or (sell) as its seller, with the price summary. */
    private static JSONObject own(BackendServer backend, BackendServer.Call call, boolean sell) {
        BackendServer.User user = backend.caller(call);
        JSONObject order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !user.uid.equals(order.optString(sell ? "seller" : "buyer"))) {
            return null;
        }
        return order;
    }

    private static JSONObject viewOrder(BackendServer backend, BackendServer.Call call, boolean sell) throws JSONException {
        JSONObject order = own(backend, call, sell);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        JSONObject reply = new JSONObject(order.toString());
        if (sell) {
            reply.put("prices", new JSONArray());
        }
        return new JSONObject().put("error", false).put("order", reply);
    }

    /** The seller takes a new order: it waits to be sent (status 2). */
    private static JSONObject accept(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, true);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (order.getInt("order_status") != 0) {
            return BackendServer.failure("order already accepted");
        }
        order.put("order_status", 2);
        return new JSONObject().put("error", false).put("order", new JSONObject(order.toString()));
    }

    private static JSONObject complain(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        order.put("complain_note", call.param("note"));
        return new JSONObject().put("error", false).put("view_uid", "complain-" + order.getString("unique_id"));
    }

    private static JSONObject review(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (order.has("review_rating")) {
            return BackendServer.failure("order already reviewed");
        }
        order.put("review_note", call.param("note")).put("review_rating", call.param("rating")).put("review_flag", 0);
        return new JSONObject().put("error", false);
    }
}
