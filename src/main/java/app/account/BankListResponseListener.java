/*
 * Parses the bank-list response into WithdrawalFragment.bankList. When "success" is true and
 * "data" is present, it replaces the list with a new one holding one BankItem per array element.
 * No view is touched.
 */
package app.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.model.BankItem;

public class BankListResponseListener implements Response.Listener
{
    public final WithdrawalFragment withdrawalFragment;

    public BankListResponseListener(WithdrawalFragment fragment)
    {
        this.withdrawalFragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
        String strResponse = (String) response;

        // Show Response
        String requestName = "list_bank";
        String respMessage = String.format("[%s][%s] %s", requestName, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRoot = new JSONObject(strResponse);
            // A false or missing "success" leaves bankList as it was; a missing key ends in the
            // catch.
            boolean success = jsonRoot.getBoolean("success");

            // Check for success node in json
            if (success)
            {
                // Parse Data
                if (!jsonRoot.isNull("data")) {
                    JSONArray jsonData = jsonRoot.getJSONArray("data");

                    // A new list on every successful response, so a repeated response replaces
                    // earlier banks instead of appending to them.
                    withdrawalFragment.bankList = new ArrayList<BankItem>();

                    // Parse all Bank
                    for (int i = 0; i < jsonData.length(); i++) {
                        // The per-element try skips only the element that throws; for example, one
                        // bad entry out of three leaves a list of two.
                        try {
                            JSONObject obj = jsonData.getJSONObject(i);
                            BankItem item = new BankItem(obj);
                            withdrawalFragment.bankList.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
