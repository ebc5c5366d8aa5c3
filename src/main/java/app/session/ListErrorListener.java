/*
 * Volley error listener for a list load. It leaves the page counters in the shared ScreenComponent
 * unchanged and only refreshes the empty-list layout and button through ComponentRenderer.
 */
package app.session;

import android.widget.Button;
import android.widget.RelativeLayout;

import app.model.ScreenComponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ListErrorListener implements Response.ErrorListener {

    public final RelativeLayout layout;
    public final Button button;
    public final ScreenComponent state;

    public ListErrorListener(RelativeLayout layout, Button button, ScreenComponent state) {
        this.layout = layout;
        this.button = button;
        this.state = state;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "load_list", "ERROR", error.getMessage());
        // Runs for every error, so the reload controls reflect the last successful page.
        ComponentRenderer.updateReloadVisibility(layout, button, state);
    }
}
