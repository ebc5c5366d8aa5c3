/*
 * Volley error callback for the discount check. On any failure it re-enables the owner dialog's
 * type button so the user can try the check again.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckDiscountErrorListener implements Response.ErrorListener {
    public final DiscountDialogFragment owner;

    public CheckDiscountErrorListener(DiscountDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_discount", "ERROR", error.getMessage());
        owner.holder.typeButton.setEnabled(true);
    }
}
