package app.checkout;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class untuk memproses response dari server saat konfirmasi pembayaran berhasil
 */
public class ConfirmPaymentSuccessListener implements Response.Listener {

    /**
     * Referensi ke kelas ConfirmPaymentFragment
     */
    public final ConfirmPaymentFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas ConfirmPaymentFragment
     */
    public ConfirmPaymentSuccessListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method yang akan dipanggil jika response berhasil
     *
     * @param response objek yang merepresentasikan hasil dari response
     */
    @Override
    public void onResponse(Object response) {
        // The cast expects the body as a String. Any other type throws ClassCastException here,
        // outside the try block.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", " confirm_payment", "RESPONSE", responseStr);
        try {
            // Malformed JSON, or a body without a "success" key, goes to the catch and leaves the
            // activity result unchanged.
            JSONObject responseObj = new JSONObject(responseStr);
            // Both conditions must hold. A success flag with a null or absent "data" does not set
            // RESULT_OK.
            if (responseObj.getBoolean("success") && !responseObj.isNull("data")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
