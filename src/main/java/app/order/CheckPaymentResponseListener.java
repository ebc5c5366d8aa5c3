/*
 * Parses the check-payment reply. On success with a non-null "order" object, it builds an Order,
 * stores it on the fragment and calls CheckPaymentFragment.bindOrder. When the server reports an
 * error, its "error_msg" is shown as a toast.
 */
package app.order;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.Order;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPaymentResponseListener implements Response.Listener {
    public final CheckPaymentFragment fragment;

    public CheckPaymentResponseListener(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        String.format("[%s][%s] %s", "view_check_payment", "RESPONSE", jsonString);

        JSONObject jsonObject;
        JSONObject jsonOrder;

        try {
            jsonObject = new JSONObject(jsonString);
            // A missing "error" key throws JSONException, which is printed and shown to the user
            // as a short message.
            boolean hasError = jsonObject.getBoolean("error");

            if (!hasError) {
                // When "order" is null or absent, nothing is bound, no message appears and any
                // earlier fragment.order stays as it was.
                if (!jsonObject.isNull("order")) {
                    jsonOrder = jsonObject.getJSONObject("order");

                    fragment.order = new Order(jsonOrder, 2);

                    CheckPaymentFragment.bindOrder(fragment);

                }
            } else {
                // If "error_msg" is missing, getString throws, and the catch below shows the
                // generic server-response toast instead.
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "view_check_payment", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // This path is reached by malformed JSON and by any required key that is missing. The
            // user sees only a short generic message.
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
