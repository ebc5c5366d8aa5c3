/*
 * Builds the POST fields for fetching expedition types for the fragment's cartSeller: the token
 * and language from its AppPrefs, plus courier, weight, origin and destination values.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ExpeditionTypeRequest extends StringRequest {

    public final ExpeditionTypeFragment fragment;

    public ExpeditionTypeRequest(ExpeditionTypeFragment fragment, int method, String url, Response
            .Listener listener, Response.ErrorListener errorListener){

        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", this.fragment.progressDialog.getUserToken());
        params.put("hl", this.fragment.progressDialog.getLanguage());
        // Each value goes under the key written beside it: invoiceNo as courier, volumeCm as
        // origin and courierCode as origin_name. Numeric values pass through String.valueOf, so a
        // weightGram of 1500 becomes "1500".
        params.put("courier", this.fragment.cartSeller.invoiceNo);
        params.put("weight", String.valueOf(this.fragment.cartSeller.weightGram));
        params.put("origin", String.valueOf(this.fragment.cartSeller.volumeCm));
        params.put("origin_name", this.fragment.cartSeller.courierCode);
        params.put("destination", String.valueOf(this.fragment.cartSeller.districtId));
        params.put("destination_name", this.fragment.cartSeller.districtName);

        return params;
    }
}
