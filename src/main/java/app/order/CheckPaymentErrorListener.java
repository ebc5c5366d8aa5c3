package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckPaymentErrorListener implements Response.ErrorListener {

    public CheckPaymentErrorListener(CheckPaymentFragment fragment) {

    }

    /**
     * A failure changes nothing, and the screen keeps its current content.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_check_payment", "ERROR", error.getMessage());
    }
}
