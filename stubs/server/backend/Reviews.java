/*
 * Stand-in backend: the reviews buyers gave their received orders (give_review.php, see Orders),
 * as an item's review page reads them, as the shop's list of reviews, and the shop deleting one.
 * Nothing is kept here: a review is the order's review_rating, review_note and review_images.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Reviews {
    private static final int PAGE = 10;
    private static final String[] IMAGE_KEYS = {"image", "image2", "image3", "image4", "image5"};

    private Reviews() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/item/review.php", call -> ofItem(backend, call));
        backend.route("/api/myuser/review", call -> ofApp(backend, call));
        backend.route("/api/v3/account/review_delete.php", call -> delete(backend, call));
    }

    /** The reviewed orders, newest first. */
    private static List<JSONObject> reviewed(BackendServer backend) {
        List<JSONObject> reviewed = new ArrayList<>();
        for (JSONObject order : Orders.orders(backend).values()) {
            if (order.has("review_rating")) {
                reviewed.add(order);
            }
        }
        // unique ids are "ord" and the order's number
        reviewed.sort((a, b) -> Integer.compare(number(b), number(a)));
        return reviewed;
    }

    private static int number(JSONObject order) {
        return Integer.parseInt("0" + order.optString("unique_id").replaceAll("\\D", ""));
    }

    /** The titles of an order's lines, and whether one of them is the item given (or any, given null). */
    private static String titles(JSONObject order, String viewUid, boolean[] holds) throws JSONException {
        StringBuilder titles = new StringBuilder();
        JSONArray lines = order.optJSONArray("lines");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            holds[0] |= viewUid == null || viewUid.equals(lines.getJSONObject(i).optString("view_uid"));
            titles.append(titles.length() == 0 ? "" : ", ").append(lines.getJSONObject(i).optString("title"));
        }
        return titles.toString();
    }

    /** An item's reviews with their images, the count of each rating and the rounded average. */
    private static JSONObject ofItem(BackendServer backend, BackendServer.Call call) throws JSONException {
        String viewUid = String.valueOf(call.param("view_uid"));
        if (Discussions.item(backend, viewUid) == null) {
            return BackendServer.failure("item not found");
        }
        JSONArray reviews = new JSONArray();
        int[] counts = new int[5];
        int sum = 0;
        for (JSONObject order : reviewed(backend)) {
            boolean[] holds = {false};
            titles(order, viewUid, holds);
            if (!holds[0]) {
                continue;
            }
            int rating = order.optInt("review_rating");
            JSONObject review = new JSONObject().put("name", order.optString("customer_name"))
                    .put("photo", String.valueOf(backend.store.getOrDefault("user.photo:" + order.optString("buyer"), "")))
                    .put("comment", order.opt("review_note")).put("rating", rating);
            JSONArray images = order.optJSONArray("review_images");
            for (int i = 0; images != null && i < Math.min(images.length(), IMAGE_KEYS.length); i++) {
                review.put(IMAGE_KEYS[i], images.get(i));
            }
            reviews.put(review);
            counts[Math.max(1, Math.min(5, rating)) - 1]++;
            sum += rating;
        }
        JSONObject summary = new JSONObject().put("review_count", reviews.length())
                .put("review_rating", reviews.length() == 0 ? 0 : Math.round((float) sum / reviews.length()));
        for (int i = 0; i < 5; i++) {
            summary.put("rating_" + (i + 1), counts[i]);
        }
        return new JSONObject().put("error", false).put("item", new JSONObject().put("reviews", reviews)).put("review", summary);
    }

    /** The reviews of the orders of one of the caller's apps ("app_unique_id"), newest first, ten a page. */
    private static JSONObject ofApp(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : reviewed(backend)) {
            if (user.uid.equals(order.optString("seller")) && order.optString("app_unique_id").equals(call.param("app_unique_id"))) {
                rows.add(new JSONObject().put("title", titles(order, null, new boolean[1])).put("photo", order.optString("supplier_icon", ""))
                        .put("order_unique_id", order.getString("unique_id")).put("comment", order.opt("review_note"))
                        .put("rating", order.optInt("review_rating")).put("name", order.optString("customer_name"))
                        .put("creation_date", order.opt("creation_date")));
            }
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        return new JSONObject().put("success", true).put("data", BackendServer.page(rows, page, PAGE));
    }

    /** The shop (the order's seller) takes a review off its order. */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("order_unique_id")));
        if (user == null || order == null || !order.has("review_rating") || !user.uid.equals(order.optString("seller"))) {
            return BackendServer.failure("review not found");
        }
        synchronized (order) {
            order.remove("review_rating");
            order.remove("review_note");
            order.remove("review_images");
        }
        return new JSONObject().put("error", false).put("message", "review deleted");
    }
}
