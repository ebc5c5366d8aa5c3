/*
 * Handles the order endpoint's reply on the subscription detail screen. The body is parsed as
 * JSON. On success, payment selection is opened with the returned unique id when one is present,
 * and the host activity is then marked RESULT_OK and finished. On error the server's error_msg is
 * shown in a toast. JSON that cannot be parsed is printed, and nothing else happens.
 */
package app.membership2;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseListener implements Response.Listener {
    public final SubscriptionDetailFragment fragment;

    public OrderResponseListener(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw body arrives as Object; the cast depends on the request being a StringRequest.
        String orderResponse = (String) response;
        String.format("[%s][%s] %s", "membership_order", "RESPONSE", orderResponse);

        try {
            JSONObject jsonObject = new JSONObject(orderResponse);
            // getBoolean throws JSONException when "error" is missing or not boolean-like, and the
            // catch below handles that.
            if (!jsonObject.getBoolean("error") ) {
                if (!jsonObject.isNull("unique_id")) {
                    String uniqueId = jsonObject.getString("unique_id");

                    Intent paymentIntent = new Intent(fragment.getContext(), MembershipPaymentSelectionActivity.class);
                    paymentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
                    fragment.startActivityForResult(paymentIntent, 101);
                }

                // Also runs when no unique id is returned, so any successful reply finishes the
                // host activity.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing error_msg throws, so no toast is shown and the catch below handles it.
                String errorMessage = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "membership_order", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
