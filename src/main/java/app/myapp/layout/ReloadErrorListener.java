/*
 * Logs a failed component reload with the error's message under the edit fragment's tag; nothing
 * is shown to the user.
 */
package app.myapp.layout;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReloadErrorListener implements Response.ErrorListener {

    /**
     * The fragment is accepted but not stored.
     */
    public ReloadErrorListener(@SuppressWarnings("unused")
                               @NonNull MyAppLayoutEditFragment fragment) {
        // Pass
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(MyAppLayoutEditFragment.TAG, String.format("[%s][%s] %s",
                "reload_component",
                "ERROR",
                error.getMessage()));
    }
}
