package app.order;

import com.android.volley.VolleyError;

public class ViewTrackErrorListener implements r2.l_2.a_2 {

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
