package account.wallet;

import com.android.volley.VolleyError;

public class PrimaryErrorListener implements r2.l_2.a_2 {
    public PrimaryErrorListener(WalletPrimaryFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both must be non-null before the bytes are decoded.
        if (error.n != null && error.n.b != null) {
            String body = new String(error.n.b);
        }
    }
}
