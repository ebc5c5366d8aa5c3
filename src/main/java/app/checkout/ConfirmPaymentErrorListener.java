package app.checkout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class untuk memproses kesalahan saat konfirmasi pembayaran gagal
 */
public class ConfirmPaymentErrorListener implements Response.ErrorListener {

    /**
     * Referensi ke kelas ConfirmPaymentFragment
     */
    public final ConfirmPaymentFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas ConfirmPaymentFragment
     */
    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method yang akan dipanggil jika response error
     *
     * @param error objek yang merepresentasikan hasil dari response
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        String errorMessage = null;
        if (networkResponse != null && networkResponse.data != null) {
            // With no response object or no body, a generic message is shown to the user.
            String errorResponse = new String(networkResponse.data);
            try {
                // Non-JSON bodies, and bodies whose "message" is null or absent, get the generic toast below.
                JSONObject responseObj = new JSONObject(errorResponse);
                if (!responseObj.isNull("message")) { // Mendapat message dari server
                    errorMessage = responseObj.getString("message");
                    // The " confirm_payment" tag has a leading space, matching the tag
                    // ConfirmPaymentFragment uses when queueing the request.
                    String.format("[%s][%s] %s", " confirm_payment", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (errorMessage == null) {
            Toast.makeText(fragment.getContext(), "Konfirmasi pembayaran gagal", Toast.LENGTH_LONG).show();
        }
    }
}
