/*
 * Volley error listener that re-enables two buttons and sets both back to alpha 0.9, so buttons
 * turned off while a request ran can be used again. The fragment argument is accepted but never
 * stored.
 */
package app.myapp3;

import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ButtonResetErrorListener implements Response.ErrorListener {
    public final Button firstButton;
    public final Button secondButton;

    public ButtonResetErrorListener(@SuppressWarnings("unused") MyAppWebSettingFragment fragment, Button firstButton, Button secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }


    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "build_domain", "ERROR", e.getMessage());
        this.firstButton.setEnabled(true);
        this.firstButton.setAlpha(0.9f);
        this.secondButton.setEnabled(true);
        this.secondButton.setAlpha(0.9f);
    }
}
