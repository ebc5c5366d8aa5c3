package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

/**
 * Loads the order for the detail screen and redraws it through updateUi.
 */
public class OrderDetailResponseListener implements Response.Listener<String> {
    public final OrderDetailFragment fragment;

    public OrderDetailResponseListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        // The log line is formatted but not written out.
        String.format("[%s][%s] %s", "view_detail", "RESPONSE", responseString);

        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            // A missing or non-boolean "error" throws, and the catch leaves the displayed order as
            // it was and shows a short message.
            boolean isError = jsonResponse.getBoolean("error");

            if (!isError) {
                // updateUi runs only when the reply carries a non-null order, so an empty success
                // reply keeps the old screen.
                if (!jsonResponse.isNull("order")) {
                    JSONObject orderObject = jsonResponse.getJSONObject("order");
                    fragment.order = new Order(orderObject, 4);
                    OrderDetailFragment.updateUi(fragment);
                }
            } else {
                // Without error_msg the reply throws, and the catch shows a short message.
                String errorMessage = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_detail", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
