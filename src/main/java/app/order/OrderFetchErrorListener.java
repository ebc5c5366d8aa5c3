package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderFetchErrorListener implements Response.ErrorListener {
    public final OrderDetailFragment fragment;

    public OrderFetchErrorListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
            String.format("[%s][%s] %s", "receive", "ERROR", error.getMessage());
            // A network failure only re-enables the receive button so the fetch can be tried
            // again.
            fragment.buttonHolder.receiveButton.setEnabled(true);
    }
}
