package app.checkout;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class untuk memproses response dari server saat penyimpanan mode aplikasi berhasil
 */
public class SaveAppModeResponseListener implements Response.Listener {

    /**
     * Referensi ke kelas WebFragment
     */
    public final WebFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas WebFragment
     */
    public SaveAppModeResponseListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method yang akan dipanggil jika response berhasil
     *
     * @param response objek yang merepresentasikan hasil dari response
     */
    @Override
    public void onResponse(Object response) {
        // A non-String response throws ClassCastException before the try block.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "save_app_mode", "RESPONSE", responseStr);
        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // Only the success flag is checked. Unlike confirm payment, a null or missing "data"
            // still sets RESULT_OK.
            if (responseObj.getBoolean("success")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
