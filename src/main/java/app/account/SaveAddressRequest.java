/*
 * Volley string request that posts a shipment address as form fields. Authentication travels in
 * the body as the session's user token and language rather than in headers. The address values are
 * fixed at construction, while token and hl are read from the session each time Volley builds the
 * parameters.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SaveAddressRequest extends StringRequest {

    public final ShipmentFormFragment fragment;

    /**
     * The address values are final and set once, so a new request is needed to send changed input.
     */
    public final String fullName;
    public final String phoneNumber;
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    /**
     * language is a separate form value from the session language sent as hl.
     */
    public final String language;
    public final String subscribe;

    public SaveAddressRequest(
            ShipmentFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener,
            String fullName, String phoneNumber, String address, String province, String city,
            String district, String language, String subscribe) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.language = language;
        this.subscribe = subscribe;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The user token and language come from the fragment's session at send time, not when the
        // request is created.
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("full_name", fullName);
        params.put("phone_number", phoneNumber);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("language", language);
        params.put("subscribe", subscribe);
        // Every save sends the fixed value "1" for version.
        params.put("version", "1");
        return params;
    }

}
