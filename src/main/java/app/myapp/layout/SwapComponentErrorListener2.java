package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class SwapComponentErrorListener2 implements Response.ErrorListener {

    public final MyAppLayoutEditFragment fragment;

    public SwapComponentErrorListener2(MyAppLayoutEditFragment fragment) {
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
