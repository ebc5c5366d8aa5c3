package app.myapp5;

import com.android.volley.VolleyError;

/**
 * Handles errors of the wallet balance request.
 */
public class WalletBalanceErrorListener
  implements r2.l_2.a_2 {

    //region Constructor

    public WalletBalanceErrorListener(MyAppSecurityFragment fragment) {}

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        // Read the error body, if any.
        if (error.n != null && error.n.b != null) {
            // The fragment is not kept, so a failed balance request changes no fragment state.
            new String(error.n.b);
        }
    }

    //endregion

}
