/*
 * Builds the headers and form fields for a coupon save from DiscountEditDialog's input views,
 * spinners, start and end calendars and vehicle type list. Both maps are rebuilt on each call, so
 * they hold the form's state at the moment Volley reads them.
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

/**
 * Saves a coupon from DiscountEditDialog. Headers carry auth and language. The body is read from
 * the form when Volley builds it.
 */
public class CouponSaveRequest extends StringRequest {

    public final DiscountEditDialog owner;

    public CouponSaveRequest(DiscountEditDialog owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each text field is sent only when getText() is not null; an empty field is still sent,
        // as an empty string.
        if (owner.holder.codeInput.getText() != null) {
            params.put("code", owner.holder.codeInput.getText().toString());
        }
        if (owner.holder.valueInput.getText() != null) {
            params.put("value", owner.holder.valueInput.getText().toString());
        }
        if (owner.holder.minPriceInput.getText() != null) {
            params.put("min_price", owner.holder.minPriceInput.getText().toString());
        }
        if (owner.holder.maxPriceInput.getText() != null) {
            params.put("max_price", owner.holder.maxPriceInput.getText().toString());
        }

        ComponentStyleOptions.putSpinnerValue(owner.holder.categorySpinner, params, "category");

        // Category position 6 forces payment_type 3. Otherwise the payment spinner position is
        // shifted down by one, so position 1 sends 0 and position 0 sends -1.
        if (owner.holder.categorySpinner.getSelectedItemPosition() == 6) {
            params.put("payment_type", String.valueOf(3));
        } else {
            params.put("payment_type", String.valueOf(owner.holder.paymentTypeSpinner.getSelectedItemPosition() - 1));
        }

        ComponentStyleOptions.putSpinnerValue(owner.holder.styleSpinner, params, "style");
        ComponentStyleOptions.putSpinnerValue(owner.holder.typeSpinner, params, "type");

        // The pattern comes from a string resource, and Locale.US keeps the formatted numbers and
        // names the same whatever the device locale is.
        final String dateTimeFormat = owner.getString(R.string.discount_datetime_result);
        final SimpleDateFormat dtFormat = new SimpleDateFormat(dateTimeFormat, Locale.US);

        // Both dates are formatted from the dialog's calendars with whatever time of day they
        // currently hold.
        params.put("start_date", dtFormat.format(owner.startCalendar.getTime()));
        params.put("end_date", dtFormat.format(owner.endCalendar.getTime()));

        if (owner.holder.quantityInput.getText() != null) {
            params.put("quantity", owner.holder.quantityInput.getText().toString());
        }
        if (owner.holder.maxUseInput.getText() != null) {
            params.put("max_use", owner.holder.maxUseInput.getText().toString());
        }
        // courrier_type is sent only when the checkbox is ticked. The vehicleTypes entry at the
        // spinner's position supplies courierType, and a null entry falls back to the spinner's
        // own value.
        if (owner.holder.typeCheckBox.isChecked()) {
            if(owner.vehicleTypes.get(owner.holder.vehicleTypeSpinner.getSelectedItemPosition()) != null){
                params.put("courrier_type", String.valueOf(owner.vehicleTypes.get(owner.holder.vehicleTypeSpinner.getSelectedItemPosition()).courierType));
            }else{
                ComponentStyleOptions.putSpinnerValue(owner.holder.vehicleTypeSpinner, params, "courrier_type");
            }
        }

        return params;
    }
}
