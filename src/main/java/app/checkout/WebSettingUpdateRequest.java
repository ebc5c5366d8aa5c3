package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Class yang merepresentasikan objek request ke server untuk menyimpan app setting
 */
public class WebSettingUpdateRequest extends StringRequest {

    /**
     * Referensi ke kelas WebSettingFragment
     */
    public final WebSettingFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment       referensi ke kelas WebSettingFragment
     * @param method         method HTTP yang digunakan
     * @param url            alamat endpoint dari server
     * @param responseListener  handler jika request berhasil
     * @param errorListener handler jika request gagal
     */
    public WebSettingUpdateRequest(WebSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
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
        // A null token from session becomes "Bearer null", because String.format writes null as
        // text.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    /**
     * Method yang digunakan untuk membuat body request, di sini berisi status tampil di store
     *
     * @return key-value parameter dalam bentuk Map
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> payload = new HashMap<>();

        // The switch is sent as the flag_true or flag_false string resource, not as a Java
        // boolean. Changing those resources changes what the server receives.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        // The switch state is read when this method runs, not when the request object was built.
        payload.put("is_visible", fragment.views.displayStoreSwitch.isChecked() ? flagTrue : flagFalse);

        return payload;
    }
}
