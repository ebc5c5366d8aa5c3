/*
 * Turns the sales transaction summary reply into Order objects for AccountSalesFragment. When
 * "success" is true and "data" is present, it sets totalCount from cnt_all, builds the list from
 * the cnt_category array, stores the list in displayedItems and calls setupList to redraw.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

public class TransactionSummaryResponseListener implements Response.Listener {

    public final AccountSalesFragment fragment;

    public TransactionSummaryResponseListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "success_transaction", "RESPONSE", jsonResponse);

        ArrayList<Order> orders;
        JSONObject responseObject;

        try {
            responseObject = new JSONObject(jsonResponse);
            boolean success = responseObject.getBoolean("success");
            if (success) {
                // A true success with null data changes nothing on the fragment and shows no
                // toast.
                if (!responseObject.isNull("data")) {

                    JSONObject dataObject = responseObject.getJSONObject("data");
                    // totalCount is written before cnt_category is read, so a reply missing that
                    // array updates the count but not the list.
                    fragment.totalCount = dataObject.getInt("cnt_all");

                    JSONArray orderArray = dataObject.getJSONArray("cnt_category");
                    orders = new ArrayList<>();

                    for (int i = 0; i < orderArray.length(); i++) {
                        // An entry that throws is skipped rather than failing the whole list, so
                        // three entries where the second throws give a list of two.
                        try {
                            orders.add(new Order(orderArray.getJSONObject(i), 11));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    fragment.displayedItems = orders;
                    AccountSalesFragment.setupList(fragment);

                }
            } else {
                String message = responseObject.getString("message");
                String.format("[%s][%s] %s", "success_transaction", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
