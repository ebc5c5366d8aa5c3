/*
 * Sends one address save: the six form values are stored as given at construction, and getParams
 * adds the token and language from the fragment's session. Volley calls getParams when it builds
 * the request body, so fragment.session must be set before the request is queued.
 */
package app.address;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the address form. Field values are fixed at construction, while the user token and
 * language come from the session when params are built.
 */
public class AddressUpdateRequest extends StringRequest {
    /**
     * Only its session is read, and only when params are built.
     */
    public final AddressFormFragment fragment;
    public final String fullName;
    public final String phoneNumber;
    public final String address;
    public final String province;
    public final String city;
    public final String district;

    public AddressUpdateRequest(AddressFormFragment fragment, int method, String url,
                                Response.Listener listener, Response.ErrorListener errorListener,
                                String fullName, String phoneNumber, String address,
                                String province, String city, String district) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    @Override
    public Map<String, String> getParams() {
        // Eight keys are sent: the session's token and language plus the six form values, under
        // the names the server expects.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("full_name", fullName);
        params.put("phone_number", phoneNumber);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        return params;
    }
}
