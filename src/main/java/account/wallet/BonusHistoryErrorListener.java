package account.wallet;

import com.android.volley.VolleyError;

public class BonusHistoryErrorListener implements r2.l_2.a_2 {
    public BonusHistoryErrorListener(AccountWalletBonusFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both must be non-null before the bytes are decoded.
        if (error.n != null && error.n.b != null) {
            String body = new String(error.n.b);
        }
    }
}
