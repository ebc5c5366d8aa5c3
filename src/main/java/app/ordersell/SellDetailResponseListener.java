/*
 * Parses the sell-detail response JSON and fills the fragment. When the error flag is set, it
 * shows the server message as a toast. Otherwise, if an order object is present, it builds the
 * order model and turns the prices array into payment options. It then binds the result to the UI,
 * loads the print receipt and, when their content ids exist, the order form and driver-done form.
 * Last, it refreshes the options menu.
 */
package app.ordersell;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;
import app.model.PaymentOption;

public class SellDetailResponseListener implements Response.Listener {
    public final OrderSellDetailFragment fragment;

    public SellDetailResponseListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String res = (String) response;

        String.format("[%s][%s] %s", "sell_view_detail", "RESPONSE", res);

        try {
            JSONObject responseObject = new JSONObject(res);

            boolean error = responseObject.getBoolean("error");

            if (error) {
                String errorMsg = responseObject.getString("error_msg");

                String.format("[%s][%s] %s", "sell_view_detail", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                // A null or missing order leaves the fragment unchanged and shows nothing.
                if (! responseObject.isNull("order")) {
                    JSONObject orderObject = responseObject.getJSONObject("order");
                    fragment.orderDetail = new Order(orderObject, 6);

                    // getJSONArray throws if prices is missing, which jumps to the outer catch
                    // after orderDetail has been set but before any UI binding.
                    JSONArray jsonPrices = orderObject.getJSONArray("prices");
                    {
                        ArrayList<PaymentOption> result = new ArrayList<>();

                        for (int i = 0; i < jsonPrices.length(); i++) {
                            // Each entry has its own try, so a bad entry is skipped; three prices
                            // with the second malformed yield two options.
                            try {
                                JSONObject obj = jsonPrices.getJSONObject(i);
                                result.add(new PaymentOption(obj, 0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Replaces the previous list rather than adding to it.
                        fragment.summaryItems = result;
                    }

                    // Bind to UI.
                    fragment.bindOrderDetail();

                    // The receipt and forms load only after binding, and each form loads only when
                    // its content id is non-null.
                    fragment.loadPrintReceipt();

                    if (fragment.orderDetail.formContentId != null)
                        fragment.loadOrderForm();

                    if (fragment.orderDetail.formDriverDoneContentId != null)
                        fragment.loadOrderFormDone();

                    // The fragment may be detached when the response arrives, so the activity is
                    // checked for null before the menu is rebuilt.
                    if (fragment.getActivity() != null)
                        fragment.getActivity().invalidateOptionsMenu();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
