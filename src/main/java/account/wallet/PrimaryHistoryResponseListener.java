/*
 * Turns one page of primary wallet history into WalletTransaction rows appended to the fragment's
 * historyItems and rebinds the list. It stores the server's paging in page and pageCount, then
 * calls the fragment's static helpers for paging state and list display.
 */
package account.wallet;

import com.android.volley.Response;
import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.model.WalletTransaction;
import app.payment.WalletPrimaryAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryHistoryResponseListener implements Response.Listener {
    public final WalletPrimaryFragment owner;
    public PrimaryHistoryResponseListener(WalletPrimaryFragment owner) {this.owner = owner;}

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "list_account_wallet_primary", "RESPONSE", responseStr);
        try {
            JSONObject root = new JSONObject(responseStr);
            if (root.getBoolean("success"))
                if (!root.isNull("data")) {
                    JSONObject json = root.getJSONObject("data");
                    // Rows are read from data.data, and json is that same outer data object, which
                    // also carries current_page and last_page.
                    JSONArray array = root.getJSONObject("data").getJSONArray("data");
                    // Pages accumulate: after pages 1 and 2 of 15 rows each, the list holds 30
                    // rows.
                    ArrayList<WalletTransaction> items = owner.historyItems;
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // Each row is parsed on its own, so one malformed entry is dropped
                            // without losing the rest.
                            WalletTransaction item =
                                    new WalletTransaction(array.getJSONObject(i), 0);
                            items.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    owner.adapter = new WalletPrimaryAdapter(owner.getContext(), owner.historyItems);
                    owner.views.historyList.setAdapter(owner.adapter);
                    owner.views.historyList
                            .setLayoutManager(new LinearLayoutManager(owner.getContext()));

                    // Set only after the rows are added. A missing key throws, keeps the rows and
                    // still reaches updateHistoryState in the catch.
                    owner.page = json.getInt("current_page");
                    owner.pageCount = json.getInt("last_page");
                    WalletPrimaryFragment.updateHistoryState(owner);
                } else {
                    // Success with null data finishes the host activity with RESULT_OK.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            else {
                String message = root.getString("message");
                String.format("[%s][%s] %s", "list_account_wallet_primary", "ERROR", message);
                WalletPrimaryFragment.updateHistoryState(owner);
            }
            // Called after every path that does not throw, including the false-success path.
            WalletPrimaryFragment.showHistory(owner);
        } catch (JSONException e) {
            e.printStackTrace();
            WalletPrimaryFragment.updateHistoryState(owner);
        }
    }
}
