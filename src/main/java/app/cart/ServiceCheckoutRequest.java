/*
 * POST form for booking a service from a ServiceFragment, read from the fragment when Volley
 * builds the body. It sends the user token and language, the selected list view id, the date,
 * phone and note fields, the picked hour and minute, and the cart's itemCount and packageCount as
 * the two payment type values.
 */
package app.cart;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ServiceCheckoutRequest extends StringRequest {
    public final ServiceFragment fragment;

    public ServiceCheckoutRequest(@NonNull ServiceFragment fragment, int method, @NonNull String url, @NonNull Response.Listener responseListener, @NonNull Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.loader.getUserToken());
        params.put("hl", fragment.loader.getLanguage());
        params.put("item_view_uid", fragment.listViewId);
        CtaHelper.putText(fragment.views.date, params, "date");
        // hour and minute are sent as "-1" if nothing has set them since the fragment was created.
        params.put("hour", String.valueOf(fragment.hour));
        params.put("minute", String.valueOf(fragment.minute));
        CtaHelper.putText(fragment.views.phone, params, "phone");
        CtaHelper.putText(fragment.views.note, params, "note");
        params.put("payment_type",String.valueOf(fragment.cart.itemCount));
        params.put("payment_type_type", String.valueOf(fragment.cart.packageCount));
        return params;
    }
}
