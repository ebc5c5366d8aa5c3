/*
 * Error listener for loading a driver. It keeps no reference to the fragment and changes nothing
 * on screen.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewDriverErrorListener implements Response.ErrorListener {
    public ViewDriverErrorListener(MyAppDriverFormFragment f) { }

    @Override public void onErrorResponse(VolleyError error) {
        NetworkResponse r = error.networkResponse;
        // Returns at once when the error has no response or no body.
        if (r == null || r.data == null) return;
        new String(r.data);
    }
}
