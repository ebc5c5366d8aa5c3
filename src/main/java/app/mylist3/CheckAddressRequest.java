/*
 * Volley string request that sends a location's latitude and longitude with the session token and
 * language. It adds a street address looked up from those coordinates when the lookup returns one.
 */
package app.mylist3;

import android.location.Location;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util2.AppUtils;

public class CheckAddressRequest extends StringRequest {
    public final MyListProductFragment fragment;
    public final Location location;

    public CheckAddressRequest(MyListProductFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, Location location) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());

        // String.valueOf gives the plain double text, so a latitude of -6.2 is sent as "-6.2".
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));

        // The lookup runs inside getParams, so it happens when Volley builds the body. A null
        // result leaves the address key out of the map.
        String address = AppUtils.getAddressFromLocation(
                fragment.getActivity(), location.getLatitude(), location.getLongitude()
        );
        if (address != null)
            params.put("address", address);

        return params;
    }
}
