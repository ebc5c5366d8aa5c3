/*
 * Builds the POST fields for checking out a service item from CartServiceVariantFragment. It
 * always sends token, language, item and variant ids, the note and the payment type. It then adds
 * date and time fields according to the service item's style, the stored voucher code when one is
 * set, and a JSON list of required courier services. All values are read from the fragment when
 * Volley asks for the body, not when the request is created.
 */
package app.cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.product.ui.CtaHelper;

public class CheckoutServiceRequest extends StringRequest {

    public final CartServiceVariantFragment checkoutFragment;

    public CheckoutServiceRequest(CartServiceVariantFragment checkoutFragment,  int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", this.checkoutFragment.session.getUserToken());
        params.put("hl", this.checkoutFragment.session.getLanguage());
        params.put("item_view_uid", this.checkoutFragment.selectedListViewId);
        params.put("variant_view_uid", this.checkoutFragment.selectedVariantId);

        // Styles 1 and 2 send a start and end date, and style 3 sends a start date with hour and
        // minute. Styles 0 and 4, and any other value, add no date fields.
        switch (this.checkoutFragment.serviceItem.style) {

            case 0: {
                break;
            }

            case 1:
            case 2: {

                params.put("start_date", this.checkoutFragment.selectedStartDate);
                params.put("end_date", this.checkoutFragment.selectedEndDate);

                break;
            }

            case 3: {

                params.put("start_date", this.checkoutFragment.selectedStartDate);
                params.put("hour", String.valueOf(this.checkoutFragment.selectedHour));
                params.put("minute", String.valueOf(this.checkoutFragment.selectedMinute));

                break;
            }

            case 4: {
                break;
            }
        }

        CtaHelper.putText(this.checkoutFragment.views.note, params, "note");

        // Both branches send itemCount as payment_type; only a chosen value other than -1 also
        // adds payment_type_type from packageCount.
        if (this.checkoutFragment.cartItem.itemCount != -1) {

            params.put("payment_type", String.valueOf(this.checkoutFragment.cartItem.itemCount));
            params.put("payment_type_type", String.valueOf(this.checkoutFragment.cartItem.packageCount));

        } else {

            params.put("payment_type", String.valueOf(this.checkoutFragment.cartItem.itemCount));
        }

        // Null whenever the voucher field has been edited since the code was set, because
        // ServiceVoucherTextWatcher clears it on every change.
        if (this.checkoutFragment.discountCode != null) {

            params.put("voucher_code", this.checkoutFragment.discountCode);
        }

        // Runs only when the item allows extra services and has a non-null list of them.
        if ((this.checkoutFragment.serviceItem.addService) && (this.checkoutFragment.serviceItem.courierServices != null)) {

            JSONArray array = new JSONArray();
            boolean success = false;

            try {

                for (int i = 0, j = this.checkoutFragment.serviceItem.courierServices.size(); i < j; i++) {

                    // Only services with isRequired above 0 are sent, with that count as qty. For
                    // example, counts [0, 2] send one entry with qty "2".
                    if (this.checkoutFragment.serviceItem.courierServices.get(i).isRequired > 0) {

                        JSONObject object = new JSONObject();

                        object.put("service_view_uid", this.checkoutFragment.serviceItem.courierServices.get(i).viewUid);
                        object.put("qty", String.valueOf(this.checkoutFragment.serviceItem.courierServices.get(i).isRequired));

                        array.put(object);
                        success = true;
                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // services is left out entirely when no service qualified, rather than sent as an
            // empty array.
            if (success) {

                params.put("services", array.toString());
            }
        }

        return params;
    }
}
