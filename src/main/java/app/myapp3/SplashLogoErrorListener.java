/*
 * When the splash-logo update request fails, closes the owner's progress dialog if it is still
 * showing and enables the splash logo button again.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashLogoErrorListener implements Response.ErrorListener {
    public final MyAppSplashFragment owner;

    public SplashLogoErrorListener(MyAppSplashFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The check prevents dismiss from being called on a dialog that is already closed.
        if (this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "update_my_app_splash_logo", "ERROR", error.getMessage());
        this.owner.views.splashLogoButton.setEnabled(true);

    }
}
