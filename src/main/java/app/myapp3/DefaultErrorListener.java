package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class DefaultErrorListener implements Response.ErrorListener {

    public final MyAppBroadcastFragment fragment;

    public DefaultErrorListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures carry no networkResponse, so only an error body's
        // message is shown.
        AppUtils.showVolleyError(fragment.getContext(), error, "view_app_driver_icon");
    }
}
