/*
 * Error callback for the app-list load. It schedules loadAppList on the fragment to run again 5000
 * ms later, whatever the error was.
 */
package app.inbox;

import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ThreadRetryErrorListener implements Response.ErrorListener {

    public final MainFragment threadFragment;

    public ThreadRetryErrorListener(MainFragment threadFragment) {
        this.threadFragment = threadFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String content = null;
        NetworkResponse response = error.networkResponse;

        // re-load app list
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                threadFragment.loadAppList();
            }
        }, 5000);

        if (response != null && response.data != null) {
            content = new String(response.data);
        }

    }
}
