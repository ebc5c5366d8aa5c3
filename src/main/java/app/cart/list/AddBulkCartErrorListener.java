/*
 * Handles a failed bulk add-to-cart request by re-enabling the adapter's cart layout, so it can be
 * pressed again.
 */
package app.cart.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddBulkCartErrorListener implements Response.ErrorListener {
    public final ItemListAdapter owner;

    public AddBulkCartErrorListener(ItemListAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "add_bulk_cart", "ERROR", error.getMessage());
        owner.cartLayout.setEnabled(true);
    }
}
