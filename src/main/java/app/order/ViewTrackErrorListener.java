package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewTrackErrorListener implements Response.ErrorListener {

    public ViewTrackErrorListener(OrderTrackFragment fragment) {

    }

    /**
     * A failure changes no state, and the track screen stays as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_track", "ERROR", error.getMessage());
    }
}
