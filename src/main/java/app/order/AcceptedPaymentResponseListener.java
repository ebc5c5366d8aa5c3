/*
 * Parses the accepted-payment reply as JSON. When "error" is false and "order" is present, it
 * builds an Order from that object, stores it in the fragment and calls bindTotal. When "error" is
 * true, it toasts the server's error_msg. Malformed JSON or missing keys end in the catch, which
 * toasts the generic server_response_error text.
 */
package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

// used to control the server response.
public class AcceptedPaymentResponseListener implements Response.Listener<String>
{

    public final OrderAcceptedPaymentFragment fragment;

    public AcceptedPaymentResponseListener(OrderAcceptedPaymentFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response)
    {
        String jsonResponse = response;
        String requestTag = "view_accepted_payment";
        String msg = "RESPONSE";

        String.format("[%s][%s] %s", requestTag, msg, jsonResponse);

        try
        {
            JSONObject jObj = new JSONObject(jsonResponse);

            // getBoolean throws when "error" is missing or not boolean-like, and the catch then
            // shows a short message.
            boolean hasError = jObj.getBoolean("error");
            if (!hasError)
            {
                // With "error" false but "order" null or absent, the fragment's order stays
                // unchanged and nothing is shown.
                if (!jObj.isNull("order"))
                {
                    JSONObject jData = jObj.getJSONObject("order");

                    // The order is stored in the fragment before bindTotal runs, because bindTotal
                    // receives only the fragment.
                    fragment.order = new Order(jData, 3);
                    OrderAcceptedPaymentFragment.bindTotal(fragment);
                }
            }
            else
            {
                // getString throws if error_msg is missing, which falls through to the generic
                // toast.
                String errorMsg = jObj.getString("error_msg");
                String errorTag = "ERROR";
                String.format("[%s][%s] %s", requestTag, errorTag, errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        { e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
