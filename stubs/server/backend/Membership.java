/*
 * Stand-in backend: the membership price list. It is kept in store under "membership.pricing" (the
 * values the pricing screen reads) and is what the pricing endpoint returns to a signed-in user.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Membership {
    private Membership() {
    }

    static void register(BackendServer backend) {
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("free_premium_flag", 1);
        pricing.put("free_premium_days", 7);
        pricing.put("free_platinum_flag", 0);
        pricing.put("free_platinum_days", 0);
        String[][] plans = {{"premium", "1", "99000"}, {"silver", "1", "199000"}, {"gold", "1", "399000"}, {"platinum", "0", "999000"}};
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
