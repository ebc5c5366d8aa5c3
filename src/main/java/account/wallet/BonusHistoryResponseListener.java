/*
 * Turns one page of bonus history into WalletTransaction rows appended to the fragment's list and
 * rebinds the list. It also records the server's paging, so the reload button reflects whether
 * more pages exist.
 */
package account.wallet;

import com.android.volley.Response;
import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.model.WalletTransaction;
import app.payment.WalletBonusAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BonusHistoryResponseListener implements Response.Listener {
    public final AccountWalletBonusFragment owner;
    public BonusHistoryResponseListener(AccountWalletBonusFragment owner) {this.owner = owner;}

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "list_account_wallet_bonus", "RESPONSE", responseStr);
        try {
            JSONObject root = new JSONObject(responseStr);
            if (root.getBoolean("success"))
                if (!root.isNull("data")) {
                    JSONObject json = root.getJSONObject("data");

                    // The rows sit under data.data, and json is the same outer data object, which
                    // also holds current_page and last_page.
                    JSONArray array = root.getJSONObject("data").getJSONArray("data");

                    // Appends rather than replaces, so page 1 with 10 rows followed by page 2 with
                    // 10 rows leaves 20 rows.
                    ArrayList<WalletTransaction> items = owner.bonusItems;
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // A row that fails to parse is skipped, and the rest of the page still
                            // loads.
                            WalletTransaction item =
                                    new WalletTransaction(array.getJSONObject(i), 1);
                            items.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    owner.adapter = new WalletBonusAdapter(owner.getContext(), owner.bonusItems);
                    owner.views.historyList.setAdapter(owner.adapter);
                    owner.views.historyList.setLayoutManager(new LinearLayoutManager(owner.getContext()));

                    // Server values overwrite the local paging. If either key is missing, the rows
                    // already appended stay and the catch below restores the button.
                    owner.currentPage = json.getInt("current_page");
                    owner.lastPage = json.getInt("last_page");
                    AccountWalletBonusFragment.updatePagination(owner);
                } else {
                    // Success with null data finishes the host activity with RESULT_OK.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            else {
                String message = root.getString("message");
                String.format("[%s][%s] %s", "list_account_wallet_bonus", "ERROR", message);
                AccountWalletBonusFragment.updatePagination(owner);
            }
            // Runs on every path that does not throw. It replaces the adapter set above with a
            // fresh one over the same list, or shows the empty text when there are no rows.
            AccountWalletBonusFragment.updateList(owner);
        } catch (JSONException e) {
            e.printStackTrace();
            AccountWalletBonusFragment.updatePagination(owner);
        }
    }
}
