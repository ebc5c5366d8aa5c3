package account.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ConfirmPaymentErrorListener implements Response.ErrorListener {
    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentErrorListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The body is read only when the server replied; timeouts and connection failures carry no
     * networkResponse and show the no-connection message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorResponse = new String(error.networkResponse.data);
        }
        AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, "confirm_payment");
    }
}
