/*
 * Stand-in backend: the products for sale (the app builder's list items, see Lists), the buyer's
 * cart, checkout into an order, the buyer's view of an order (payment, receive, cancel,
 * complaint and review with their images) and the notices each step leaves in the buyer's and the
 * seller's lists (see BackendServer). Orders and carts are kept in backend.store under "orders.*".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Orders {
    private static final AtomicInteger NEXT_LINE = new AtomicInteger();
    private static final String[] IMAGE_KEYS = {"image", "image2", "image3", "image4", "image5"};

    private Orders() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/item/add_cart.php", call -> addCart(backend, call));
        backend.route("/api/v3/item/add_cart_variant.php", call -> addCartVariant(backend, call));
        backend.route("/api/v3/item/add_bulk_cart.php", call -> addBulkCart(backend, call));
        backend.route("/api/v3/item/view_service_variant.php", call -> serviceVariants(backend, call));
        backend.route("/api/v3/cart/view.php", call -> viewCart(backend, call));
        backend.route("/api/v3/cart/view_address.php", call -> viewAddress(backend, call));
        backend.route("/api/v3/cart/delete.php", call -> deleteLine(backend, call));
        backend.route("/api/v3/cart/header.php", call -> cartHeaders(backend, call));
        backend.route("/api/v3/cart/checkout.php", call -> checkLines(backend, call));
        backend.route("/api/v3/cart/view_app.php", call -> viewServiceCart(backend, call));
        backend.route("/api/v3/cart/payment_type.php", call -> paymentTypes(backend, call));
        backend.route("/api/v3/order/checkout.php", call -> checkout(backend, call));
        backend.route("/api/v3/order/checkout_service.php", call -> checkoutService(backend, call));
        backend.route("/api/v3/order/view_detail.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/view_checkout.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/view_check_payment.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/view_detail_payment.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/view_accepted_payment.php", call -> viewOrder(backend, call, false));
        backend.route("/api/v3/order/confirm_payment.php", call -> confirmPayment(backend, call));
        backend.route("/api/v3/order/receive.php", call -> receive(backend, call));
        backend.route("/api/v3/order/cancel.php", call -> cancel(backend, call));
        backend.route("/api/v3/order/give_complain.php", call -> complain(backend, call, false));
        backend.route("/api/v3/order/upload_complain_image.php", call -> complainImage(backend, call, false));
        backend.route("/api/v3/order/give_review.php", call -> review(backend, call));
        backend.route("/api/v3/order/upload_review_image.php", call -> reviewImage(backend, call));
    }

    // ---- the products for sale: the list items of every app's components ----

    /** The app, of any user, whose unique id or view uid is given; null when none is. */
    static JSONObject app(BackendServer backend, String id) throws JSONException {
        for (BackendServer.User user : backend.users()) {
            for (JSONObject app : MyApps.apps(backend, user).toArray(new JSONObject[0])) {
                if (app.getString("unique_id").equals(id) || app.getString("view_uid").equals(id)) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * Every list item of an app as a buyer reads it: what the seller stored, its app and seller, its
     * number in the app (the share link's /s/codename/number), the region names of its district,
     * its reviews and what was sold of it.
     */
    public static List<JSONObject> products(BackendServer backend) throws JSONException {
        List<JSONObject> products = new ArrayList<>();
        Map<String, Integer> numbers = new HashMap<>();
        for (JSONObject item : Lists.items(backend)) {
            Map<String, String> component = Components.components(backend).get(item.optString("component_unique_id"));
            JSONObject app = component == null ? null : app(backend, component.get("app_uid"));
            if (app == null) {
                continue;
            }
            int number = numbers.merge(app.getString("unique_id"), 1, Integer::sum);
            String viewUid = item.getString("view_uid");
            // a field the form left blank is no value
            JSONArray names = item.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                if ("".equals(item.opt(names.getString(i)))) {
                    item.put(names.getString(i), JSONObject.NULL);
                }
            }
            JSONObject product = item.put("unique_id", viewUid).put("currency", "IDR").put("price", item.optLong("price"))
                    .put("weight", item.optInt("weight")).put("quantity", item.optInt("quantity")).put("flag_like", 0)
                    .put("seller", component.get("owner")).put("app_unique_id", app.getString("unique_id"))
                    .put("app_view_uid", app.getString("view_uid")).put("app_name", app.getString("name"))
                    .put("supplier_name", app.getString("name")).put("app_icon", app.opt("icon")).put("codename", app.getString("codename"))
                    .put("use_expedition", app.optInt("use_expedition")).put("number_id", String.valueOf(number))
                    .put("share", "https://www.shop.example/s/" + app.getString("codename") + "/" + number);
            for (String key : IMAGE_KEYS) {
                if (!product.has(key)) {
                    product.put(key, JSONObject.NULL);
                }
            }
            // opening hours the seller did not set: every day from 8 to 17
            for (int day = 1; day <= 7; day++) {
                for (String[] hour : new String[][] {{"day_" + day, "1"}, {"day" + day + "_start_hour", "8"}, {"day" + day + "_start_minute", "0"},
                        {"day" + day + "_end_hour", "17"}, {"day" + day + "_end_minute", "0"}}) {
                    product.put(hour[0], product.isNull(hour[0]) ? Integer.parseInt(hour[1]) : product.optInt(hour[0]));
                }
            }
            JSONObject region = Address.region(item.optString("district"));
            for (java.util.Iterator<String> keys = region == null ? java.util.Collections.emptyIterator() : region.keys(); keys.hasNext(); ) {
                String key = keys.next();
                product.put(key, region.get(key));
            }
            // the variants as a buyer picks them: their unique id is their view uid
            JSONArray variants = product.getJSONArray("list_product_variant");
            for (int i = 0; i < variants.length(); i++) {
                variants.getJSONObject(i).put("view_uid", variants.getJSONObject(i).optString("unique_id"));
            }
            JSONArray reviews = new JSONArray();
            int sold = 0;
            double ratings = 0;
            for (JSONObject order : orders(backend).values()) {
                JSONArray lines = order.getJSONArray("lines");
                for (int i = 0; i < lines.length(); i++) {
                    if (viewUid.equals(lines.getJSONObject(i).optString("view_uid"))) {
                        sold += order.getInt("order_status") == 4 ? lines.getJSONObject(i).getInt("quantity") : 0;
                        if (order.has("review_rating")) {
                            reviews.put(new JSONObject().put("name", order.get("customer_name")).put("photo", "")
                                    .put("rating", order.getInt("review_rating")).put("comment", order.opt("review_note")));
                            ratings += order.getInt("review_rating");
                        }
                    }
                }
            }
            product.put("reviews", reviews).put("review_count", reviews.length()).put("sold", sold)
                    .put("review_rating", reviews.length() == 0 ? 0 : ratings / reviews.length());
            products.add(product);
        }
        return products;
    }

    /** The product with this view uid, or null. */
    public static JSONObject product(BackendServer backend, String viewUid) throws JSONException {
        for (JSONObject product : products(backend)) {
            if (product.getString("view_uid").equals(viewUid)) {
                return product;
            }
        }
        return null;
    }

    // ---- the cart ----

    /** The orders stored, by unique id. */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONObject> orders(BackendServer backend) {
        return (Map<String, JSONObject>) backend.store.computeIfAbsent("orders.orders", key -> new ConcurrentHashMap<String, JSONObject>());
    }

    /** The lines in a user's cart, of every shop. */
    public static List<JSONObject> cart(BackendServer backend, String username) {
        return cart(backend, backend.usersByName.get(username));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> cart(BackendServer backend, BackendServer.User user) {
        Map<String, List<JSONObject>> carts = (Map<String, List<JSONObject>>) backend.store
                .computeIfAbsent("orders.carts", key -> new ConcurrentHashMap<String, List<JSONObject>>());
        return carts.computeIfAbsent(user.uid, key -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The user's shipping address as the address form stored it (see Address), or an empty one. */
    private static JSONObject address(BackendServer backend, BackendServer.User user) throws JSONException {
        Object stored = backend.store.get("address:" + user.fields.get("username"));
        return stored != null ? new JSONObject(stored.toString()) : new JSONObject();
    }

    private static void copy(JSONObject from, JSONObject into) throws JSONException {
        for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    /** Adds qty of a product (or of one of its variants) to the cart, onto its line when it has one; null when added. */
    private static String add(BackendServer backend, BackendServer.User user, String viewUid, String variantUid, int qty) throws JSONException {
        JSONObject product = product(backend, viewUid);
        if (product == null) {
            return "item not found";
        }
        if (product.getInt("purchasable") != 1) {
            return "this item is not for sale";
        }
        String title = product.getString("title");
        long price = product.getLong("price");
        if (variantUid != null) {
            JSONObject variant = null;
            JSONArray variants = product.getJSONArray("list_product_variant");
            for (int i = 0; i < variants.length(); i++) {
                variant = variantUid.equals(variants.getJSONObject(i).getString("view_uid")) ? variants.getJSONObject(i) : variant;
            }
            if (variant == null) {
                return "variant not found";
            }
            title = title + " - " + variant.getString("name");
            price = variant.optLong("price");
        }
        List<JSONObject> cart = cart(backend, user);
        synchronized (cart) {
            for (JSONObject line : cart) {
                if (line.getString("list_view_uid").equals(viewUid) && String.valueOf(variantUid).equals(line.optString("variant_view_uid", "null"))) {
                    line.put("qty", line.getInt("qty") + qty).put("checked", 1);
                    return null;
                }
            }
            cart.add(new JSONObject().put("type", product.getInt("type")).put("cart_unique_id", "c" + NEXT_LINE.incrementAndGet())
                    .put("title", title).put("image", product.get("image")).put("currency", product.get("currency"))
                    .put("price", price).put("qty", qty).put("max_qty", product.getInt("quantity") > 0 ? product.getInt("quantity") : 99)
                    .put("weight", product.getInt("weight")).put("list_view_uid", viewUid).put("variant_view_uid", variantUid)
                    .put("app_view_uid", product.get("app_view_uid")).put("seller", product.get("seller")).put("checked", 1));
        }
        return null;
    }

    private static JSONObject addCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String failure = add(backend, user, String.valueOf(call.param("view_uid")), null, 1);
        return failure != null ? BackendServer.failure(failure) : new JSONObject().put("error", false);
    }

    /** The variants picked on the product screen ("variant": view uid and qty each), those with a qty. */
    private static JSONObject addCartVariant(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray variants = new JSONArray(call.params.getOrDefault("variant", "[]"));
        int added = 0;
        for (int i = 0; i < variants.length(); i++) {
            int qty = variants.getJSONObject(i).optInt("qty");
            if (qty > 0) {
                String failure = add(backend, user, String.valueOf(call.param("view_uid")), variants.getJSONObject(i).optString("variant_view_uid"), qty);
                if (failure != null) {
                    return BackendServer.failure(failure);
                }
                added++;
            }
        }
        return added == 0 ? BackendServer.failure("choose a variant") : new JSONObject().put("error", false);
    }

    /** Several products at once ("cart": view uid and qty each); the reply names the shop of the last, for the cart screen. */
    private static JSONObject addBulkCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray lines = new JSONArray(call.params.getOrDefault("cart", "[]"));
        if (lines.length() == 0) {
            return BackendServer.failure("choose a product");
        }
        JSONObject last = null;
        for (int i = 0; i < lines.length(); i++) {
            String failure = add(backend, user, lines.getJSONObject(i).optString("view_uid"), null, lines.getJSONObject(i).optInt("qty", 1));
            if (failure != null) {
                return BackendServer.failure(failure);
            }
            last = product(backend, lines.getJSONObject(i).optString("view_uid"));
        }
        JSONObject item = new JSONObject().put("app_view_uid", last.get("app_view_uid")).put("province", last.optInt("province"))
                .put("city", last.optInt("city")).put("district", last.optInt("district")).put("district_name", last.opt("district_name"));
        return new JSONObject().put("error", false).put("item", item);
    }

    /** The variants of a service (item_view_uid or view_uid) and its app's quantity setting. */
    private static JSONObject serviceVariants(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject product = product(backend, call.param("item_view_uid") != null ? call.param("item_view_uid") : call.param("view_uid"));
        if (product == null) {
            return BackendServer.failure("item not found");
        }
        JSONObject app = app(backend, product.getString("app_view_uid"));
        return new JSONObject().put("error", false).put("item", new JSONObject().put("app_use_quantity", app.optInt("use_quantity"))
                .put("style", product.optInt("style")).put("list_product_variant", product.get("list_product_variant")));
    }

    /** The lines of one shop (app_view_uid), or of all shops without one, that are checked for checkout. */
    private static List<JSONObject> linesOf(BackendServer backend, BackendServer.User user, String appViewUid) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : cart(backend, user).toArray(new JSONObject[0])) {
            if ((BackendServer.isBlank(appViewUid) || "null".equals(appViewUid) || appViewUid.equals(line.optString("app_view_uid")))
                    && line.optInt("checked", 1) == 1) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static JSONObject viewCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        List<JSONObject> lines = linesOf(backend, user, call.param("app_view_uid"));
        if (lines.isEmpty()) {
            return BackendServer.failure("your cart is empty");
        }
        JSONObject app = app(backend, lines.get(0).getString("app_view_uid"));
        JSONObject cart = new JSONObject().put("items", new JSONArray(lines)).put("currency", "IDR")
                .put("use_expedition", app.optInt("use_expedition")).put("use_dropship", app.optInt("use_dropship")).put("discount_flag", 0)
                .put("supplier_view_uid", app.getString("view_uid")).put("supplier_name", app.getString("name"));
        copy(address(backend, user), cart);
        return new JSONObject().put("error", false).put("cart", cart);
    }

    /** The address the buyer saved, for the cart after the address form. */
    private static JSONObject viewAddress(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject address = address(backend, user);
        if (!address.has("district")) {
            return BackendServer.failure("no address saved yet");
        }
        return new JSONObject().put("error", false).put("address", address);
    }

    private static JSONObject deleteLine(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        List<JSONObject> cart = cart(backend, user);
        synchronized (cart) {
            for (JSONObject line : cart) {
                if (line.getString("cart_unique_id").equals(call.param("unique_id"))) {
                    cart.remove(line);
                    return new JSONObject().put("error", false);
                }
            }
        }
        return BackendServer.failure("item not in your cart");
    }

    /** The cart by shop: each shop's name, origin and lines. */
    private static JSONObject cartHeaders(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        Map<String, JSONObject> headers = new java.util.LinkedHashMap<>();
        for (JSONObject line : cart(backend, user).toArray(new JSONObject[0])) {
            JSONObject header = headers.get(line.getString("app_view_uid"));
            if (header == null) {
                JSONObject app = app(backend, line.getString("app_view_uid"));
                JSONObject product = product(backend, line.getString("list_view_uid"));
                header = new JSONObject().put("supplier_view_uid", app.getString("view_uid")).put("supplier_name", app.getString("name"))
                        .put("supplier_icon", app.opt("icon")).put("items", new JSONArray());
                JSONObject region = product == null ? null : Address.region(product.optString("district"));
                if (region != null) {
                    copy(region, header);
                }
                headers.put(line.getString("app_view_uid"), header);
            }
            header.getJSONArray("items").put(line);
        }
        if (headers.isEmpty()) {
            return BackendServer.failure("your cart is empty");
        }
        return new JSONObject().put("error", false).put("cart_headers", new JSONArray(headers.values()));
    }

    /** The lines of one shop ticked on the cart list ("cart": view uid and qty each) go on to checkout at the qty sent (none removes a line); the others wait. */
    private static JSONObject checkLines(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONArray ticked = new JSONArray(call.params.getOrDefault("cart", "[]"));
        java.util.Set<String> uids = new java.util.HashSet<>();
        java.util.Map<String, Integer> quantities = new java.util.HashMap<>();
        for (int i = 0; i < ticked.length(); i++) {
            JSONObject line = ticked.getJSONObject(i);
            uids.add(line.has("cart_unique_id") ? line.getString("cart_unique_id") : line.optString("view_uid"));
            if (line.has("qty")) {
                quantities.put(line.optString("cart_unique_id"), line.getInt("qty"));
            }
        }
        if (uids.isEmpty()) {
            return BackendServer.failure("choose a product");
        }
        // the quantity sent is the line's; none takes it out of the cart
        cart(backend, user).removeIf(line -> quantities.getOrDefault(line.optString("cart_unique_id"), 1) <= 0);
        for (JSONObject line : cart(backend, user).toArray(new JSONObject[0])) {
            line.put("qty", quantities.getOrDefault(line.getString("cart_unique_id"), line.getInt("qty")));
            line.put("checked", uids.contains(line.getString("cart_unique_id")) || uids.contains(line.getString("list_view_uid")) ? 1 : 0);
        }
        return new JSONObject().put("error", false);
    }

    /** Booking a service (item_view_uid): its price a day (which the cart multiplies) and its total for the days from start_date to end_date (one day without them). */
    private static JSONObject viewServiceCart(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject product = product(backend, call.param("item_view_uid"));
        if (product == null) {
            return BackendServer.failure("item not found");
        }
        long price = servicePrice(product, call.param("variant_view_uid"));
        int days = days(call.param("start_date"), call.param("end_date"));
        JSONObject variant = serviceVariant(product, call.param("variant_view_uid"));
        JSONObject item = new JSONObject(product.toString()).put("price", price).put("partner_name", product.get("app_name"))
                .put("variant_name", variant == null ? JSONObject.NULL : variant.opt("name"));
        JSONObject cart = new JSONObject().put("discount_flag", 0).put("days", days).put("currency", "IDR")
                .put("total_item", price).put("total_price", price * days);
        return new JSONObject().put("error", false).put("cart", cart).put("item", item);
    }

    private static long servicePrice(JSONObject product, String variantUid) throws JSONException {
        JSONObject variant = serviceVariant(product, variantUid);
        return variant != null ? variant.optLong("price") : product.getLong("price");
    }

    /** The service's variant of the given view uid; null for none. */
    private static JSONObject serviceVariant(JSONObject product, String variantUid) throws JSONException {
        JSONArray variants = product.getJSONArray("list_product_variant");
        for (int i = 0; i < variants.length(); i++) {
            if (variants.getJSONObject(i).getString("view_uid").equals(variantUid)) {
                return variants.getJSONObject(i);
            }
        }
        return null;
    }

    /** Days booked from start to end date (yyyy-MM-dd), both counted; 1 without an end. */
    private static int days(String start, String end) {
        try {
            return (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(start), java.time.LocalDate.parse(end)) + 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** The payment types a shop takes: a transfer to the seller's account and cash on delivery. */
    private static JSONObject paymentTypes(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject app = app(backend, String.valueOf(call.param("app_view_uid")));
        JSONArray types = new JSONArray()
                .put(new JSONObject().put("id", 1).put("title", "Bank transfer").put("detail", sellerNote(app)).put("type", 0))
                .put(new JSONObject().put("id", 2).put("title", "Cash on delivery").put("detail", "Pay the courier").put("type", 0));
        return new JSONObject().put("error", false).put("payment_type", types);
    }

    /** How to pay the seller: the note of the shop's payment settings, or its name. */
    private static String sellerNote(JSONObject app) {
        String note = app == null ? null : app.optString("payment_seller_note", null);
        return note != null && !note.isEmpty() ? note : "Transfer to the account of " + (app == null ? "the seller" : app.optString("name"));
    }

    // ---- checkout ----

    /** A coordinate posted as text; 0 when it is missing. */
    private static double number(String text) {
        return BackendServer.isBlank(text) ? 0 : Double.parseDouble(text);
    }

    private static String now() {
        return BackendServer.now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A new order of the buyer for one shop, waiting for the seller (status 0), or accepted at once
     * when the shop accepts orders by itself; the buyer and the seller each get a notice.
     */
    private static JSONObject newOrder(BackendServer backend, BackendServer.User buyer, JSONObject app, String seller, int category,
                                       int paymentType, JSONArray lines, long subtotal, long freight) throws JSONException {
        JSONObject address = address(backend, buyer);
        Map<String, JSONObject> orders = orders(backend);
        JSONObject order;
        synchronized (orders) {
            String uniqueId = "ord" + (orders.size() + 1);
            int rejectDays = app.optInt("confirm_customer_reject") > 0 ? app.optInt("confirm_customer_reject") : 2;
            order = new JSONObject().put("unique_id", uniqueId).put("order_no", String.format("JJ%07d", orders.size() + 1))
                    .put("order_status", 0).put("category", category).put("driver_flag", 0).put("use_expedition", 0)
                    .put("payment_type", paymentType).put("lines", lines).put("subtotal", subtotal).put("total_item", subtotal)
                    .put("freight_charge", freight).put("total_price", subtotal + freight).put("currency", "IDR")
                    .put("buyer", buyer.uid).put("seller", seller).put("app_unique_id", app.getString("unique_id"))
                    .put("supplier_name", app.getString("name")).put("supplier_view_uid", app.getString("view_uid"))
                    .put("supplier_icon", app.opt("icon")).put("payment_seller_note", sellerNote(app))
                    .put("customer_name", buyer.fields.get("name")).put("customer_username", buyer.fields.get("username"))
                    .put("customer_view_uid", buyer.uid).put("creation_date", now()).put("review_flag", 0)
                    .put("reject_day", rejectDays).put("reject_date", LocalDateTime.now(BackendServer.ZONE).plusDays(rejectDays).toLocalDate().toString())
                    .put("tracks", new JSONArray());
            copy(address, order);
            if (app.optInt("auto_order") == 1) {
                order.put("order_status", paymentType == 1 ? 1 : 2);
            }
            orders.put(uniqueId, order);
        }
        return order;
    }

    /**
     * Turns the posted cart into an order of its shop at the prices stored for its products, with
     * the courier's charge when the shop ships by courier, and empties those lines from the cart.
     */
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
        long subtotal = 0;
        int weight = 0;
        JSONObject first = null;
        for (int i = 0; i < posted.length(); i++) {
            JSONObject item = posted.getJSONObject(i);
            if (item.getInt("qty") <= 0) {
                // a line taken down to none leaves the cart
                cart(backend, user).removeIf(line -> line.optString("list_view_uid").equals(item.optString("view_uid")) && line.optInt("checked", 1) == 1);
                continue;
            }
            JSONObject product = product(backend, item.optString("view_uid"));
            if (product == null) {
                return BackendServer.failure("item not found");
            }
            if (first != null && !first.getString("app_view_uid").equals(product.getString("app_view_uid"))) {
                return BackendServer.failure("check out one shop at a time");
            }
            first = first == null ? product : first;
            long price = product.getLong("price");
            String title = product.getString("title");
            if (!BackendServer.isBlank(item.optString("variant_view_uid", null))) {
                price = servicePrice(product, item.getString("variant_view_uid"));
                title = item.optString("title", title);
            }
            subtotal += price * item.getInt("qty");
            weight += product.getInt("weight") * item.getInt("qty");
            lines.put(new JSONObject().put("view_uid", product.get("view_uid")).put("title", title).put("image", product.get("image"))
                    .put("currency", product.get("currency")).put("price", price).put("quantity", item.getInt("qty")));
        }
        if (first == null) {
            return BackendServer.failure("your cart is empty");
        }
        JSONObject app = app(backend, first.getString("app_view_uid"));
        long freight = 0;
        int driverFlag = 0;
        String courier = call.param("courier");
        if (app.optInt("use_expedition") == 1) {
            if (BackendServer.isBlank(courier)) {
                return BackendServer.failure("choose a courier");
            }
            JSONObject address = address(backend, user);
            // the shop's own courier item (exp_type 1): its price for the route chosen on its screen
            JSONObject own = "1".equals(call.param("exp_type")) ? product(backend, call.param("exp_view_uid")) : null;
            own = own != null && own.getInt("type") == 3 && own.getString("app_view_uid").equals(app.getString("view_uid")) ? own : null;
            Integer cost = "2".equals(call.param("exp_type")) ? (Integer) app.optInt("expedition_cod_cost")
                    : own == null ? Shipping.cost(courier, call.param("expedition_type"), weight, first.optInt("district"), address.optInt("district"))
                    : (Integer) (int) Shipping.price(backend, own, Shipping.metres(number(call.param("origin_lat")), number(call.param("origin_lng")),
                            number(call.param("destination_lat")), number(call.param("destination_lng"))));
            if (cost == null) {
                return BackendServer.failure("the courier does not deliver this order");
            }
            freight = cost;
            // the shop's own courier item, carried by its drivers when they are switched on
            driverFlag = own != null && app.optInt("driver_flag") == 1 ? 1 : 0;
        }
        JSONObject order = newOrder(backend, user, app, first.getString("seller"), 0, paymentType, lines, subtotal, freight).put("driver_flag", driverFlag);
        order.put("note", call.params.getOrDefault("note", "")).put("weight", weight).put("origin_district", first.optInt("district"));
        if (app.optInt("use_expedition") == 1) {
            order.put("use_expedition", 1).put("use_pickup_flag", 1).put("pickup_flag", 0).put("expedition", courier)
                    .put("service", call.param("expedition_type"));
        }
        if ("1".equals(call.param("use_dropship_flag"))) {
            order.put("use_dropship_flag", 1).put("dropship_name", call.param("dropship_name")).put("dropship_phone", call.param("dropship_phone"));
        }
        List<JSONObject> cart = cart(backend, user);
        synchronized (cart) {
            for (int i = 0; i < lines.length(); i++) {
                String viewUid = lines.getJSONObject(i).getString("view_uid");
                cart.removeIf(line -> line.optString("list_view_uid").equals(viewUid) && line.optInt("checked", 1) == 1);
            }
        }
        notice(backend, order);
        return new JSONObject().put("error", false).put("order", new JSONObject().put("unique_id", order.get("unique_id"))
                .put("driver_flag", driverFlag).put("status", order.getInt("order_status")));
    }

    /**
     * A booked service (item_view_uid, its variant) for the date and time given, as an order of
     * category 1. The cart of a variant sends start_date (and end_date for a stay), the service
     * form of a shop's row sends date; a service booked by date needs one.
     */
    private static JSONObject checkoutService(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject product = product(backend, call.param("item_view_uid"));
        if (product == null) {
            return BackendServer.failure("item not found");
        }
        int paymentType = Integer.parseInt(call.params.getOrDefault("payment_type", "-1"));
        if (paymentType != 1 && paymentType != 2) {
            return BackendServer.failure("choose a payment type");
        }
        String start = call.param("start_date") != null ? call.param("start_date") : call.param("date");
        if (BackendServer.isBlank(start) && product.optInt("style") >= 1 && product.optInt("style") <= 3) {
            return BackendServer.failure("choose a date");
        }
        int hour = Integer.parseInt(call.params.getOrDefault("hour", "-1"));
        int minute = Integer.parseInt(call.params.getOrDefault("minute", "-1"));
        long price = servicePrice(product, call.param("variant_view_uid"));
        int days = days(start, call.param("end_date"));
        JSONObject variant = serviceVariant(product, call.param("variant_view_uid"));
        // the seller's line names the variant and the dates booked
        String booked = start == null ? "" : start + (call.param("end_date") != null ? " - " + call.param("end_date") : "")
                + (hour >= 0 ? String.format(" %02d:%02d", hour, Math.max(minute, 0)) : "");
        JSONArray lines = new JSONArray().put(new JSONObject().put("view_uid", product.get("view_uid"))
                .put("title", product.get("title") + (variant == null ? "" : " - " + variant.optString("name")))
                .put("text_quantity", booked).put("image", product.get("image")).put("currency", "IDR").put("price", price).put("quantity", days));
        JSONObject order = newOrder(backend, user, app(backend, product.getString("app_view_uid")), product.getString("seller"), 1,
                paymentType, lines, price * days, 0);
        order.put("note", call.params.getOrDefault("note", "")).put("book_date", start).put("book_end_date", call.param("end_date"))
                .put("variant_view_uid", call.param("variant_view_uid"))
                .put("phone_number", call.params.getOrDefault("phone", order.optString("phone_number"))).put("hour", hour).put("minute", minute);
        notice(backend, order);
        return new JSONObject().put("error", false).put("order", new JSONObject().put("unique_id", order.get("unique_id"))
                .put("status", order.getInt("order_status")));
    }

    /**
     * A courier order (category 2) that the buyer (a username) placed as a customer of a built
     * app, another program: its courier item (view uid) carries the buyer from origin to
     * destination ({lat, lng} each) at the item's price for the route. Only a test's own call
     * places one, as that app would; then it is an order like any other, with its notices.
     */
    public static JSONObject courierOrder(BackendServer backend, String buyer, String itemViewUid, double[] from, double[] to) throws JSONException {
        JSONObject item = product(backend, itemViewUid);
        int metres = Shipping.metres(from[0], from[1], to[0], to[1]);
        long price = Shipping.price(backend, item, metres);
        JSONArray lines = new JSONArray().put(new JSONObject().put("view_uid", itemViewUid).put("title", item.get("title"))
                .put("image", item.get("image")).put("currency", "IDR").put("price", price).put("quantity", 1).put("category", 2)
                .put("distance", metres).put("distance_text", Shipping.distanceText(metres)).put("origin_lat", from[0]).put("origin_lng", from[1]).put("destination_lat", to[0]).put("destination_lng", to[1]));
        JSONObject order = newOrder(backend, backend.usersByName.get(buyer), app(backend, item.getString("app_view_uid")), item.getString("seller"), 2,
                2, lines, price, 0).put("note", "");
        notice(backend, order);
        return order;
    }

    // ---- notices ----

    /** What an order's step leaves in its buyer's Shopping list and its seller's Sales list. */
    static void notice(BackendServer backend, JSONObject order) throws JSONException {
        JSONObject item = new JSONObject().put("attr_link", order.get("unique_id")).put("attr_name", order.get("order_no"))
                .put("attr_status", order.get("order_status")).put("status", 0).put("notification_type", 0)
                .put("category", order.get("category")).put("customer_name", order.get("customer_name"))
                .put("app_name", order.get("supplier_name")).put("creation_date", now());
        for (String[] party : new String[][] {{"buyer", "shopping"}, {"seller", "sales"}}) {
            for (BackendServer.User user : backend.users()) {
                if (user.uid.equals(order.getString(party[0]))) {
                    Home.notify(backend, user.fields.get("username"), party[1], item);
                }
            }
        }
    }

    // ---- the buyer's order ----

    /** An order of the caller ("unique_id"): as its buyer, or (sell) as its seller. */
    static JSONObject own(BackendServer backend, BackendServer.Call call, boolean sell) {
        BackendServer.User user = backend.caller(call);
        JSONObject order = orders(backend).get(String.valueOf(call.param("unique_id")));
        if (user == null || order == null || !user.uid.equals(order.optString(sell ? "seller" : "buyer"))) {
            return null;
        }
        return order;
    }

    /** The order as the order screens read it; the seller's view adds its price summary. */
    static JSONObject orderReply(JSONObject order, boolean sell) throws JSONException {
        JSONObject reply = new JSONObject(order.toString());
        if (sell) {
            JSONArray prices = new JSONArray().put(new JSONObject().put("type", "subtotal").put("label", "Subtotal").put("price", order.getLong("subtotal")));
            if (order.optLong("freight_charge") > 0) {
                prices.put(new JSONObject().put("type", "freight").put("label", "Freight").put("price", order.getLong("freight_charge")));
            }
            reply.put("prices", prices.put(new JSONObject().put("type", "total").put("label", "Total").put("price", order.getLong("total_price"))));
        }
        return new JSONObject().put("error", false).put("order", reply);
    }

    static JSONObject viewOrder(BackendServer backend, BackendServer.Call call, boolean sell) throws JSONException {
        JSONObject order = own(backend, call, sell);
        return order == null ? BackendServer.failure("order not found") : orderReply(order, sell);
    }

    /** An event on the order's track (a waybill, a pickup, a delivery), dated now. */
    static void track(JSONObject order, String description) throws JSONException {
        LocalDateTime now = LocalDateTime.now(BackendServer.ZONE);
        order.getJSONArray("tracks").put(new JSONObject().put("manifest_description", description)
                .put("manifest_date", now.toLocalDate().toString()).put("manifest_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
    }

    /** The buyer says the transfer is made: the seller is told, and confirms it when the money is there. */
    private static JSONObject confirmPayment(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (order.getInt("order_status") != 1 || order.getInt("payment_type") != 1) {
            return BackendServer.failure("this order does not wait for a transfer");
        }
        order.put("payment_confirmed", 1).put("payment_confirmed_date", now());
        notice(backend, order);
        return new JSONObject().put("error", false);
    }

    /** The buyer has the goods that were sent (status 3): the order is done and waits for the buyer's review. */
    private static JSONObject receive(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        String failure = received(order);
        if (failure != null) {
            return BackendServer.failure(failure);
        }
        notice(backend, order);
        return orderReply(order, false);
    }

    /** Status 3 becomes 4, the delivery goes on the track and the review is opened; null, or why not. */
    static String received(JSONObject order) throws JSONException {
        if (order.getInt("order_status") != 3) {
            return "this order has not been sent";
        }
        order.put("order_status", 4).put("end_date", now()).put("review_flag", order.has("review_rating") ? 0 : 1);
        track(order, "Received by " + order.optString("full_name", order.optString("customer_name")));
        return null;
    }

    /** The buyer cancels an order the seller has not taken yet. */
    private static JSONObject cancel(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (order.getInt("order_status") != 0) {
            return BackendServer.failure("the seller has already taken this order");
        }
        order.put("order_status", -2);
        notice(backend, order);
        return orderReply(order, false);
    }

    /** A complaint about the order, by its buyer or (sell) its seller: kept on the order, with images added under its view uid. */
    static JSONObject complain(BackendServer backend, BackendServer.Call call, boolean sell) throws JSONException {
        JSONObject order = own(backend, call, sell);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (BackendServer.isBlank(call.param("note"))) {
            return BackendServer.failure("write what went wrong");
        }
        if (!order.has("complaints")) {
            order.put("complaints", new JSONArray());
        }
        String viewUid = "complain-" + order.getString("unique_id") + "-" + (order.getJSONArray("complaints").length() + 1);
        order.getJSONArray("complaints").put(new JSONObject().put("view_uid", viewUid).put("by", sell ? "seller" : "buyer")
                .put("note", call.param("note")).put("images", new JSONArray()).put("creation_date", now()));
        order.put("complain_note", call.param("note"));
        notice(backend, order);
        return new JSONObject().put("error", false).put("view_uid", viewUid);
    }

    /** An image of a complaint (view_uid), base64 with its type, kept among the uploaded files. */
    static JSONObject complainImage(BackendServer backend, BackendServer.Call call, boolean sell) throws JSONException {
        JSONObject order = own(backend, call, sell);
        JSONArray complaints = order == null ? null : order.optJSONArray("complaints");
        for (int i = 0; complaints != null && i < complaints.length(); i++) {
            JSONObject complaint = complaints.getJSONObject(i);
            if (complaint.getString("view_uid").equals(call.param("view_uid"))) {
                String name = keepImage(backend, complaint.getString("view_uid") + "_" + call.param("position"), call);
                if (name == null) {
                    return BackendServer.failure("image is required");
                }
                complaint.getJSONArray("images").put(name);
                return new JSONObject().put("error", false);
            }
        }
        return BackendServer.failure("complaint not found");
    }

    /** Keeps a base64 "image" of type "image_type" under the name and the type; the name, or null without an image. */
    private static String keepImage(BackendServer backend, String name, BackendServer.Call call) {
        if (BackendServer.isBlank(call.param("image")) || BackendServer.isBlank(call.param("image_type"))) {
            return null;
        }
        String file = name + "." + call.param("image_type");
        backend.files.put(file, java.util.Base64.getMimeDecoder().decode(call.param("image")));
        return file;
    }

    /** The buyer's review of a received order (review_flag 1): its rating and note; the review is then closed. */
    private static JSONObject review(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null) {
            return BackendServer.failure("order not found");
        }
        if (order.optInt("review_flag") != 1) {
            return BackendServer.failure(order.has("review_rating") ? "order already reviewed" : "receive the order before reviewing it");
        }
        order.put("review_note", call.param("note")).put("review_rating", Integer.parseInt(call.params.getOrDefault("rating", "0")))
                .put("review_flag", 0).put("review_images", new JSONArray());
        return new JSONObject().put("error", false);
    }

    /** An image of the buyer's review, in the slot "position". */
    private static JSONObject reviewImage(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject order = own(backend, call, false);
        if (order == null || !order.has("review_rating")) {
            return BackendServer.failure("review not found");
        }
        String name = keepImage(backend, "review-" + order.getString("unique_id") + "_" + call.param("position"), call);
        if (name == null) {
            return BackendServer.failure("image is required");
        }
        order.getJSONArray("review_images").put(name);
        return new JSONObject().put("error", false);
    }
}
