/*
 * A Volley string request that sends the invoice form of the owning fragment. The headers carry
 * the session's bearer token and language, read from the owner each time Volley asks for them. The
 * body fields come from the owner's input bindings plus the customer fields of its invoice model.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.product.ui.CtaHelper;

public class InvoiceRequest extends StringRequest {
  public final InvoiceUpdateFragment owner;

  public InvoiceRequest(
      InvoiceUpdateFragment owner,
      int method,
      String url,
      Response.Listener listener,
      Response.ErrorListener errorListener
  ) {
    super(method, url, listener, errorListener);
    this.owner = owner;
  }

  @Override
  public Map<String, String> getHeaders() {
    // The headers are rebuilt on every call, so a token that changes in the session after the
    // request is built is still picked up.
    Map<String, String> headers = new HashMap<>();
    headers.put("Accept", "application/json");
    headers.put(
        "Authorization",
        String.format(
            "Bearer %s",
            owner.session.getBearerToken()
        )
    );
    headers.put("Accept-Language", owner.session.getLanguage());

    return headers;
  }

  @Override
  public Map<String, String> getParams() {
    // The form fields are read when Volley asks for the body, not when the request is created, so
    // edits made in between are included.
    Map<String, String> params = new HashMap<>();

    // item information
    CtaHelper.putText(owner.binding.dateInput, params, "invoice_date");
    CtaHelper.putText(owner.binding.dueInput, params, "due_date");
    CtaHelper.putText(owner.binding.titleInput, params, "title");
    CtaHelper.putText(owner.binding.noInput, params, "invoice_no");

    // customer information
    if (owner.invoice.customerUsername == null) {
      // A null customer field is sent as an empty string, so every key is always present in the
      // body. For example, a missing username goes out as customer_username with an empty value.
      params.put("customer_username", "");
    } else {
      params.put("customer_username", owner.invoice.customerUsername);
    }
    if (owner.invoice.billName == null) {
      params.put("bill_name", "");
    } else {
      params.put("bill_name", owner.invoice.billName);
    }
    if (owner.invoice.billEmail == null) {
      params.put("bill_email", "");
    } else {
      params.put("bill_email", owner.invoice.billEmail);
    }

    return params;
  }
}
