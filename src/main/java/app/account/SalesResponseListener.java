/*
 * Handles one page of the sales list. On success it stores the current page, last page and page
 * size from the data object, appends each order to the fragment's item list and refreshes the list
 * and loading views. Items are appended, never replaced, so pages accumulate across calls. A
 * failure reply shows the server message in a toast and malformed JSON prints a stack trace; both
 * also update the loading views.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.model.Order;

public class SalesResponseListener implements Response.Listener {
    public final AccountSalesFragment fragment;

    public SalesResponseListener(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_account_sales", "RESPONSE", responseStr);

        try {
            JSONObject json = new JSONObject(responseStr);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    fragment.currentPage = data.getInt("current_page");
                    fragment.lastPage = data.getInt("last_page");
                    fragment.pageSize = data.getInt("per_page");

                    if (!data.isNull("data")) {
                        // Reads the same array as data.getJSONArray("data"), by going back through
                        // the outer object.
                        JSONArray items = json.getJSONObject("data").getJSONArray("data");
                        ArrayList<Order> itemArray = fragment.items;
                        for (int i = 0; i < items.length(); i++) {
                            try {
                                // Each order is parsed in its own try, so one bad entry is skipped
                                // and the rest of the page still loads.
                                itemArray.add(new Order(items.getJSONObject(i), 8));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called only when an items array was present; an empty array still
                        // refreshes the list visibility.
                        AccountSalesFragment.updateListVisibility(fragment);
                    }
                    AccountSalesFragment.updateLoadingViews(fragment);
                }
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s", "view_account_sales", "ERROR", message);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

                AccountSalesFragment.updateLoadingViews(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            AccountSalesFragment.updateLoadingViews(fragment);
        }
    }

}
