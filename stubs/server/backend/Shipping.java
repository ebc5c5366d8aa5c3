/*
 * Stand-in backend: delivery (see BackendServer). A shop's couriers for the cart (the expedition
 * companies its order settings tick, its cash-on-delivery and its own courier items), a company's
 * services and their charge for the weight between two districts, and a courier item's route
 * price and the app's drivers near a point.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

final class Shipping {
    /** The companies the order settings tick (expedition_<code>), their services, rupiah per kg and days on the way. */
    private static final Object[][] SERVICES = {
            {"jne", "REG", 9000, "2-3"}, {"jne", "YES", 18000, "1"},
            {"jnt", "EZ", 10000, "2-3"},
            {"tiki", "REG", 8500, "3"}, {"tiki", "ONS", 17000, "1"},
            {"pos", "Kilat Khusus", 8000, "2-4"},
            {"wahana", "Normal", 7000, "3-5"},
            {"sicepat", "REG", 8500, "2-3"}, {"sicepat", "BEST", 16000, "1"}};

    private Shipping() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/rajaongkir/get_expedition_courrier.php", call -> couriers(backend, call));
        backend.route("/api/v3/rajaongkir/get_expedition_type.php", call -> services(backend, call));
        backend.route("/api/v3/item/view_direction.php", call -> direction(backend, call));
        backend.route("/api/v3/item/view_driver.php", call -> nearbyDrivers(backend, call));
    }

    /** The couriers of the shop (app_view_uid) a buyer can pick in the cart. */
    private static JSONObject couriers(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject app = Orders.app(backend, String.valueOf(call.param("app_view_uid")));
        if (app == null) {
            return BackendServer.failure("shop not found");
        }
        JSONArray couriers = new JSONArray();
        java.util.Set<String> ticked = new java.util.LinkedHashSet<>();
        for (Object[] service : SERVICES) {
            if (app.optInt("expedition_" + service[0]) == 1 && ticked.add((String) service[0])) {
                couriers.put(new JSONObject().put("expedition_name", ((String) service[0]).toUpperCase()).put("type", 0));
            }
        }
        if (app.optInt("expedition_cod") == 1) {
            String text = app.optString("text_cod", "");
            couriers.put(new JSONObject().put("expedition_name", "COD (" + (text.isEmpty() ? app.getString("name") : text) + ")")
                    .put("type", 2).put("cost", app.optInt("expedition_cod_cost")));
        }
        for (JSONObject product : Orders.products(backend)) {
            if (product.getString("app_view_uid").equals(app.getString("view_uid")) && product.getInt("type") == 3) {
                couriers.put(new JSONObject().put("expedition_name", product.getString("title")).put("type", 1).put("view_uid", product.get("view_uid")));
            }
        }
        if (couriers.length() == 0) {
            return BackendServer.failure("this shop has no courier yet");
        }
        return new JSONObject().put("error", false).put("expedition", couriers);
    }

    /** The services of a company (courier) with their charge for the weight (grams) from the origin to the destination district. */
    private static JSONObject services(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        String courier = String.valueOf(call.param("courier")).toLowerCase();
        int weight = parse(call.param("weight"));
        JSONArray costs = new JSONArray();
        for (Object[] service : SERVICES) {
            if (service[0].equals(courier)) {
                Integer cost = cost(courier, (String) service[1], weight, parse(call.param("origin")), parse(call.param("destination")));
                if (cost == null) {
                    return BackendServer.failure("the courier does not deliver between these districts");
                }
                costs.put(new JSONObject().put("service", service[1])
                        .put("cost", new JSONArray().put(new JSONObject().put("value", cost).put("etd", service[3]))));
            }
        }
        if (costs.length() == 0) {
            return BackendServer.failure("unknown courier " + call.param("courier"));
        }
        return new JSONObject().put("error", false)
                .put("expedition_type", new JSONArray().put(new JSONObject().put("code", courier).put("costs", costs)));
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(String.valueOf(number).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The charge of a company's service for the weight (each started kilogram) from one district to
     * another: the rate within a city, 1.5 times it within a province, 2.5 times between provinces;
     * null for an unknown service or district.
     */
    static Integer cost(String courier, String service, int weightGrams, int origin, int destination) throws JSONException {
        JSONObject from = Address.region(origin);
        JSONObject to = Address.region(destination);
        for (Object[] each : SERVICES) {
            if (each[0].equals(String.valueOf(courier).toLowerCase()) && each[1].equals(service) && from != null && to != null) {
                double zone = from.getInt("city") == to.getInt("city") ? 1 : from.getInt("province") == to.getInt("province") ? 1.5 : 2.5;
                int kilograms = Math.max(1, (weightGrams + 999) / 1000);
                return (int) Math.round(kilograms * (Integer) each[2] * zone);
            }
        }
        return null;
    }

    /** Metres between two points on the earth. */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * A courier item's route (item_view_uid) from origin to destination: its distance and its
     * price, each started kilometre at the item's price, or at the price of the seller's highest
     * tier that the distance is above, and not below the item's minimum.
     */
    private static JSONObject direction(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject item = Orders.product(backend, call.param("item_view_uid"));
        if (item == null || item.getInt("type") != 3) {
            return BackendServer.failure("courier not found");
        }
        double[] points = new double[4];
        String[] keys = {"origin_lat", "origin_lng", "destination_lat", "destination_lng"};
        for (int i = 0; i < keys.length; i++) {
            try {
                points[i] = Double.parseDouble(call.param(keys[i]));
            } catch (RuntimeException e) {
                return BackendServer.failure("choose the origin and the destination");
            }
        }
        int metres = metres(points[0], points[1], points[2], points[3]);
        if (metres > item.optInt("max_distance", Integer.MAX_VALUE) && item.optInt("max_distance") > 0) {
            return BackendServer.failure("the destination is too far for this courier");
        }
        return new JSONObject().put("error", false).put("distance_price", String.valueOf(price(backend, item, metres))).put("distance_value", metres)
                .put("result", new JSONObject().put("direction", directions(points, metres).toString()).put("distance_text", distanceText(metres)));
    }

    /** A route's length as the app shows it ("12.3 km"). */
    static String distanceText(int metres) {
        return String.format(java.util.Locale.ROOT, "%.1f km", metres / 1000.0);
    }

    /** A directions document of one route, one leg and one step: the straight line between the two points, as an encoded polyline. */
    private static JSONObject directions(double[] points, int metres) throws JSONException {
        StringBuilder line = new StringBuilder();
        long[] last = new long[2];
        for (int i = 0; i < points.length; i++) {
            long value = Math.round(points[i] * 1e5);
            long bits = (value - last[i % 2]) << 1;
            bits = value < last[i % 2] ? ~bits : bits;
            last[i % 2] = value;
            for (; bits >= 0x20; bits >>= 5) {
                line.append((char) ((0x20 | (bits & 0x1f)) + 63));
            }
            line.append((char) (bits + 63));
        }
        JSONObject leg = new JSONObject().put("distance", new JSONObject().put("value", metres))
                .put("steps", new JSONArray().put(new JSONObject().put("polyline", new JSONObject().put("points", line.toString()))));
        return new JSONObject().put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))));
    }

    /** A courier item's price for a route of the given length: its price a kilometre (or its seller's tier above that distance) for each kilometre begun, at least its minimum. */
    static long price(BackendServer backend, JSONObject item, int metres) throws JSONException {
        int kilometres = Math.max(1, (metres + 999) / 1000);
        long perKilometre = item.getLong("price");
        int above = -1;
        for (BackendServer.User seller : backend.users()) {
            if (seller.uid.equals(item.getString("seller"))) {
                for (JSONObject tier : Courier.prices(backend, seller.fields.get("username"), item.getString("view_uid")).toArray(new JSONObject[0])) {
                    if (tier.getInt("greater_than") < kilometres && tier.getInt("greater_than") > above) {
                        above = tier.getInt("greater_than");
                        perKilometre = tier.getLong("price");
                    }
                }
            }
        }
        return Math.max(perKilometre * kilometres, item.optLong("min_price"));
    }

    /** The app's accepted drivers with a position within the courier item's reach of the point given (driver_lat, driver_lng). */
    @SuppressWarnings("unchecked")
    private static JSONObject nearbyDrivers(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject item = Orders.product(backend, call.param("item_view_uid"));
        if (item == null) {
            return BackendServer.failure("courier not found");
        }
        JSONArray drivers = new JSONArray();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("driver_lat"));
            lng = Double.parseDouble(call.param("driver_lng"));
        } catch (RuntimeException e) {
            return BackendServer.failure("your position is not known");
        }
        for (JSONObject driver : ((List<JSONObject>) backend.store.getOrDefault("driver.list:" + item.getString("app_unique_id"), List.of()))
                .toArray(new JSONObject[0])) {
            if (driver.optInt("driver_status") == 2 && driver.has("lat") && driver.has("lng")
                    && metres(lat, lng, driver.getDouble("lat"), driver.getDouble("lng")) <= item.optInt("max_distance", 10000)) {
                drivers.put(driver);
            }
        }
        JSONObject app = Orders.app(backend, item.getString("app_view_uid"));
        return new JSONObject().put("error", false).put("driver", drivers)
                .put("driver_customer_information_flag", app.getJSONObject("setting").optInt("driver_customer_information_flag"));
    }
}
