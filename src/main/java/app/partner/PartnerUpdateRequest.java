/*
 * Sends the partner form. Headers carry the session's bearer token and language. The body is built
 * in getParams from the widgets as they are when Volley asks for it, so edits made after the
 * request is created but before it is sent are included.
 */
package app.partner;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

/**
 * Saves the partner form. The body is read from the form widgets when Volley builds it.
 */
public class PartnerUpdateRequest extends StringRequest {
    public final PartnerFormFragment fragment;

    public PartnerUpdateRequest(PartnerFormFragment fragment, int method, String url,
                                Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        TextFieldHelper.putText(fragment.views.nameField, params, "name");
        TextFieldHelper.putText(fragment.views.commissionField, params, "partner_commission");
        TextFieldHelper.putText(fragment.views.maxValueField, params, "partner_commission_max_value");
        TextFieldHelper.putText(fragment.views.additionalFeeField, params, "partner_additional_fee");
        // The switch is sent as "1" when checked and "0" otherwise.
        params.put("partner_order", fragment.views.orderSwitch.isChecked() ? "1" : "0");
        // The last spinner entry stands for "no commission type", which populate() reads as -1.
        final int position = fragment.views.commissionTypeSpinner.getSelectedItemPosition();
        // Positions 0 to 2 are sent as they are. The fourth entry, position 3, is sent as -1.
        params.put("partner_commission_type_user", String.valueOf(position == 3 ? -1 : position));
        return params;
    }
}
