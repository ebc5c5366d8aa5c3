/*
 * Handles the confirm button of the report date dialog: it closes the sheet, disables the
 * triggering view and queues a ReportRequest whose listeners enable that view again.
 */
package account.wallet;

import android.content.DialogInterface;
import android.view.View;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final WalletFragment fragment;

    public final View view;
    public final String startDate;
    public final String endDate;
    public final int withdrawable;

    public ReportDialogClickListener(WalletFragment fragment, View view, int withdrawable, String startDate, String endDate) {
        this.fragment = fragment;
        this.view = view;
        this.withdrawable = withdrawable;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.reportSheet != null) fragment.reportSheet.dismiss();
        // Disabling the view blocks a second report request until ReportResponseListener or
        // ReportErrorListener re-enables it.
        this.view.setEnabled(false);

        // Stored on the fragment so WalletFragment.onStop can cancel it.
        fragment.request = new ReportRequest(fragment, com.android.volley.Request.Method.POST, "https://app.wallet.example/api/getReport", new ReportResponseListener(fragment, this.view), new ReportErrorListener(fragment, this.view), startDate, endDate, withdrawable);
        AppController.getInstance().addToRequestQueue(fragment.request, "generate_report_wallet");
    }
}
