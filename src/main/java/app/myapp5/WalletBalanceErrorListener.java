package app.myapp5;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles errors of the wallet balance request.
 */
public class WalletBalanceErrorListener
  implements Response.ErrorListener {

    //region Constructor

    public WalletBalanceErrorListener(MyAppSecurityFragment fragment) {}

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        // Read the error body, if any.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The fragment is not kept, so a failed balance request changes no fragment state.
            new String(error.networkResponse.data);
        }
    }

    //endregion

}
