package app.myapp3;

import android.widget.Button;

import com.android.volley.VolleyError;

/**
 * Error handler that only re-enables the button so the action can be retried. The fragment
 * argument is not kept.
 */
public class ButtonErrorListener implements r2.l_2.a_2 {

    public final Button button;

    public ButtonErrorListener(final DriverIconFragment fragment, final Button button) {
        this.button = button;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (error.n != null && error.n.b != null) {
            String errorOutput = new String(error.n.b);
        }
        this.button.setEnabled(true);
    }
}
