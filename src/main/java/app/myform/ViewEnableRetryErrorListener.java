/*
 * Error callback for edit-fragment requests that reads any error body, then re-enables the
 * MenuItem or View passed in, so the control that started the request can be used again. The owner
 * argument is not stored.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;

public class ViewEnableRetryErrorListener implements Response.ErrorListener {

    public final Object target;

    public ViewEnableRetryErrorListener(MyAppFormEditFragment owner, Object aTarget) {
        this.target = aTarget;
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
        // This runs whether or not the error carried a network response. Targets that are neither
        // a MenuItem nor a View, including null, are left unchanged.
        if (target instanceof MenuItem) {
            ((MenuItem) target).setEnabled(true);
        } else if (target instanceof View) {
            ((View) target).setEnabled(true);
        }
    }
}
