package category;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ProductsErrorListener implements Response.ErrorListener {

    public final ProductFragment fragment;

    public ProductsErrorListener(final ProductFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed request hides the loading view, keeps the products already shown and the reload
     * button to try again, also before the first page, and shows the server's message or the
     * no-connection message.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {
        final String logMessage = String.format("[%s][%s] %s",
                ProductsRequest.TAG, "ERROR", error.getMessage());
        ProductFragment.updateLoadMoreVisibility(fragment);
        fragment.holder.reloadButton.setVisibility(View.VISIBLE);
        AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, ProductsRequest.TAG);
    }
}
