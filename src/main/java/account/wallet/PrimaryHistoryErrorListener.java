package account.wallet;

import com.android.volley.VolleyError;

public class PrimaryHistoryErrorListener implements r2.l_2.a_2 {
    public PrimaryHistoryErrorListener(WalletPrimaryFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.n != null && error.n.b != null) {
            String body = new String(error.n.b);
        }
    }
}
