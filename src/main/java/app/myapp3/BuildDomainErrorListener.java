package app.myapp3;

import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the build-domain order: both buttons are enabled again so the order can be
 * retried.
 */
public class BuildDomainErrorListener implements Response.ErrorListener {
    public final Button firstButton;
    public final Button secondButton;

    public BuildDomainErrorListener(MyAppWebSettingFragment owner, Button firstButton, Button secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "build_domain", "ERROR", error.getMessage());
        firstButton.setEnabled(true);
        firstButton.setAlpha(0.9F);
        secondButton.setEnabled(true);
        secondButton.setAlpha(0.9F);
    }
}
