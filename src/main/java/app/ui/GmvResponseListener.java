/*
 * Handles a server reply for RevenueTransactionsSheet. When "success" is true and "data" is
 * present, it builds a WalletSummary into owner.revenue and calls bindRevenue to display it. Any
 * other reply, or malformed JSON, leaves the sheet unchanged.
 */
package app.ui;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.WalletSummary;

public class GmvResponseListener implements Response.Listener {
    public final RevenueTransactionsSheet owner;

    public GmvResponseListener(final RevenueTransactionsSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {

        String result = (String) response;
        String.format("[%s][%s] %s", "view_data_gmv", "RESPONSE", result);

        try {
            JSONObject serverResponse = new JSONObject(result);

            if (serverResponse.getBoolean("success")) {

                // isNull is true for a missing key and for JSON null, so both cases skip binding.
                if (!serverResponse.isNull("data")) {
                    JSONObject dataJson = serverResponse.getJSONObject("data");

                    owner.revenue = new WalletSummary(dataJson);

                    RevenueTransactionsSheet.bindRevenue(owner);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
