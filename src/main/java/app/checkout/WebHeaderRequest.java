package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

/**
 * Class yang merepresentasikan objek request ke server untuk halaman WebFragment
 */
public class WebHeaderRequest extends StringRequest {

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
    public WebHeaderRequest(WebFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The listeners go to the base request. The fragment is kept only so getHeaders can read
        // its prefs.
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
        // The token is inserted as returned. A null token gives the literal header value "Bearer
        // null".
        headers.put("Authorization", String.format("Bearer %s", fragment.prefs.getBearerToken()));
        // Both values are read each time this method runs, so they follow whatever prefs holds at
        // that moment.
        headers.put("Accept-Language", fragment.prefs.getLanguage());
        return headers;
    }
}
