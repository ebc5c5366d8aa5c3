/*
 * Stand-in backend: a courier's price list, tiers of "from this weight on, this price", and its
 * services (extras with their price), kept per list of the signed-in seller (see BackendServer), in
 * backend.store under "courier.prices" and "courier.services" by "uid/listId".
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
        backend.route("/api/v3/mylistcourrierprice/delete.php", call -> delete(backend, call, "courier.prices"));
        backend.route("/api/v3/mylistcourrierservice/create.php", call -> saveService(backend, call, true));
        backend.route("/api/v3/mylistcourrierservice/update.php", call -> saveService(backend, call, false));
        backend.route("/api/v3/mylistcourrierservice/delete.php", call -> delete(backend, call, "courier.services"));
        backend.route("/api/price-region", call -> "GET".equals(call.method) ? regions(backend, call) : saveRegion(backend, call, null));
        backend.route("/api/price-region/*", call -> region(backend, call));
    }

    /** The price tiers of a user's list. */
    public static List<JSONObject> prices(BackendServer backend, String username, String listId) {
        return prices(backend, backend.usersByName.get(username).uid + "/" + listId);
    }

    /** The price tiers of a list, by its owner's uid and its id ("uid/listId"). */
    static List<JSONObject> prices(BackendServer backend, String ownerAndList) {
        return of(backend, "courier.prices", ownerAndList);
    }

    /** The courier services (extra services with their price) of a list, by its owner's uid and its id ("uid/listId"). */
    static List<JSONObject> services(BackendServer backend, String ownerAndList) {
        return of(backend, "courier.services", ownerAndList);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> of(BackendServer backend, String store, String ownerAndList) {
        Map<String, List<JSONObject>> lists = (Map<String, List<JSONObject>>) backend.store
                .computeIfAbsent(store, key -> new ConcurrentHashMap<String, List<JSONObject>>());
        return lists.computeIfAbsent(ownerAndList, key -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The price adjustments by city (%) of the caller's list (list_uid). */
    private static JSONObject regions(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || Lists.own(backend, call, call.param("list_uid")) == null) {
            return new JSONObject().put("success", false).put("message", "list not found");
        }
        return new JSONObject().put("success", true).put("message", "").put("data", new org.json.JSONArray(of(backend, "courier.regions", user.uid + "/" + call.param("list_uid"))));
    }

    /** The caller's region price of this id, or null. */
    private static JSONObject ownRegion(BackendServer backend, BackendServer.Call call, String id) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (Map.Entry<String, List<JSONObject>> list : regionLists(backend).entrySet()) {
            for (JSONObject region : list.getValue()) {
                if (user != null && list.getKey().startsWith(user.uid + "/") && String.valueOf(region.getInt("id")).equals(id)) {
                    return region;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<JSONObject>> regionLists(BackendServer backend) {
        return (Map<String, List<JSONObject>>) backend.store.computeIfAbsent("courier.regions", key -> new ConcurrentHashMap<String, List<JSONObject>>());
    }

    /** A region price by its id: GET views it, PUT updates it, DELETE removes it. */
    private static JSONObject region(BackendServer backend, BackendServer.Call call) throws JSONException {
        JSONObject region = ownRegion(backend, call, call.pathId());
        if (region == null) {
            return new JSONObject().put("success", false).put("message", "region not found").put("error_msg", "region not found");
        }
        if ("DELETE".equals(call.method)) {
            for (List<JSONObject> list : regionLists(backend).values()) {
                list.remove(region);
            }
            return new JSONObject().put("success", true).put("message", "region removed");
        }
        return "PUT".equals(call.method) ? saveRegion(backend, call, region) : new JSONObject().put("success", true).put("data", region);
    }

    /** Creates a city's adjustment (%) for the caller's list (list_vuid), or updates the region given: one adjustment a city. */
    private static JSONObject saveRegion(BackendServer backend, BackendServer.Call call, JSONObject region) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String listId = region == null ? call.param("list_vuid") : region.getString("list_vuid");
        String cityName = Address.cityName(call.param("city_id") != null && call.param("city_id").matches("\\d+") ? Integer.parseInt(call.param("city_id")) : 0);
        if (user == null || Lists.own(backend, call, listId) == null) {
            return new JSONObject().put("success", false).put("message", "list not found");
        }
        if (cityName == null || !String.valueOf(call.param("adjustment")).trim().matches("-?\\d+")) {
            return new JSONObject().put("success", false).put("message", "a city and a whole adjustment are required");
        }
        List<JSONObject> regions = of(backend, "courier.regions", user.uid + "/" + listId);
        synchronized (regions) {
            for (JSONObject each : regions) {
                if (each != region && each.getString("city_name").equals(cityName)) {
                    return new JSONObject().put("success", false).put("message", cityName + " already has an adjustment");
                }
            }
            if (region == null) {
                int next = (Integer) backend.store.getOrDefault("courier.regions.next", 1);
                backend.store.put("courier.regions.next", next + 1);
                region = new JSONObject().put("id", next).put("list_vuid", listId);
                regions.add(region);
            }
            region.put("city_id", Integer.parseInt(call.param("city_id"))).put("city_name", cityName)
                    .put("adjustment", Integer.parseInt(call.param("adjustment").trim()));
        }
        return new JSONObject().put("success", true).put("message", "region price saved");
    }

    /** Creates a service of the caller's list ("list_unique_id"), or updates its service "unique_id": name, price, required, max_qty, exclude_region. */
    private static JSONObject saveService(BackendServer backend, BackendServer.Call call, boolean create) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null || Lists.own(backend, call, call.param("list_unique_id")) == null) {
            return BackendServer.failure("list not found");
        }
        if (BackendServer.isBlank(call.param("name")) || !String.valueOf(call.param("price")).trim().matches("\\d+")) {
            return BackendServer.failure("name and price are required");
        }
        List<JSONObject> services = services(backend, user.uid + "/" + call.param("list_unique_id"));
        synchronized (services) {
            JSONObject service = null;
            for (JSONObject each : services) {
                service = each.getString("unique_id").equals(call.param("unique_id")) ? each : service;
            }
            if (service == null) {
                if (!create) {
                    return BackendServer.failure("service not found");
                }
                int next = (Integer) backend.store.getOrDefault("courier.services.next", 1);
                backend.store.put("courier.services.next", next + 1);
                service = new JSONObject().put("unique_id", "svc" + next).put("view_uid", "svc" + next);
                services.add(service);
            }
            service.put("name", call.param("name").trim()).put("price", Integer.parseInt(call.param("price").trim()));
            for (String flag : new String[] {"required", "max_qty", "exclude_region"}) {
                String value = String.valueOf(call.param(flag));
                service.put(flag, value.matches("\\d+") ? Integer.parseInt(value) : 0);
            }
        }
        return new JSONObject().put("error", false);
    }

    /** Removes the entry "unique_id" (a price tier or a service) of the caller's list ("list_unique_id"). */
    private static JSONObject delete(BackendServer backend, BackendServer.Call call, String store) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        List<JSONObject> entries = of(backend, store, user.uid + "/" + call.param("list_unique_id"));
        synchronized (entries) {
            for (JSONObject entry : entries) {
                if (entry.getString("unique_id").equals(call.param("unique_id"))) {
                    entries.remove(entry);
                    return new JSONObject().put("error", false);
                }
            }
        }
        return BackendServer.failure("not found");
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
                int next = (Integer) backend.store.getOrDefault("courier.prices.next", 1);
                backend.store.put("courier.prices.next", next + 1);
                tier = new JSONObject().put("unique_id", "price" + next);
                prices.add(tier);
            }
            tier.put("greater_than", greaterThan).put("price", price);
        }
        return new JSONObject().put("error", false);
    }
}
