/*
 * Reports a failed tracking request through AppUtils.showVolleyError with the "view_track" tag.
 * shouldLoad is left unchanged, so the screen is not fetched again until the fragment is
 * destroyed.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ViewTrackErrorListener implements Response.ErrorListener {

    public final OrderTrackFragment fragment;

    public ViewTrackErrorListener(OrderTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_track", "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, "view_track");
    }
}
