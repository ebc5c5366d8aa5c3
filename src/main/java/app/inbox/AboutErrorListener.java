package app.inbox;

import com.android.volley.VolleyError;

/**
 * Error side of the about-company request. The views are left exactly as they were.
 */
public class AboutErrorListener implements r2.l_2.a_2 {
    public AboutErrorListener(AboutFragment aboutFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "load_about_company", "ERROR", error.getMessage());
    }
}
