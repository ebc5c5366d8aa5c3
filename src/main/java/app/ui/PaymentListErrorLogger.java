package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed form list request. The list stays unloaded, so the next view requests it again.
 */
public class PaymentListErrorLogger implements Response.ErrorListener {
    public final SelectMyAppFragment owner;

    public PaymentListErrorLogger(SelectMyAppFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_my_form_all", "ERROR", error.getMessage());
    }
}
