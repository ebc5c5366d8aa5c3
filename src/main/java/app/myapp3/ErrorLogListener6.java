package app.myapp3;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Writes the error body to the log under MyAppInfoFragment's tag. The constructor ignores its
 * argument.
 */
public class ErrorLogListener6 implements r2.l_2.a_2 {

    public ErrorLogListener6(final MyAppInfoFragment form) {

    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (error.n != null && error.n.b != null) {
            final String response = new String(error.n.b);
            Log.i(MyAppInfoFragment.TAG, response);
        }
    }
}
