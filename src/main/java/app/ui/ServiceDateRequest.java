/*
 * Sends a Volley string request whose form parameters come from a ServiceVariantSheet. getParams
 * adds the user token, language and two item ids, then adds date fields according to
 * serviceItem.style. Styles 1 and 2 send a start and an end date from two calendars; style 3 sends
 * one date plus an optional hour and minute. Values are read when Volley calls getParams, not when
 * the request is constructed.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceDateRequest extends StringRequest {

    public final ServiceVariantSheet fragment;

    public ServiceDateRequest(ServiceVariantSheet fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("view_uid", this.fragment.serviceItem.viewUid);
        params.put("appuid", this.fragment.serviceItem.appViewUid);

        // Formatted with a pattern from resources and Locale.US, so digits and names do not follow
        // the device locale.
        if (this.fragment.serviceItem.style == 1 || this.fragment.serviceItem.style == 2) {
            String format = this.fragment.getString(R.string.item_view_service_date_format_result);
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);

            String startDate = dateFormat.format(this.fragment.startCalendar.getTime());
            String endDate = dateFormat.format(this.fragment.endCalendar.getTime());

            params.put("start_date", startDate);
            params.put("end_date", endDate);
        } else if (this.fragment.serviceItem.style == 3) {
            String format = this.fragment.getString(R.string.item_view_service_date_format_result);
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);

            String date = dateFormat.format(this.fragment.dateHourCalendar.getTime());

            params.put("start_date", date);

            // A value of -1 means nothing is selected, and the key is then omitted. Otherwise the
            // index itself is sent; for example, index 3 sends "3".
            if (this.fragment.selectedVariantIndex != -1) {
                params.put("hour", String.valueOf(this.fragment.selectedVariantIndex));
            }

            if (this.fragment.selectedOptionIndex != -1) {
                params.put("minute", String.valueOf(this.fragment.selectedOptionIndex));
            }
        }

        // Styles other than 1, 2 and 3 return only the four base parameters.
        return params;
    }
}
