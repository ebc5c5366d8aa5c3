/*
 * Volley error callback for the swap_component request on the choose-layout screen. It passes the
 * error and the fragment's current context to AppUtils.showVolleyError, tagged "swap_component" so
 * the message names the failed call.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ChooseLayoutSwapComponentErrorListener implements Response.ErrorListener {

    public final ChooseLayoutFragment fragment;

    public ChooseLayoutSwapComponentErrorListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed swap shows the server's message and changes no fragment state.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "swap_component", "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, "swap_component");
    }
}
