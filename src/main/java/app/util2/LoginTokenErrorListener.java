/*
 * Handles a failed login-token request; when told to finish on error, it shows a login-failed
 * toast and closes the activity as cancelled.
 */
package app.util2;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

public class LoginTokenErrorListener implements Response.ErrorListener {

    /**
     * NetworkHelper passes the same flag here as the success listener's finishOnSuccess, so the
     * activity closes on both outcomes or on neither.
     */
    public final boolean finishOnError;
    public final Activity activity;

    public LoginTokenErrorListener(String method, boolean finishOnError, Activity activity) {
        this.finishOnError = finishOnError;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            new String(response.data);
        }

        // also close the activity
        if (finishOnError) {
            Toast.makeText(activity, R.string.login_attempt_failed, Toast.LENGTH_LONG).show();
            // RESULT_CANCELED tells a caller that started this activity for a result that the
            // login did not succeed.
            activity.setResult(Activity.RESULT_CANCELED, null);
            activity.finish();
        }
    }
}
