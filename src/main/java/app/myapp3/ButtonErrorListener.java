/*
 * Volley error listener that re-enables the given button after a failed request, so it can be
 * tapped again; the fragment argument is accepted but not stored.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Button;

import com.android.volley.VolleyError;

public class ButtonErrorListener implements Response.ErrorListener {

    public final Button button;

    public ButtonErrorListener(final DriverIconFragment fragment, final Button button) {
        this.button = button;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorOutput = new String(error.networkResponse.data);
        }
        this.button.setEnabled(true);
    }
}
