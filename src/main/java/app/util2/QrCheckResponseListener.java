/*
 * Handles a QR-code check response by parsing the JSON body. When error is false and
 * result.category is 1 with a unique_id, it opens the order-sell detail screen for that order id
 * and expects a result under request code 205. A category other than 1, or category 1 without
 * unique_id, shows an unknown-format toast. An error response shows the server's error_msg, and
 * unparsable JSON shows a server-error toast.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCheckResponseListener implements Response.Listener {

    public final Activity activity;

    public QrCheckResponseListener(String method, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "check_qr_code", "RESPONSE", response);

        // parse the response object
        JSONObject json;
        try {
            json = new JSONObject(response);
            // getBoolean throws when error is missing, which lands in the catch as a
            // server-response error.
            if (!json.getBoolean("error")) {
                // A missing or null result, or a null category, falls through with no toast and no
                // navigation.
                if (!json.isNull("result")) {
                    JSONObject result = json.getJSONObject("result");
                    if (!result.isNull("category")) {
                        int category = result.getInt("category");

                        // START ACTIVITY BASED ON CATEGORY
                        if (category == 1) {
                            if (!result.isNull("unique_id")) {
                                // OPEN THE ORDER DETAIL SCREEN
                                String orderId = result.getString("unique_id");
                                Intent intent = new Intent(activity, OrderSellDetailActivity.class);
                                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
                                // onActivityResult of this activity sees 205 as the request code
                                // when the detail screen returns.
                                activity.startActivityForResult(intent, 205);

                            } else {
                                Toast.makeText(activity, activity.getString(R.string.format_unknown),
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // UNKNOWN FORMAT
                            Toast.makeText(activity, activity.getString(R.string.format_unknown),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } else {
                // getString throws if error_msg is absent, so an error response without it shows
                // the server-response toast instead.
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "check_qr_code", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.server_response_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
