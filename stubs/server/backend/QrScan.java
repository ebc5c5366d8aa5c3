/* Stand-in backend: what a scanned QR code opens: a seller scans the code of one of its orders (its unique id) (see BackendServer). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

final class QrScan {
    private QrScan() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/app/check_qr_code.php", call -> check(backend, call));
    }

    /** The caller's sold order whose unique id the code holds: category 1 (an order) with its id; any other code is refused. */
    private static JSONObject check(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("qr_text")).trim());
        if (order == null || !user.uid.equals(order.optString("seller"))) {
            return BackendServer.failure("no order of yours has this code");
        }
        return new JSONObject().put("error", false).put("result", new JSONObject()
                .put("category", 1).put("unique_id", order.getString("unique_id")));
    }
}
