/*
 * Error handler for the splash fragment's request. It takes the fragment but keeps no reference to
 * it and changes nothing on screen.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {
    public SplashErrorListener(MyAppSplashFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = MyAppSplashFragment.TAG;

        String.format("[%s][%s] %s", "view_my_app_splash", "ERROR",
                error.getMessage());
    }
}
