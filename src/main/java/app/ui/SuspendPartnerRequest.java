/*
 * Volley string request for a SuspendPartnerDialog. It sends bearer-token and language headers and
 * builds its form fields from the dialog's state when Volley asks for them, so the values are read
 * at send time rather than when the request is constructed.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.product.ui.CtaHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SuspendPartnerRequest extends StringRequest {

    public final SuspendPartnerDialog owner;

    public SuspendPartnerRequest(SuspendPartnerDialog owner, int method, String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call; the token and language come from the dialog's session.
        final Map<String, String> headersSys = new HashMap<>();
        headersSys.put("Accept", "application/json");
        headersSys.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headersSys.put("Accept-Language", owner.session.getLanguage());
        return headersSys;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", owner.partnerId);
        params.put("user_vuid", owner.partnerName);

        // When saving is true, both suspend fields are sent as empty strings; otherwise a date and
        // the reason text are sent.
        if(owner.saving) {
            params.put("partner_suspend_date", "");
            params.put("partner_suspend_reason", "");
        } else {
            // A preset date string is used as it is; without one, calendar is formatted with
            // discount_datetime_format in Locale.US.
            if(owner.date != null) {
                params.put("partner_suspend_date", owner.date);
            } else {
                String format = owner.getString(R.string.discount_datetime_format);
                params.put("partner_suspend_date", new SimpleDateFormat(format, Locale.US).format(owner.calendar.getTime()));
            }
            // The reason is taken from the dialog's reasonInput through CtaHelper under the
            // partner_suspend_reason key.
            CtaHelper.putText(owner.holder.reasonInput, params, "partner_suspend_reason");
        }
        return params;
    }
}
