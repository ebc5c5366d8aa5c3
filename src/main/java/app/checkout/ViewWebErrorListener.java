package app.checkout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class untuk memproses kesalahan saat permintaan data web gagal
 */
public class ViewWebErrorListener implements Response.ErrorListener {

    /**
     * Referensi ke kelas WebFragment
     */
    public final WebFragment fragment;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas WebFragment
     */
    public ViewWebErrorListener(WebFragment fragment) {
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
        String errorMessage;
        // With no response object or no body, the method returns without showing anything to the
        // user.
        if (networkResponse != null && networkResponse.data != null) {
            // The body is decoded with the platform default charset, which is UTF-8 on Android.
            String errorResponse = new String(networkResponse.data);
            try {
                JSONObject responseObj = new JSONObject(errorResponse);
                // A body that is not JSON, or JSON without a non-null "message", produces no
                // toast, only the printed stack trace.
                if (!responseObj.isNull("message")) { // Mendapat message dari server
                    errorMessage = responseObj.getString("message");
                    String.format("[%s][%s] %s", "view_web", "ERROR", errorMessage);
                    if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
