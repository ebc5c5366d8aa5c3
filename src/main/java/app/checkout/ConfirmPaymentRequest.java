package app.checkout;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

/**
 * Class yang merepresentasikan objek request ke server untuk konfirmasi pembayaran
 */
public class ConfirmPaymentRequest extends StringRequest {

    /**
     * Referensi ke kelas ConfirmPaymentFragment
     */
    public final ConfirmPaymentFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment       referensi ke kelas ConfirmPaymentFragment
     * @param method         method HTTP yang digunakan
     * @param url            alamat endpoint dari server
     * @param responseListener  handler jika request berhasil
     * @param errorListener handler jika request gagal
     */
    public ConfirmPaymentRequest(ConfirmPaymentFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The fragment is kept only so getHeaders can read its session.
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
        // A null token gives "Bearer null", because String.format renders null as text.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        // The language is read from the session each time headers are built.
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }
}
