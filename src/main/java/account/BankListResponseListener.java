/*
 * Turns a successful bank-account list reply into BankAccount items. It then installs a new
 * adapter and a vertical layout manager on the fragment's list and shows the list. The add button
 * is hidden once more than two accounts are listed.
 */
package account;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BankAccount;
import app.payment.BankAdapter;
import app.account.WithdrawalFragment;

public class BankListResponseListener implements Response.Listener {
    public final WithdrawalFragment fragment;

    public BankListResponseListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String.format("[%s][%s] %s", "account_bank", "RESPONSE", response);

        try {
            JSONObject mainObject = new JSONObject((String) response);

            // getBoolean throws when "success" is missing, and the outer catch swallows that. A
            // false flag or a null "data" leaves the old list as it is.
            if (mainObject.getBoolean("success")) {
                if (!mainObject.isNull("data")) {
                    final JSONArray data = mainObject.getJSONArray("data");
                    // Each reply replaces the old list with a fresh one instead of appending to
                    // it.
                    fragment.bankTypes = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // A malformed entry is skipped without dropping the rest.
                        try {
                            JSONObject dataObject = data.getJSONObject(i);
                            BankAccount add = new BankAccount(dataObject, 0);
                            fragment.bankTypes.add(add);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    fragment.bankAdapter = new BankAdapter(fragment.getActivity(), fragment.bankTypes, fragment);
                    fragment.views.typeList.setAdapter(fragment.bankAdapter);
                    fragment.views.listLayout.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                    fragment.views.typeList.setLayoutManager(layoutManager);

                    // With 3 accounts the add button is removed; with 2 or fewer its visibility is
                    // left unchanged.
                    if (fragment.bankTypes.size() > 2)
                        fragment.views.addButton.setVisibility(View.GONE);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
