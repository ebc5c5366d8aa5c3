/*
 * Handles a failed open-order request sent from a MessageAdapter row by re-enabling the order
 * button that the click handler disabled before sending.
 */
package app.chat;

import com.android.volley.Response;
import android.widget.Button;

import com.android.volley.VolleyError;

public class AdapterOrderErrorListener implements Response.ErrorListener {
    public final Button button;

    public AdapterOrderErrorListener(MessageAdapter adapter, Button button) {
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "open_order", "ERROR", error.getMessage());
        // Re-enabling is the only recovery here, so the user can tap the button again to retry.
        button.setEnabled(true);
    }
}
