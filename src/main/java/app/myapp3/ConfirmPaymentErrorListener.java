package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfirmPaymentErrorListener implements Response.ErrorListener {

    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage() may be null; String.format then writes "null" in its place.
        String errorMessage = error.getMessage();

        String.format("[%s][%s] %s", "confirm_payment", "ERROR", errorMessage);
    }
}
