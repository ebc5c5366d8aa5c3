/*
 * Builds the form fields for the service cart view request from the fragment's current selections.
 * Volley calls getParams when it builds the request body, so the values come from the fragment's
 * fields at send time, not at construction. Token, language and the app, item and variant ids are
 * always put. Dates, hour and minute are added only when chosen.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CartServiceRequest extends StringRequest {
    public final CartServiceVariantFragment cartServiceFragment;

    public CartServiceRequest(CartServiceVariantFragment cartServiceFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.cartServiceFragment = cartServiceFragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", cartServiceFragment.session.getUserToken());
        params.put("hl", cartServiceFragment.session.getLanguage());
        params.put("app_view_uid", cartServiceFragment.selectedAppViewId);
        params.put("item_view_uid", cartServiceFragment.selectedListViewId);
        params.put("variant_view_uid", cartServiceFragment.selectedVariantId);

        // Dates are already strings on the fragment and are sent exactly as stored; a null date
        // leaves its key out.
        if (cartServiceFragment.selectedStartDate != null) {
            String formattedDate = cartServiceFragment.selectedStartDate;
            params.put("start_date", formattedDate);
        }

        if (cartServiceFragment.selectedEndDate != null) {
            String formattedDate = cartServiceFragment.selectedEndDate;
            params.put("end_date", formattedDate);
        }

        // -1 means no hour or minute has been chosen, and that key is left out. Zero is a real
        // value: hour 9 and minute 0 send "hour"="9" and "minute"="0".
        if (cartServiceFragment.selectedHour != -1) {
            params.put("hour", String.valueOf(cartServiceFragment.selectedHour));
        }

        if (cartServiceFragment.selectedMinute != -1) {
            params.put("minute", String.valueOf(cartServiceFragment.selectedMinute));
        }

        return params;
    }
}
