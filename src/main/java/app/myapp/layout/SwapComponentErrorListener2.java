package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SwapComponentErrorListener2 implements Response.ErrorListener {

    public SwapComponentErrorListener2(MyAppLayoutEditFragment fragment) {

    }

    /**
     * Failure leaves the UI untouched; there is no toast or state reset here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "swap_component", "ERROR", error.getMessage());
    }
}
