/*
 * Turns order entries from JSON into OrderItem objects holding title, image, price, quantity,
 * addresses, coordinates, category and service fields. parseList walks a JSONArray and builds one
 * item per element through the constructor with version code 0, the only code the constructor
 * reads. Parse errors inside the constructor are printed and swallowed, so a caller can receive a
 * partly filled item rather than an exception.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem {
    public String image;
    public int distance;
    public String distanceText;
    public String originAddress;
    public String destinationAddress;
    public String destinationDirections;
    public String textQuantity;
    public int quantity;
    public long price;
    public String currency;
    public String title;
    public double originLat;
    public double originLng;
    public double destinationLat;
    public double destinationLng;
    public String serviceId;
    public int category;


    /**
     * A versionCode other than 0 leaves every field at its Java default. Title, image, currency,
     * price and quantity are read without a null check, so a missing one throws and stops reading
     * at that point. For example, a missing quantity keeps title, image, currency and price but
     * leaves every later field at its default, including serviceId as null rather than "-1".
     */
    public OrderItem(JSONObject jOrderItem, int versionCode) {
        if (versionCode == 0) {
            try {
                title = jOrderItem.getString("title");
                image = jOrderItem.getString("image");
                currency = jOrderItem.getString("currency");
                price = jOrderItem.getInt("price");
                quantity = jOrderItem.getInt("quantity");
                originAddress = jOrderItem.isNull("origin_address") ? null
                        : jOrderItem.getString("origin_address");
                destinationAddress = jOrderItem.isNull("destination_address") ? null
                        : jOrderItem.getString("destination_address");
                distanceText = jOrderItem.isNull("distance_text") ? null
                        : jOrderItem.getString("distance_text");
                distance = jOrderItem.isNull("distance") ? 0
                        : jOrderItem.getInt("distance");
                originLat = jOrderItem.isNull("origin_lat") ? 0
                        : jOrderItem.getDouble("origin_lat");
                originLng = jOrderItem.isNull("origin_lng") ? 0
                        : jOrderItem.getDouble("origin_lng");
                destinationLat = jOrderItem.isNull("destination_lat") ? 0
                        : jOrderItem.getDouble("destination_lat");
                destinationLng = jOrderItem.isNull("destination_lng") ? 0
                        : jOrderItem.getDouble("destination_lng");
                category = jOrderItem.isNull("category") ? 0
                        : jOrderItem.getInt("category");
                // A missing or JSON null service_id becomes the string "-1", unlike the other
                // optional strings here, which become null.
                serviceId = jOrderItem.isNull("service_id") ? "-1"
                        : jOrderItem.getString("service_id");
                textQuantity = jOrderItem.isNull("text_quantity") ? null
                        : jOrderItem.getString("text_quantity");
                destinationDirections = jOrderItem.isNull("destination_directions") ? null
                        : jOrderItem.getString("destination_directions");


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * An empty array gives an empty list. This catch only sees a failure to fetch element i as an
     * object, and it skips that element. Errors inside the constructor are handled there, so such
     * an item is still added.
     */
    public static ArrayList<OrderItem> parseList(JSONArray jItems) {

        ArrayList<OrderItem> items = new ArrayList<>();

        for (int i = 0; i < jItems.length(); i++) {

            try {
                items.add(new OrderItem(jItems.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return items;
    }


}
