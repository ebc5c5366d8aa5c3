/*
 * Click handler that reloads the balance report transactions. When the device is online, it gives
 * the fragment a new session, swaps the reload button for a loading indicator and queues a POST
 * whose listeners receive the fragment. When offline, it only shows a toast and leaves the button
 * unchanged.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class ViewReportClickListener implements View.OnClickListener {
    private static final String balanceReportUrl = "https://www.service.example/api/v3/myapp/view_balance_report_transaction.php";
    public final MyAppBalanceReportFragment fragment;

    public ViewReportClickListener(MyAppBalanceReportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // The fragment's session is replaced with a new AppPrefs for its activity before the
            // request is built.
            fragment.session = new AppPrefs(fragment.getActivity());

            // INVISIBLE rather than GONE, so the button keeps its space and the layout does not
            // shift while loading.
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);
            fragment.views.reloadLoading.setVisibility(View.VISIBLE);

            // The request is stored in fragment.balanceRequest, replacing any earlier one, and is
            // queued under its own tag.
            fragment.balanceRequest = new BalancePointRewardRequest(fragment, Request.Method.POST, balanceReportUrl, new BalanceTransactionResponseListener(fragment), new BalanceReportErrorListener(fragment));
            AppController.getInstance().addRequest(fragment.balanceRequest, "view_my_app_balance_report_transaction");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
