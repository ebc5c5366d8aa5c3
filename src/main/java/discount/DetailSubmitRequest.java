/*
 * Sends the edited discount form with session headers and a form body built from the fragment's
 * widgets at the moment Volley asks for params. Text fields go as typed, spinner positions as
 * numbers, and dates through a resource pattern. The courier type is sent only while the type
 * checkbox is ticked, and it depends on fragment.courierIcons, which the courier response listener
 * fills.
 */
package discount;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DetailSubmitRequest extends StringRequest {
    private final DiscountEditFormFragment fragment;

    public DetailSubmitRequest(DiscountEditFormFragment fragment, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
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
     * Key order in the HashMap body is unspecified. A field whose text is null is left out, while
     * empty text is sent as an empty string.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        if (fragment.views.codeInput.getText() != null) {
            params.put("code", fragment.views.codeInput.getText().toString());
        }
        if (fragment.views.valueInput.getText() != null) {
            params.put("value", fragment.views.valueInput.getText().toString());
        }
        if (fragment.views.minPriceInput.getText() != null) {
            params.put("min_price", fragment.views.minPriceInput.getText().toString());
        }
        if (fragment.views.maxPriceInput.getText() != null) {
            params.put("max_price", fragment.views.maxPriceInput.getText().toString());
        }
        params.put("category", String.valueOf(fragment.views.categorySpinner.getSelectedItemPosition()));
        // Sent one lower than the selected position, so position 0 gives "-1" and position 2 gives
        // "1".
        params.put("payment_type", String.valueOf(fragment.views.paymentTypeSpinner.getSelectedItemPosition()-1));
        params.put("style", String.valueOf(fragment.views.styleSpinner.getSelectedItemPosition()));
        params.put("type", String.valueOf(fragment.views.typeSpinner.getSelectedItemPosition()));

        String dateformat = fragment.getString(R.string.discount_datetime_result);
        // Locale.US keeps digits and month names independent of the device locale. The pattern
        // itself comes from the discount_datetime_result string resource.
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.US);
        params.put("start_date", sdf.format(fragment.startCalendar.getTime()));
        params.put("end_date", sdf.format(fragment.endCalendar.getTime()));

        if (fragment.views.quantityInput.getText() != null) {
            params.put("quantity", fragment.views.quantityInput.getText().toString());
        }
        if (fragment.views.maxUseInput.getText() != null) {
            params.put("max_use", fragment.views.maxUseInput.getText().toString());
        }
        // With no braces, this if governs the whole inner if/else, so an unticked box sends no
        // courrier_type at all. When ticked, the list entry at the spinner position supplies its
        // courierType (an entry with courierType 3 sends "3"); a null entry sends the position
        // itself instead.
        if (fragment.views.typeCheck.isChecked())
        if (fragment.courierIcons.get(fragment.views.vehicleTypeSpinner.getSelectedItemPosition()) != null) {
            params.put("courrier_type", String.valueOf(fragment.courierIcons.get(fragment.views.vehicleTypeSpinner.getSelectedItemPosition()).courierType));
        } else {
            params.put("courrier_type", String.valueOf(fragment.views.vehicleTypeSpinner.getSelectedItemPosition()));
        }

        return params;
    }
}
