/*
 * Handles one page of balance transactions for MyAppBalanceReportFragment. Parsed entries from
 * result.balance go into the fragment's details list, and the list view gets a new
 * BalanceLogAdapter when that list is non-empty. The page counters loadedCount and totalCount are
 * then copied from currentPage and numPage. updateReloadVisibility runs last on the success path,
 * the server-error path and the JSONException path.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TransactionItem;
import app.myapp.ui.BalanceLogAdapter;

public class BalanceTransactionResponseListener implements Response.Listener {

    public final MyAppBalanceReportFragment fragment;

    public BalanceTransactionResponseListener(MyAppBalanceReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data) {
        String json = (String) data;

        // Log line is formatted but not written
        String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", "RESPONSE", json);

        try {
            JSONObject jsonObj = new JSONObject(json);

            // check for error flag
            if (!jsonObj.getBoolean("error")) {
                if (!jsonObj.isNull("result")) {
                    JSONObject result = jsonObj.getJSONObject("result");
                    // The fragment's own details list is passed in, and the adapter below is built
                    // from that same list, so the view shows whatever appendParsed leaves in it.
                    TransactionItem.appendParsed(result.getJSONArray("balance"), fragment.details);

                    // A new adapter is set for each page rather than notifying an old one; with a
                    // null or empty list the view keeps any adapter it already had.
                    if(fragment.details!= null && fragment.details.size()>0){
                        fragment.views.detailList.setAdapter(new BalanceLogAdapter(fragment.getActivity(), R.layout.list_my_app_balance_report_detail, fragment.details));
                    }

                    // The counters are read after the list update, so if currentPage or numPage is
                    // missing the JSONException skips both while the appended entries stay in
                    // details.
                    fragment.loadedCount = result.getInt("currentPage");
                    fragment.totalCount = result.getInt("numPage");
                } else {
                    // A success reply without result closes the activity without setting a result
                    // code.
                    fragment.getActivity().finish();
                }
            } else {
                // Get error message from server
                String errorMessage = jsonObj.getString("error_msg");

                // Log line is formatted but not written
                String.format("[%s][%s] %s", "view_my_app_balance_report_transaction", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            // Update reloading export status
            MyAppBalanceReportFragment.updateReloadVisibility(fragment);
        } catch (JSONException e) {
            e.printStackTrace();

            // Update reloading export status
            MyAppBalanceReportFragment.updateReloadVisibility(fragment);
        }
    }
}
