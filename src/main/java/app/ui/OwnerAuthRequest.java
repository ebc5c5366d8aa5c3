/*
 * Volley string request for the discount edit dialog that adds JSON accept, bearer authorization
 * and language headers. The token and language are read from the dialog's prefs on every
 * getHeaders call.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OwnerAuthRequest extends StringRequest {
    public final DiscountEditDialog discountEditDialog;

    public OwnerAuthRequest(DiscountEditDialog discountEditDialog, int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.discountEditDialog = discountEditDialog;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        // The dialog's prefs must be set before the request is sent, because they are dereferenced
        // here when Volley builds the headers.
        map.put("Authorization", String.format("%s %s", "Bearer", discountEditDialog.prefs.getBearerToken()));
        map.put("Accept-Language", discountEditDialog.prefs.getLanguage());
        return map;
    }
}
