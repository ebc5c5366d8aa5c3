/*
 * Retries the product search: each click calls loadProducts on the SearchProductFragment given to
 * the constructor.
 */
package app.inbox;

import android.view.View;

public class SearchRetryClickListener implements View.OnClickListener {

    public final SearchProductFragment fragment;

    public SearchRetryClickListener(SearchProductFragment productFragment)
    {
        this.fragment = productFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadProducts();
    }
}
