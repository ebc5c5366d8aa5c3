package app.itemview;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Failure handler for the add-to-cart request: the no-connection message is shown and the sheet's
 * buttons, disabled by the tap that sent it, are enabled again for another try.
 */
public class AddCartVariantErrorListener implements Response.ErrorListener {
    public final ProductViewFragment fragment;

    public AddCartVariantErrorListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG_REQUEST = "add_cart_variant";
        String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", error.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        fragment.variantSheet.views.buyButton.setEnabled(true);
        fragment.variantSheet.views.cartButton.setEnabled(true);
    }
}
