/*
 * Handles the open-order reply for ConversationAdapter rows, with the same routing as
 * AdapterOrderResponseListener. A successful reply opens a screen picked from the order's status,
 * and an error reply shows error_msg in a toast. The order button is re-enabled after any handled
 * reply and also when JSON parsing throws.
 */
package app.chat;

import com.android.volley.Response;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseListener implements Response.Listener {

    public final ConversationAdapter adapter;

    public final Button button;

    public OrderResponseListener(ConversationAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onResponse(Object object) {

        // The cast relies on OrderRequest being a StringRequest, whose replies arrive as Strings.
        final String response = (String) object;

        int tag = ConversationAdapter.VIEW_TYPE_NONE;

        String.format("[%s][%s] %s", "open_order", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            // A missing or non-boolean error key throws JSONException. The catch then only
            // re-enables the button.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                // isNull is true for an absent key as well as for JSON null. Either way nothing
                // opens, and the button is still re-enabled below.
                if (!jObj.isNull("order")) {
                    JSONObject orderObj = jObj.getJSONObject("order");
                    int type = orderObj.getInt("status");
                    String unique = orderObj.getString("unique_id");

                    // Status 1 or 2 leads to the sell-side detail screen, and status 0 to payment
                    // check or order detail. Anything else, such as 3, shows the not-allowed
                    // toast.
                    if (type == 2 || type == 1) {
                        Intent intent = new Intent(adapter.context, OrderSellDetailActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", unique);
                        adapter.context.startActivity(intent);
                    } else if (type == 0) {
                        Intent intent;

                        // Only an order_status equal to the string "1" selects the payment check
                        // screen. get throws JSONException when the key is absent.
                        if (orderObj.get("order_status").equals(String.valueOf(1))) {
                            intent = new Intent(adapter.context, OrderCheckPaymentActivity.class);
                        } else {
                            intent = new Intent(adapter.context, OrderDetailActivity.class);
                        }

                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", unique);
                        adapter.context.startActivity(intent);
                    } else {
                        Context context = adapter.context;
                        Toast.makeText(context, context.getString(R.string.message_conversation_order_not_allowed), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // error_msg is shown as sent. If it is missing, getString throws and the catch
                // re-enables the button.
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "open_order", "ERROR", errorMsg);
                Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            button.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            button.setEnabled(true);
        }
    }
}
