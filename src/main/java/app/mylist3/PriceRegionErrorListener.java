/*
 * Volley error handler for the price region request. It changes no state, so the courier fragment
 * keeps what it already showed.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PriceRegionErrorListener implements Response.ErrorListener {
    public PriceRegionErrorListener(MyListCourierFragment fragment) { }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "list_price_region", "ERROR", error.getMessage());
    }
}
