package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.product.ui.CtaHelper;

/**
 * Form POST creating an invoice header from InvoiceFormFragment's fields and billed user, with
 * JSON Accept, bearer token and language headers.
 */
public class InvoiceSaveRequest extends StringRequest {
    public final InvoiceFormFragment owner;

    public InvoiceSaveRequest(InvoiceFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("view_uid", owner.appViewId);
        CtaHelper.putText(owner.views.dateInput, params, "invoice_date");
        CtaHelper.putText(owner.views.dueInput, params, "due_date");
        CtaHelper.putText(owner.views.titleInput, params, "title");
        CtaHelper.putText(owner.views.noInput, params, "invoice_no");
        // The billed user as chosen in the bill dialog; an unset value is sent empty.
        params.put("customer_username", owner.userId == null ? "" : owner.userId);
        params.put("bill_name", owner.userName == null ? "" : owner.userName);
        params.put("bill_email", owner.userPhone == null ? "" : owner.userPhone);
        return params;
    }
}
