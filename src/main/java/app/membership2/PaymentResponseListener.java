/*
 * Handles the server reply to a payment request. It logs the raw body, parses it as JSON and shows
 * either the "data" or the "error_msg" text in a toast. It also sets the enabled state of the
 * fragment's submit button from the outcome.
 */
package app.membership2;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponseListener implements Response.Listener {
    public final MembershipPaymentConfirmFragment fragment;

    public PaymentResponseListener(MembershipPaymentConfirmFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type means the request must deliver a String; any other type throws
        // ClassCastException here.
        String responseString = (String) response;
        // Each log line reads "[process_payment][RESPONSE] <body>" or "[process_payment][ERROR]
        // <message>".
        String log = "[%s][%s] %s";
        Log.d("PaymentResponseListener", String.format(log, "process_payment", "RESPONSE", responseString));
        try {
            JSONObject responseObject = new JSONObject(responseString);
            // A missing or non-boolean "success" key throws JSONException, which falls to the
            // catch block.
            if (responseObject.getBoolean("success")) {
                // The button is left disabled only after a successful payment.
                fragment.views.submitButton.setEnabled(false);
                String data = responseObject.getString("data");
                Toast.makeText(fragment.getContext(), data, Toast.LENGTH_SHORT).show();
            } else {
                String error = responseObject.getString("error_msg");
                Log.e("PaymentResponseListener", String.format(log, "process_payment", "ERROR", error));
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
                // After a reported failure the button is enabled again so the user can submit once
                // more.
                fragment.views.submitButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON also re-enables the button, with only a stack trace
            // and no toast.
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
