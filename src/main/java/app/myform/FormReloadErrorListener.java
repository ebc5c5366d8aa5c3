/*
 * Error callback for MyAppFormFragment requests. After reading any response body, it calls the
 * fragment's static updateListVisibility, so the list screen is refreshed even when the request
 * fails.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FormReloadErrorListener implements Response.ErrorListener {

    public final MyAppFormFragment owner;

    public FormReloadErrorListener(MyAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                new String(data);
            }
        }
        // Runs whether or not a network response exists, for example after a timeout, where
        // networkResponse is null.
        MyAppFormFragment.updateListVisibility(owner);
    }
}
