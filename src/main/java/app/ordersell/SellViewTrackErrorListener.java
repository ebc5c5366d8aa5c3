/*
 * The fragment argument is not kept; a failed track lookup shows nothing and leaves the fields
 * unbound.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SellViewTrackErrorListener implements Response.ErrorListener {
    public SellViewTrackErrorListener(SellOrderTrackFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "sell_view_track", "ERROR", error.getMessage());
    }
}
