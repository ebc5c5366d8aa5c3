/*
 * A Volley string request for directions between two coordinates, whose form parameters come from
 * the owning courier fragment's session and order.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class DirectionsRequest extends StringRequest
{
    public final ItemViewCourierFragment parent;
    public final LatLng origin;
    public final LatLng destination;

    public DirectionsRequest(ItemViewCourierFragment parent, int method, String url, Response.Listener listener, Response.ErrorListener error_listener, LatLng origin, LatLng destination)
    {
        super(method, url, listener, error_listener);

        this.parent = parent;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Volley reads these params when it encodes the body of a POST or PUT request. Token, language
     * and view uid are read from the parent at that moment, and each coordinate is sent as its
     * decimal string, so a latitude of -6.2 becomes "-6.2".
     */
    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.parent.session.getUserToken());
        params.put("hl", this.parent.session.getLanguage());
        params.put("origin_lat", String.valueOf(this.origin.latitude));
        params.put("origin_lng", String.valueOf(this.origin.longitude));
        params.put("destination_lat", String.valueOf(this.destination.latitude));
        params.put("destination_lng", String.valueOf(this.destination.longitude));
        params.put("item_view_uid", this.parent.order.viewUid);
        return params;
    }
}
