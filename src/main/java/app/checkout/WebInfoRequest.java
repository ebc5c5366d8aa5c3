package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

/**
 * Class yang merepresentasikan objek request ke server untuk halaman WebFragment
 */
public class WebInfoRequest extends StringRequest {

    /**
     * Referensi ke kelas WebFragment
     */
    public final WebFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment       referensi ke kelas WebFragment
     * @param method         method HTTP yang digunakan
     * @param url            alamat endpoint dari server
     * @param responseListener  handler jika request berhasil
     * @param errorListener handler jika request gagal
     */
    public WebInfoRequest(WebFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The fragment is stored so getHeaders can reach its prefs. Requests are dispatched by the
        // base class.
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Method yang akan digunakan untuk membuat header request
     *
     * @return key-value parameter dalam bentuk Map
     */
    @Override
    public Map<String, String> getHeaders() {
        // Map header awal berisi Accept: application/json
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If prefs holds no token, the header reads "Bearer null", since String.format prints null
        // as text.
        headers.put("Authorization", String.format("Bearer %s", fragment.prefs.getBearerToken()));
        // This is taken from prefs on every call, so a language change affects the next request
        // built.
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}
