/*
 * Authenticated Volley request that sends the driver's address form as request parameters. The six
 * values are fixed at construction and read back by getParams. The headers take the token and
 * language from the fragment's session each time they are built.
 */
package app.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class UpdateAddressRequest extends StringRequest {
    public final DriverAddressFragment fragment;
    public final String name;
    public final String address;
    public final String phoneNumber;
    public final String province;
    public final String city;
    public final String district;
    /**
     * The values are stored as given, so the request always sends the form as it was when the
     * request was created.
     */
    public UpdateAddressRequest(DriverAddressFragment fragment, int method, String url,
                                Response.Listener listener, Response.ErrorListener errorListener,
                                String name, String address, String phoneNumber,
                                String province, String city, String district) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.province = province;
        this.city = city;
        this.district = district;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
    /**
     * Volley uses this map as the form-encoded body for POST and PUT requests; it does not send a
     * body for GET.
     */
    @Override
    public Map<String, String> getParams() {
        // The keys are the field names the server receives, and a new map is built on each call.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("address", address);
        params.put("phone_number", phoneNumber);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        return params;
    }
}
