/*
 * Handles a tap on a report row's delete button by reaching the report fragment through the
 * adapter's listener field. It checks, in order, that the fragment's list exists, that the record
 * has an id, that a network is connected and that the session is logged in. Only when every check
 * passes does it show a confirmation dialog. That dialog's yes button hands the report id to
 * DeleteConfirmListener. Each failed check ends the tap with a list refresh, a toast or nothing.
 */
package app.myapp2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.model.ActivityRecord;
import app.myform.DeleteConfirmListener;
import app.myform.MyAppFormReportFragment;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class DeleteReportClickListener implements View.OnClickListener {

    public final ReportAdapter adapter;
    public final ActivityRecord item;

    public DeleteReportClickListener(ReportAdapter reportAdapter, ActivityRecord activityRecord) {
        this.adapter = reportAdapter;
        this.item = activityRecord;
    }

    @Override
    public void onClick(View view) {
        ReportAdapter reportAdapter = this.adapter;
        ActivityRecord activityRecord = this.item;
        MyAppFormReportFragment reportFragment = reportAdapter.listener;
        String reportId = activityRecord.id;
        String reportName = activityRecord.userName;
        // With no list loaded in the fragment, the tap does nothing at all: no dialog and no
        // toast.
        if (reportFragment.items != null) {
            // A record without an id cannot be deleted by id, so the list is reloaded instead and
            // no dialog appears.
            if (reportId == null) {
                reportFragment.updateList();
                return;
            }
            if (AppUtils.isNetworkConnected(reportFragment.getActivity())) {
                if (reportFragment.session.isLoggedIn()) {
                    androidx.appcompat.app.AlertDialog.Builder builder =
                        new androidx.appcompat.app.AlertDialog.Builder(reportFragment.context);
                    String string = reportFragment.getString(R.string.my_app_form_report_delete_confirmation_title);
                    builder.setTitle(string);
                    // The record's user name fills the message's format argument, formatted with
                    // the device's default locale.
                    String format = String.format(Locale.getDefault(), reportFragment.getString(R.string.my_app_form_report_delete_confirmation_message), reportName);
                    builder.setMessage(format);
                    builder.setPositiveButton(reportFragment.getString(R.string.yes), new DeleteConfirmListener(reportFragment, reportId));
                    // A null listener means cancel only closes the dialog.
                    builder.setNegativeButton(reportFragment.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), reportFragment.context);
                    return;
                }
                Toast.makeText(reportFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(reportFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
