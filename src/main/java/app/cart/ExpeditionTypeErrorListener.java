/*
 * Error callback for the expedition type request; it keeps no reference to its fragment and
 * changes no state or view on failure.
 */
package app.cart;

import com.android.volley.Response;
import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

public class ExpeditionTypeErrorListener implements Response.ErrorListener {
    public ExpeditionTypeErrorListener(@NonNull ExpeditionTypeFragment fragment){}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_expedition_type", "ERROR", error.getMessage());
    }
}
