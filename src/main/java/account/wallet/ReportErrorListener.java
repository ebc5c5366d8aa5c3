/*
 * Re-enables the view that started a report request once that request fails, so the user can try
 * again.
 */
package account.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReportErrorListener implements Response.ErrorListener {
    public final View view;

    public ReportErrorListener(WalletFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_report_wallet", "ERROR", error.getMessage());

        this.view.setEnabled(true);
    }
}
