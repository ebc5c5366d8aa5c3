/*
 * Handles a failed route request without touching the screen. The fragment passed to the
 * constructor is not stored.
 */
package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DirectionErrorListener implements Response.ErrorListener {

    public DirectionErrorListener(ItemViewCourierFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_direction_multi", "ERROR", error.getMessage());
    }
}
