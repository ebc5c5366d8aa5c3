/*
 * Stand-in backend: the real-time service (rtd.service.example), a socket.io server (the served
 * netty-socketio) on a free loopback port, reached through the app's "realtime.url" setting. A
 * client's "subscribe" ({roomName, userName}) joins it to the room of an order and its driver
 * (the order's unique id followed by the driver's view uid); a position that the order's driver
 * posts (location_update_order.php, as the driver app does) goes to that room as a "message"
 * {"message": "driver;lat;lng"}, and a position the buyer posts is kept as the customer's.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

final class Realtime {
    private final SocketIOServer server;
    final int port;

    Realtime() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        server = new SocketIOServer(configuration);
        server.addEventListener("subscribe", Map.class, (client, data, ack) -> client.joinRoom(String.valueOf(data.get("roomName"))));
        server.start();
    }

    void stop() {
        server.stop();
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/basic/location_update_order.php", call -> position(backend, call));
    }

    /** A position (lat, lng) posted for an order (order_unique_id) by its driver or its buyer; the order's positions come back. */
    private static JSONObject position(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject order = Orders.orders(backend).get(String.valueOf(call.param("order_unique_id")));
        if (user == null || order == null) {
            return BackendServer.failure("order not found");
        }
        double lat = Double.parseDouble(call.param("lat"));
        double lng = Double.parseDouble(call.param("lng"));
        if (user.fields.get("username").equals(order.optString("driver_username", null))) {
            order.put("driver_lat", lat).put("driver_lng", lng);
            backend.realtime.server.getRoomOperations(order.getString("unique_id") + order.getString("driver_assigned"))
                    .sendEvent("message", Map.of("message", "driver;" + lat + ";" + lng));
        } else if (user.uid.equals(order.optString("buyer"))) {
            order.put("customer_lat", lat).put("customer_lng", lng);
        } else {
            return BackendServer.failure("order not found");
        }
        return new JSONObject().put("error", false).put("order", new JSONObject().put("driver_lat", order.opt("driver_lat"))
                .put("driver_lng", order.opt("driver_lng")).put("customer_lat", order.opt("customer_lat")).put("customer_lng", order.opt("customer_lng")));
    }
}
