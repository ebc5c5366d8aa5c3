/*
 * Sends the user's App/Web mode choice to the server as a Volley string request. Headers and form
 * fields are read from the given SwitchModeFragment only when Volley asks for them, so the
 * fragment's settings and selectedMode must already be set by then. The headers carry a JSON
 * Accept, a bearer token and the stored language. The body sends action CHOOSE_MODE, the selected
 * mode as attr1 and is_web fixed at 0.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/*
  Request untuk menyimpan pilihan mode (App/Web) pengguna ke server.
  Mengirimkan parameter `CHOOSE_MODE` dan nilai `selectedMode`.
  Termasuk header otorisasi dan bahasa.
 */

public class ChooseModeRequest extends StringRequest {

    private final SwitchModeFragment fragment;

    public ChooseModeRequest(SwitchModeFragment fragment, int method, String endpoint,
                             final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(method, endpoint, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If settings is still null when the request is sent, this line throws and no headers are
        // produced.
        headers.put("Authorization", String.format("Bearer %s", fragment.settings.getBearerToken()));
        headers.put("Accept-Language", fragment.settings.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "CHOOSE_MODE");
        params.put("attr1", String.valueOf(fragment.selectedMode));
        params.put("is_web", String.valueOf(0));
        return params;
    }
}
