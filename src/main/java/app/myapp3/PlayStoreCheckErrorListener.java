package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body when saving a passed Play Store check fails; the passed state stays on screen.
 */
public class PlayStoreCheckErrorListener implements Response.ErrorListener {
    public PlayStoreCheckErrorListener(PlayStoreFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "check_play_store", "ERROR", new String(error.networkResponse.data));
        }
    }
}
