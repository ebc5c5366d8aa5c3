/*
 * Stand-in backend: the signed-in user's address (the address form and the settings' shipment
 * form) and the province, city and district lists.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Address {
    private Address() {
    }

    /** A small region table: id, name, and the id of the level above. */
    private static final Object[][] PROVINCES = {{1, "Bali", 0}, {9, "Jawa Barat", 0}};
    private static final Object[][] CITIES = {{17, "Kabupaten Badung", 1}, {114, "Kota Denpasar", 1}, {23, "Kota Bandung", 9}};
    private static final Object[][] DISTRICTS = {{258, "Kuta", 17}, {1573, "Denpasar Selatan", 114}, {1574, "Denpasar Utara", 114}, {340, "Coblong", 23}};

    /** Where each district lies (id, latitude, longitude): a position is in the district nearest to it. */
    private static final double[][] DISTRICT_CENTRES = {{258, -8.7237, 115.1752}, {1573, -8.6871, 115.2283}, {1574, -8.6317, 115.2079}, {340, -6.8873, 107.6131}};

    static void register(BackendServer backend) {
        backend.route("/api/city-price-region", call -> cities());
        backend.route("/api/v3/account/check_address.php", call -> checkAddress(backend, call));
        backend.route("/api/v3/rajaongkir/get_province.php", call -> list("province", PROVINCES, null));
        backend.route("/api/v3/rajaongkir/get_city.php", call -> list("city", CITIES, call.param("province")));
        backend.route("/api/v3/rajaongkir/get_district.php", call -> list("district", DISTRICTS, call.param("city")));
        backend.route("/api/v3/myuser/view_address.php", call -> view(backend, call));
        backend.route("/api/v3/myuser/update_address.php", call -> update(backend, call));
        backend.route("/api/v3/account/shipment_view.php", call -> view(backend, call));
        backend.route("/api/v3/account/shipment_update.php", call -> update(backend, call));
    }

    private static JSONObject list(String level, Object[][] rows, String parent) throws JSONException {
        JSONArray items = new JSONArray();
        for (Object[] row : rows) {
            if (parent != null && !parent.equals(String.valueOf(row[2]))) {
                continue;
            }
            String name = (String) row[1];
            if (level.equals("province")) {
                items.put(new JSONObject().put("province_id", row[0]).put("province", name));
            } else if (level.equals("city")) {
                int space = name.indexOf(' ');
                items.put(new JSONObject().put("city_id", row[0]).put("type", name.substring(0, space)).put("city_name", name.substring(space + 1)));
            } else {
                items.put(new JSONObject().put("subdistrict_id", row[0]).put("subdistrict_name", name));
            }
        }
        return new JSONObject().put("error", false).put(level, items);
    }

    /** Every city with its province, for the pickers of a city. */
    private static JSONObject cities() throws JSONException {
        JSONArray data = new JSONArray();
        for (Object[] city : CITIES) {
            data.put(new JSONObject().put("city_id", city[0]).put("province_id", city[2]).put("city_name", city[1])
                    .put("province_name", row(PROVINCES, (Integer) city[2])[1]));
        }
        return new JSONObject().put("success", true).put("message", "").put("data", data);
    }

    /** The name of a city by its id, or null for none. */
    static String cityName(int id) {
        Object[] city = row(CITIES, id);
        return city == null ? null : (String) city[1];
    }

    private static Object[] row(Object[][] rows, int id) {
        for (Object[] row : rows) {
            if ((Integer) row[0] == id) {
                return row;
            }
        }
        return null;
    }

    /** The district, city and province of a position (lat, lng), the nearest district within 20 km, with the caller's name and phone. */
    private static JSONObject checkAddress(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lng = Double.parseDouble(call.param("lng"));
        } catch (RuntimeException e) {
            return BackendServer.failure("no position");
        }
        double[] nearest = null;
        for (double[] centre : DISTRICT_CENTRES) {
            if (nearest == null || Math.hypot(centre[1] - lat, centre[2] - lng) < Math.hypot(nearest[1] - lat, nearest[2] - lng)) {
                nearest = centre;
            }
        }
        if (user == null || Math.hypot(nearest[1] - lat, nearest[2] - lng) > 0.18) {
            return BackendServer.failure(user == null ? "not signed in" : "no address found at this position");
        }
        Object[] district = row(DISTRICTS, (int) nearest[0]);
        Object[] city = row(CITIES, (Integer) district[2]);
        Object[] province = row(PROVINCES, (Integer) city[2]);
        JSONObject data = new JSONObject().put("address", call.param("address") != null ? call.param("address") : district[1] + ", " + city[1])
                .put("province_id", province[0]).put("province_name", province[1]).put("city_id", city[0]).put("city_name", city[1])
                .put("district_id", district[0]).put("district_name", district[1]);
        JSONObject known = view(backend, call).getJSONObject("user_address");
        JSONObject person = new JSONObject().put("full_name", known.opt("full_name")).put("phone_number", known.opt("phone_number"));
        return new JSONObject().put("error", false).put("result", new JSONObject().put("data", data).put("user", person));
    }

    /** The stored address, or the name and phone given at registration before one is saved. */
    private static JSONObject view(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        Object stored = backend.store.get("address:" + user.fields.get("username"));
        JSONObject address = stored != null ? new JSONObject(stored.toString())
                : new JSONObject().put("full_name", user.fields.get("name")).put("phone_number", user.fields.get("phone"));
        return new JSONObject().put("error", false).put("user_address", address);
    }

    /**
     * Keeps the form under "address:" + username, with the region names looked up from their ids;
     * the settings' shipment form also sends the newsletter choice and the language.
     */
    private static JSONObject update(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        String province = name(PROVINCES, call.param("province"));
        String city = name(CITIES, call.param("city"));
        String district = name(DISTRICTS, call.param("district"));
        if (province == null || city == null || district == null) {
            return BackendServer.failure("unknown province, city or district");
        }
        JSONObject address = new JSONObject()
                .put("full_name", call.param("full_name"))
                .put("phone_number", call.param("phone_number"))
                .put("address", call.param("address"))
                .put("province", Integer.parseInt(call.param("province"))).put("province_name", province)
                .put("city", Integer.parseInt(call.param("city"))).put("city_name", city)
                .put("district", Integer.parseInt(call.param("district"))).put("district_name", district);
        if (call.param("subscribe") != null) {
            address.put("subscribe", Integer.parseInt(call.param("subscribe"))).put("language", call.param("language"));
        }
        backend.store.put("address:" + user.fields.get("username"), address.toString());
        return new JSONObject().put("error", false).put("message", "address saved");
    }

    /** A district with its city and province, ids and names as the address form stores them; null for an unknown district. */
    static JSONObject region(Object district) throws JSONException {
        Object[] row = row(DISTRICTS, String.valueOf(district));
        Object[] city = row == null ? null : row(CITIES, String.valueOf(row[2]));
        Object[] province = city == null ? null : row(PROVINCES, String.valueOf(city[2]));
        return province == null ? null : new JSONObject().put("district", row[0]).put("district_name", row[1])
                .put("city", city[0]).put("city_name", city[1]).put("province", province[0]).put("province_name", province[1]);
    }

    private static Object[] row(Object[][] rows, String id) {
        for (Object[] row : rows) {
            if (String.valueOf(row[0]).equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static String name(Object[][] rows, String id) {
        for (Object[] row : rows) {
            if (String.valueOf(row[0]).equals(id)) {
                return (String) row[1];
            }
        }
        return null;
    }
}
