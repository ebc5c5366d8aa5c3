/*
 * Reads the cancel reply as JSON and acts on its error flag. On success with a non-null order, it
 * replaces the fragment's order and redraws the screen through OrderDetailFragment.updateUi. On a
 * flagged error it toasts error_msg and re-enables the cancel button, which it also does when the
 * reply cannot be parsed.
 */
package app.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

public class CancelOrderResponseListener implements Response.Listener {
    public final OrderDetailFragment fragment;

    public CancelOrderResponseListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String output = (String) response;
        String.format("[%s][%s] %s", "cancel", "RESPONSE", output);
        try {
            JSONObject jsonObject = new JSONObject(output);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // A success reply whose order is missing or null changes nothing and does not
                // re-enable the cancel button.
                if (!jsonObject.isNull("order")) {
                    JSONObject jsorder = jsonObject.getJSONObject("order");
                    fragment.order = new Order(jsorder, 4);

                    OrderDetailFragment.updateUi(fragment);
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "cancel", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                fragment.buttonHolder.cancelButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.buttonHolder.cancelButton.setEnabled(true);
        }
    }
}
