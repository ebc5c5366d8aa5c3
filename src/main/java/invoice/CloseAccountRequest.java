/*
 * Volley POST request for closing the account. It keeps no state of its own besides the dialog and
 * pulls everything it sends from it. The headers carry the bearer token and the language from the
 * dialog's session prefs. The body is the reason typed into the dialog's text field, so
 * sessionPrefs and holder must both be set before the request is queued.
 */
package invoice;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CloseAccountRequest extends StringRequest {

    public final CloseAccountDialog closeAccountDialog;

    public CloseAccountRequest(@NonNull CloseAccountDialog dialog, int method, @NonNull String url,
                               @NonNull Response.Listener<String> responseListener,
                               @NonNull Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.closeAccountDialog = dialog;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so the token and language always come from the current
        // session prefs.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", closeAccountDialog.sessionPrefs.getBearerToken()));
        headers.put("Accept-Language", closeAccountDialog.sessionPrefs.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The reason is read from the text field when Volley asks for the body, not when the
        // request object is constructed.
        params.put("reason", closeAccountDialog.holder.reasonText.getText().toString());
        return params;
    }
}
