package app.ui;

import com.android.volley.VolleyError;

/**
 * Error listener that shows nothing to the user and keeps nothing from a failed request.
 */
public class QuietErrorListener implements r2.l_2.a_2 {
    public QuietErrorListener(SelectMyAppDialog dialog) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 errorResponse = error.n;
        if (errorResponse != null && errorResponse.b != null) {
            new String(errorResponse.b);
        }
    }
}
