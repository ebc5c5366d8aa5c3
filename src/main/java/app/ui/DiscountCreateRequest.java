/*
 * Volley string request that creates a discount. It reads the form fields of its
 * DiscountFormDialog only when Volley asks for headers and body, so the values sent are those
 * present at send time. Headers carry a JSON accept type, a bearer token and the session language.
 * Parameters map the text boxes, spinners, the two calendars and an optional courier selection to
 * form keys.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import app.util.ComponentStyleOptions;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DiscountCreateRequest extends StringRequest {
    public final DiscountFormDialog discountFormDialog;

    public DiscountCreateRequest(DiscountFormDialog discountFormDialog, int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.discountFormDialog = discountFormDialog;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        // The token is read from the session on each call, so the token current at send time is
        // the one used.
        map.put("Authorization", String.format("%s %s", "Bearer", discountFormDialog.session.getBearerToken()));
        map.put("Accept-Language", discountFormDialog.session.getLanguage());
        return map;
    }

    /**
     * A text field whose getText is null is left out of the map, while empty text is sent as an
     * empty string.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", this.discountFormDialog.uniqueId);
        if (this.discountFormDialog.views.codeInput.getText() != null) {
            params.put("code", this.discountFormDialog.views.codeInput.getText().toString());
        }
        if (this.discountFormDialog.views.valueInput.getText() != null) {
            params.put("value", this.discountFormDialog.views.valueInput.getText().toString());
        }
        if (this.discountFormDialog.views.minPriceInput.getText() != null) {
            params.put("min_price", this.discountFormDialog.views.minPriceInput.getText().toString());
        }
        if (this.discountFormDialog.views.maxPriceInput.getText() != null) {
            params.put("max_price", this.discountFormDialog.views.maxPriceInput.getText().toString());
        }
        ComponentStyleOptions.putSpinnerValue(this.discountFormDialog.views.categorySpinner, params, "category");
        // Category position 6 forces payment_type 3. Otherwise the payment spinner position is
        // shifted down by one, so position 0 sends "-1" and position 2 sends "1".
        if (this.discountFormDialog.views.categorySpinner.getSelectedItemPosition() == 6) {
            params.put("payment_type", String.valueOf(3));
        } else {
            params.put("payment_type", String.valueOf(this.discountFormDialog.views.paymentTypeSpinner.getSelectedItemPosition() - 1));
        }
        ComponentStyleOptions.putSpinnerValue(this.discountFormDialog.views.styleSpinner, params, "style");
        ComponentStyleOptions.putSpinnerValue(this.discountFormDialog.views.typeSpinner, params, "type");
        // The date pattern comes from a string resource, and Locale.US keeps digits and month
        // names the same whatever the device language.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(this.discountFormDialog.getString(R.string.discount_datetime_result), Locale.US);
        params.put("start_date", inputDateFormat.format(this.discountFormDialog.startCalendar.getTime()));
        params.put("end_date", inputDateFormat.format(this.discountFormDialog.endCalendar.getTime()));
        if (this.discountFormDialog.views.quantityInput.getText() != null) {
            params.put("quantity", this.discountFormDialog.views.quantityInput.getText().toString());
        }
        if (this.discountFormDialog.views.maxUseInput.getText() != null) {
            params.put("max_use", this.discountFormDialog.views.maxUseInput.getText().toString());
        }
        // Courier type is sent only when typeCheck is ticked. It prefers the courierType of the
        // item at the vehicle spinner's position and falls back to the spinner's own value when
        // that item slot is null.
        if (this.discountFormDialog.views.typeCheck.isChecked()) {
            if (this.discountFormDialog.items.get(this.discountFormDialog.views.typeVehicleSpinner.getSelectedItemPosition()) != null) {
                params.put("courrier_type", String.valueOf(this.discountFormDialog.items.get(this.discountFormDialog.views.typeVehicleSpinner.getSelectedItemPosition()).courierType));
            } else {
                ComponentStyleOptions.putSpinnerValue(this.discountFormDialog.views.typeVehicleSpinner, params, "courrier_type");
            }
        }
        return params;
    }
}
