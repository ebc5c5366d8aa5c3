package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

/**
 * Loads the order for the review screen and shows only its order number.
 */
public class ReviewDetailResponseListener implements Response.Listener<String> {
    public final GiveReviewFragment fragment;

    public ReviewDetailResponseListener(GiveReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        // The log line is formatted but not written out.
        String.format("[%s][%s] %s", "view_detail", "RESPONSE", responseString);

        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            // getBoolean throws when "error" is missing or not a boolean. The catch below then
            // leaves the screen unchanged and shows a short message.
            boolean isError = jsonResponse.getBoolean("error");

            if (!isError) {
                // isNull is true for both a missing key and JSON null. In either case a success
                // reply keeps the previous fragment.order.
                if (!jsonResponse.isNull("order")) {
                    JSONObject orderObject = jsonResponse.getJSONObject("order");
                    // The second Order argument is 4 here, as on the order detail screen. The
                    // payment detail passes 1.
                    fragment.order = new Order(orderObject, 4);
                    fragment.views.orderNumber.setText(fragment.order.orderNo);
                }
            } else {
                // A missing error_msg throws, and the catch shows a short message.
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
