/*
 * Handles a network or HTTP failure of the discount check for a CartServiceVariantFragment by
 * re-enabling the discount button only, so the user can retry; no message is shown.
 */
package app.cart;

import com.android.volley.Response;
import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

public class DiscountErrorListener implements Response.ErrorListener {
    public final CartServiceVariantFragment fragment;

    public DiscountErrorListener(@NonNull CartServiceVariantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_discount", "ERROR", error.getMessage());
        fragment.views.discountButton.setEnabled(true);
    }
}
