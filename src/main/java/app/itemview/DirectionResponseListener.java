/*
 * Parses a route reply whose price and distance sit at the top level of the JSON, while the
 * direction string sits inside "result". With no route given, the values go to the fragment's
 * price, distance and routeOriginId. Otherwise they go to that entry's weight, score and tag. Both
 * paths end in loadRoute, so the map redraws after every successful leg.
 */
package app.itemview;

import android.widget.Toast;

import com.android.volley.Response;

import app.model.LocationEntry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the route reply for one destination. It stores price and distance on that
 * LocationEntry, then redraws the route.
 */
public class DirectionResponseListener implements Response.Listener {
    public final ItemViewCourierFragment fragment;
    public final LocationEntry route;

    public DirectionResponseListener(ItemViewCourierFragment fragment, LocationEntry route) {
        this.fragment = fragment;
        this.route = route;
    }

    /**
     * For the main leg, origin to destination: its price, distance and line go to the fragment.
     */
    public DirectionResponseListener(ItemViewCourierFragment fragment) {
        this(fragment, null);
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String)response;
        String.format("[%s][%s] %s", "view_direction_multi", "RESPONSE", responseString);
        try {
            JSONObject responseObject = new JSONObject(responseString);
            boolean error = responseObject.getBoolean("error");
            if (!error) {
                // A successful reply with a null result changes nothing and skips the redraw.
                if (!responseObject.isNull("result")) {
                    JSONObject resultObject = responseObject.getJSONObject("result");
                    // distance_price is read as a string and parsed to an int below, so a value of
                    // "15000" becomes a price of 15000.
                    String distance = responseObject.getString("distance_price");
                    if (route == null) {
                        fragment.price = Integer.parseInt(distance);
                        // A null distance_value counts as 0 and does not keep the old distance.
                        fragment.distance = !responseObject.isNull("distance_value") ? responseObject.getInt("distance_value") : 0;
                        // A null direction keeps the previous routeOriginId instead of clearing
                        // it.
                        if (!resultObject.isNull("direction")) {
                            fragment.routeOriginId = resultObject.getString("direction");
                        }
                        fragment.loadRoute();
                        // The return keeps the main leg from also falling into the per-entry
                        // update below, where route is null.
                        return;
                    }
                    // update direction item
                    route.weight = Integer.parseInt(distance);
                    route.score = !responseObject.isNull("distance_value") ? responseObject.getInt("distance_value") : 0;
                    if (!resultObject.isNull("direction")) {
                        route.tag = resultObject.getString("direction");
                    }
                    // load the route
                    fragment.loadRoute();
                }
            } else {
                String errorMessage = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_direction_multi", "ERROR", errorMessage);
                // A server error shows error_msg and leaves all stored prices and routes as they
                // were.
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
