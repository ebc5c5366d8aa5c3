/*
 * Volley error callback for the driver-search request. It passes the error and the fragment's
 * context to AppUtils.showVolleyError under the tag "driver_find".
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

// used to control the request error listener.
public class DriverFindErrorListener implements Response.ErrorListener
{

    public final DriverFindFragment fragment;

    public DriverFindErrorListener(DriverFindFragment fragment)
    { super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        String requestTag = "driver_find";
        String msg = "ERROR";
        String.format("[%s][%s] %s", requestTag, msg, error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, requestTag);
    }

}
