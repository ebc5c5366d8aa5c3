/*
 * Logs a failed remove-component request under the menu fragment's tag with the error's message;
 * the user sees nothing.
 */
package app.myapp.layout;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuRemoveComponentErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public MenuRemoveComponentErrorListener(@SuppressWarnings("unused")
                                         @NonNull MyAppMenuFragment fragment) {
        // Blank
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(MyAppMenuFragment.TAG,
                String.format("[%s][%s] %s", "remove_component", "ERROR", error.getMessage()));
    }
}
