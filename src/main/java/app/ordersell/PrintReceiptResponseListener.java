/*
 * Handles the receipt reply for the order detail screen, copying its fields into the fragment's
 * print fields. On success each optional block of data (partner info, header, products, prices) is
 * read only when present, and the product and price lists are rebuilt from scratch. print_flag,
 * payment, name_app and note are required, and the print button is then shown or hidden from
 * goldFlag and print_flag. A reply with success false shows its message as a toast.
 */
package app.ordersell;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CartItem;
import app.model.LabelPrice;

public class PrintReceiptResponseListener implements Response.Listener {
    public final OrderSellDetailFragment fragment;
    public PrintReceiptResponseListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String tag_json_obj = "view_print_receipt";
        String.format("[%s][%s] %s", tag_json_obj, "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            Boolean success = jObj.getBoolean("success");
            if (success) {
                if(!jObj.isNull("data")){
                    JSONObject data = jObj.getJSONObject("data");
                    // A missing block leaves the fragment's earlier values in place.
                    if(!data.isNull("partner_info")) {
                        JSONObject partner_info = data.getJSONObject("partner_info");
                        fragment.printHeader = partner_info.getString("name");
                        fragment.printInfoLine = partner_info.getString("address");
                        fragment.printExtraLine = partner_info.getString("phone_number");
                    }
                    if(!data.isNull("header")) {
                        JSONObject header = data.getJSONObject("header");
                        fragment.printOrderId = header.getString("order_id");
                        fragment.printDate = header.getString("date");
                        fragment.printCustomerName = header.getString("customer");
                    }
                    if(!data.isNull("products")){
                        JSONArray products = data.getJSONArray("products");
                        // A fresh list replaces any earlier one, so a repeated reply does not add
                        // duplicate lines.
                        fragment.receiptLines = new ArrayList<>();
                        for(int i=0;i<products.length();i++){
                            // A malformed item is skipped and the rest are still added; with three
                            // products where the second fails, two lines remain.
                            try {
                                fragment.receiptLines.add(new CartItem(products.getJSONObject(i),0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if(!data.isNull("prices")){
                        JSONArray prices = data.getJSONArray("prices");
                        fragment.receiptSummaries = new ArrayList<>();
                        for(int i=0;i<prices.length();i++){
                            try {
                                fragment.receiptSummaries.add(new LabelPrice(prices.getJSONObject(i),0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // getInt and getString throw if a key is missing, which skips the button
                    // update below, while fields set above stay set.
                    fragment.pendingCode = data.getInt("print_flag");
                    fragment.paymentType = data.getInt("payment");
                    fragment.printFooterExtra = data.getString("name_app");
                    fragment.printFooterText = data.getString("note");
                    // Visible only when goldFlag and print_flag are both 1. Any other
                    // value, such as 0 or 2, hides it.
                    if(fragment.orderDetail.goldFlag == 1
                            && fragment.pendingCode == 1){
                        fragment.orderViews.printReceiptButton.setVisibility(View.VISIBLE);
                    }else{
                        fragment.orderViews.printReceiptButton.setVisibility(View.GONE);
                    }

                }
            } else {
                // On failure the message key is required; if it is missing, the JSONException is
                // caught and no toast is shown.
                String errorMsg = jObj.getString("message");
                String.format("[%s][%s] %s", tag_json_obj, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
