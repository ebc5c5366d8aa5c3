/*
 * Responds to a failed web-list load by scheduling fragment.loadWebList() again after 5000 ms,
 * whatever the error was.
 */
package app.checkout;

import com.android.volley.Response;
import android.os.Handler;

import com.android.volley.VolleyError;

public class RetryErrorListener implements Response.ErrorListener {

    public final WebFragment fragment;

    public RetryErrorListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != error.networkResponse && null != error.networkResponse.data) {
            String response = new String(error.networkResponse.data);
        }
        // new Handler() binds to the calling thread's looper; Volley delivers errors on the main
        // thread by default, so the reload also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.loadWebList();
            }
        }, 5000);
    }
}
