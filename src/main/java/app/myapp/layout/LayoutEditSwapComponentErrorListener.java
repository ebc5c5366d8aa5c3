/*
 * Volley error callback for the swap_component request on the layout-edit screen. It passes the
 * error and the fragment's current context to AppUtils.showVolleyError, tagged "swap_component" so
 * the message names the failed call.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class LayoutEditSwapComponentErrorListener implements Response.ErrorListener {

    public final MyAppLayoutEditFragment fragment;

    public LayoutEditSwapComponentErrorListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failure shows the server's message; there is no state reset here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "swap_component", "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, "swap_component");
    }
}
