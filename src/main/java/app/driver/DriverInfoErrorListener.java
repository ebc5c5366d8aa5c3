package app.driver;

import com.android.volley.VolleyError;

/**
 * Keeps no reference to the fragment. A failed driver fetch shows nothing to the user.
 */
public class DriverInfoErrorListener implements r2.l_2.a_2 {
    public DriverInfoErrorListener(DriverFormFragment fragment) {}
    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response!=null && response.b != null) {
            String strResponse = new String(response.b);
            String tag = DriverFormFragment.TAG;
        }
    }
}
