/*
 * Stand-in backend: a courier's price list, tiers of "from this weight on, this price" kept per
 * list of the signed-in seller (see BackendServer), in backend.store under "courier.prices".
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Courier {
    private Courier() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/mylistcourrierprice/create.php", call -> save(backend, call, true));
        backend.route("/api/v3/mylistcourrierprice/update.php", call -> save(backend, call, false));
    }

    /** The price tiers of a user's list. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> prices(BackendServer backend, String username, String listId) {
        Map<String, List<JSONObject>> lists = (Map<String, List<JSONObject>>) backend.store
                .computeIfAbsent("courier.prices", key -> new ConcurrentHashMap<String, List<JSONObject>>());
        return lists.computeIfAbsent(backend.usersByName.get(username).uid + "/" + listId, key -> new ArrayList<>());
    }

    /** Creates a tier, or updates the tier "unique_id"; two tiers of a list never share a weight. */
    private static JSONObject save(BackendServer backend, BackendServer.Call call, boolean create) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        int greaterThan;
        int price;
        try {
            greaterThan = Integer.parseInt(String.valueOf(call.param("greater_than")).trim());
            price = Integer.parseInt(String.valueOf(call.param("price")).trim());
        } catch (NumberFormatException e) {
            return BackendServer.failure("weight and price must be numbers");
        }
        List<JSONObject> prices = prices(backend, user.fields.get("username"), call.param("list_unique_id"));
        synchronized (prices) {
            JSONObject tier = null;
            for (JSONObject each : prices) {
                if (!create && each.getString("unique_id").equals(call.param("unique_id"))) {
                    tier = each;
                } else if (each.getInt("greater_than") == greaterThan) {
                    return BackendServer.failure("a price for this weight already exists");
                }
            }
            if (tier == null) {
                if (!create) {
                    return BackendServer.failure("price not found");
                }
                tier = new JSONObject().put("unique_id", "price" + (prices.size() + 1));
                prices.add(tier);
            }
            tier.put("greater_than", greaterThan).put("price", price);
        }
        return new JSONObject().put("error", false);
    }
}
