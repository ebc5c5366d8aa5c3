/*
 * Handles the reply to the mark-as-done request. On success it sets RESULT_OK on the hosting
 * activity and finishes it, so the activity that launched it receives that result. When the server
 * reports an error, it re-enables the done button and shows the server's message as a toast.
 */
package app.ordersell;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDoneResponseListener implements Response.Listener<String> {

    public final SellDoneFragment fragment;

    public OrderDoneResponseListener(SellDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "order_sell_done", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean error = jsonResponse.getBoolean("error");
            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
            else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "order_sell_done", "ERROR", errorMsg);
                fragment.views.doneButton.setEnabled(true);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing error key ends up here; the button is re-enabled so the
            // user can retry, but no message is shown.
            fragment.views.doneButton.setEnabled(true);
        }
    }

}
