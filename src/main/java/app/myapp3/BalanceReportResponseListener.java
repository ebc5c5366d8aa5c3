/*
 * Parses the balance report JSON reply and copies its totals, currency, app name, detail rows and
 * paging numbers into the report fragment, then asks the fragment to redraw and update its reload
 * control. A reply with no error but a null result closes the activity. An error reply shows its
 * error_msg in a toast. Parsing failures are only printed.
 */
package app.myapp3;

import com.android.volley.Response;
import android.widget.Toast;

import app.model.TransactionItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceReportResponseListener implements Response.Listener {
    public final MyAppBalanceReportFragment fragment;

    public BalanceReportResponseListener(MyAppBalanceReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_my_app_balance_report", "RESPONSE", response);
        try {
            JSONObject responseObj = new JSONObject(response);

            // A missing "error" key throws JSONException before anything on the fragment is
            // touched.
            boolean error = responseObj.getBoolean("error");
            if (!error) {
                if (!responseObj.isNull("result")) {
                    JSONObject resultObj = responseObj.getJSONObject("result");
                    fragment.headerText = !resultObj.isNull("app_name") ? resultObj.getString("app_name") : null;
                    fragment.currency = !resultObj.isNull("currency") ? resultObj.getString("currency") : null;
                    // Null amounts fall back to 0 instead of throwing, e.g. "admin": null leaves
                    // adminValue at 0.
                    fragment.totalValue = !resultObj.isNull("total") ? resultObj.getLong("total") : 0;
                    fragment.adminValue = !resultObj.isNull("admin") ? resultObj.getLong("admin") : 0;
                    fragment.usersValue = !resultObj.isNull("users") ? resultObj.getLong("users") : 0;
                    // A fresh list replaces the old details, so each reply shows only its own
                    // rows. "balance" must be present, or getJSONArray throws after the totals
                    // above have already been set.
                    fragment.details = new ArrayList<>();
                    TransactionItem.appendParsed(resultObj.getJSONArray("balance"), fragment.details);
                    MyAppBalanceReportFragment.bindBalance(fragment);
                    fragment.loadedCount = resultObj.getInt("currentPage");
                    fragment.totalCount = resultObj.getInt("numPage");
                    MyAppBalanceReportFragment.updateReloadVisibility(fragment);
                }
                else {
                    fragment.getActivity().finish();
                }
            }
            else {
                String errorMsg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_balance_report", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
