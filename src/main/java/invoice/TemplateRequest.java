/*
 * Template download request. It sends JSON accept, bearer authorization and language headers, and
 * posts app_vuid as a form field. Header and parameter values are read from the owning dialog only
 * when Volley asks for them.
 */
package invoice;

import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

public class TemplateRequest extends InvoiceTemplateDialog.ByteRequest {

    public final InvoiceTemplateDialog dialog;

    public TemplateRequest(InvoiceTemplateDialog dialog, int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // dialog.session must already be set when Volley asks for headers; startTemplateDownload
        // assigns it before queueing.
        headers.put("Authorization", String.format("Bearer %s", dialog.session.getBearerToken()));
        headers.put("Accept-Language", dialog.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The value is read at send time, so whatever appVuid holds then is what gets posted.
        params.put("app_vuid", dialog.appVuid);

        return params;
    }

}
