/*
 * Stand-in backend: the driver points rewards of an app (apps as MyAppApi.seedApp stores them).
 * A reward created by the app's owner is stored under "points.rewards:" + the app id.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Points {
    private Points() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/mydriverpoints/reward_create.php", call -> createReward(backend, call));
    }

    /** The rewards stored for an app: the form values (points, reward, driver_type). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> rewards(BackendServer backend, String appId) {
        return (List<Map<String, String>>) backend.store.computeIfAbsent("points.rewards:" + appId, key -> new CopyOnWriteArrayList<Map<String, String>>());
    }

    private static JSONObject createReward(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String appId = call.param("app_unique_id");
        if (user == null || appId == null || !user.uid.equals(backend.store.get("myappapi.owner:" + appId))) {
            return BackendServer.failure("not your app");
        }
        if (!String.valueOf(call.param("points")).matches("[1-9][0-9]*") || !String.valueOf(call.param("reward")).matches("[0-9]+")) {
            return BackendServer.failure("points and reward must be whole numbers");
        }
        rewards(backend, appId).add(Map.of("points", call.param("points"), "reward", call.param("reward"),
                "driver_type", String.valueOf(call.param("driver_type"))));
        return new JSONObject().put("error", false);
    }
}
