package app.ui;

import com.android.volley.VolleyError;

/**
 * Ignores errors; the body is read but the user sees nothing.
 */
public class SilentErrorListener implements r2.l_2.a_2 {
    public SilentErrorListener(DiscountFormDialog2 owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!(error.n == null || error.n.b == null)) {
            new String(error.n.b);
        }
    }
}
