package app.checkout;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.DomainPurchase;

/**
 * Class untuk memproses response dari server saat permintaan informasi web berhasil
 */
public class WebInfoResponseListener implements Response.Listener {

    /**
     * Referensi ke kelas WebFragment
     */
    public final WebFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas WebFragment
     */
    public WebInfoResponseListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method yang akan dipanggil jika response berhasil
     *
     * @param response objek yang merepresentasikan hasil dari response
     */
    @Override
    public void onResponse(Object response) {
        // A non-String response throws ClassCastException outside the try block.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_web_info", "RESPONSE", responseStr);
        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // If this fails, or on a JSON error, webInfo keeps its previous value and the view is
            // not rebound.
            if (responseObj.getBoolean("success") && !responseObj.isNull("data")) {
                JSONObject dataObj = responseObj.getJSONObject("data");
                // Assigned first because bindWebInfo receives only the fragment, so the new data
                // must already be on it.
                fragment.webInfo = new DomainPurchase(dataObj, 0);
                WebFragment.bindWebInfo(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
