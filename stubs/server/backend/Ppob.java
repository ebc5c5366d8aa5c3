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

    private static JSONObject unauthorized() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "invalid token");
    }
}
