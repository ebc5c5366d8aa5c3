/*
 * Button handler of the report dates dialog. It formats the picked start and end dates and, after
 * network and login checks, asks the user to confirm a report request for one of three screens.
 * pickedYear chooses the screen: 0 is the app report fragment, 2 the app invoice fragment, and any
 * other value the wallet fragment. The confirmation's positive button gets a listener that carries
 * the clicked view and the two formatted dates. In the report and wallet cases it also carries a
 * filter value, and that listener does the actual request.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import account.wallet.ReportDialogClickListener;
import account.wallet.WalletFragment;
import app.myapp3.MyAppInvoiceFragment;
import app.myapp3.MyAppReportFragment;
import app.myapp3.ReportConfirmListener;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class ReportClickListener implements View.OnClickListener {

    public final ReportDatesDialog datesDialog;
    
    public ReportClickListener(ReportDatesDialog dialog) {
        datesDialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Branch 0 takes its report filter from pickedDay.
        if (datesDialog.pickedYear == 0) {
            @SuppressLint("SimpleDateFormat")
            final SimpleDateFormat sdf = new SimpleDateFormat(datesDialog.getString(R.string.item_view_service_date_format_result), Locale.US);

            MyAppReportFragment target = datesDialog.model;
            final int reportFilter = datesDialog.pickedDay;
            final String reportStart = sdf.format(datesDialog.startCalendar.getTime());
            final String reportEnd = sdf.format(datesDialog.endCalendar.getTime());
            // Network is checked first, then login. Each failure shows a short toast and no
            // confirmation appears.
            if (AppUtils.isNetworkConnected(target.getActivity())) {
                if (target.loader.isLoggedIn()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(target.getContext());
                    builder.setTitle(target.getString(R.string.my_app_report_confirmation_title));
                    builder.setMessage(target.getString(R.string.my_app_report_confirmation_message));
                    builder.setPositiveButton(target.getString(R.string.yes),
                            new ReportConfirmListener(target, v, reportFilter, reportStart, reportEnd));
                    // A null listener means Cancel simply closes the confirmation.
                    builder.setNegativeButton(target.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), target.getContext());
                } else {
                    Toast.makeText(target.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(target.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (datesDialog.pickedYear == 2) {
            @SuppressLint("SimpleDateFormat")
            final SimpleDateFormat sdf = new SimpleDateFormat(datesDialog.getString(R.string.item_view_service_date_format_result), Locale.US);

            MyAppInvoiceFragment target = datesDialog.reportParams;
            final String invoiceStart = sdf.format(datesDialog.startCalendar.getTime());
            final String invoiceEnd = sdf.format(datesDialog.endCalendar.getTime());
            if (AppUtils.isNetworkConnected(target.getActivity())) {
                if (target.loginSession.isLoggedIn()) {
                    // This branch builds the dialog with the fragment's context field, while the
                    // toasts use getContext().
                    final AlertDialog.Builder builder = new AlertDialog.Builder(target.context);
                    builder.setTitle(target.getString(R.string.my_app_report_confirmation_title));
                    builder.setMessage(target.getString(R.string.my_app_report_confirmation_message));
                    builder.setPositiveButton(target.getString(R.string.yes),
                            new app.myapp3.ReportClickListener(target, v, invoiceStart, invoiceEnd));
                    builder.setNegativeButton(target.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), target.getContext());
                } else {
                    Toast.makeText(target.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(target.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            @SuppressLint("SimpleDateFormat")
            final SimpleDateFormat sdf = new SimpleDateFormat(datesDialog.getString(R.string.item_view_service_date_format_result), Locale.US);

            WalletFragment target = datesDialog.session;
            // The wallet filter comes from pickedMonth.
            final int pickYears = datesDialog.pickedMonth;
            final String depositStart = sdf.format(datesDialog.startCalendar.getTime());
            final String depositEnd = sdf.format(datesDialog.endCalendar.getTime());
            if (AppUtils.isNetworkConnected(target.getActivity())) {
                if (target.connection.isLoggedIn()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(target.context);
                    builder.setTitle(target.getString(R.string.my_app_report_confirmation_title));
                    builder.setMessage(target.getString(R.string.my_app_report_confirmation_message));
                    builder.setPositiveButton(target.getString(R.string.yes),
                            new ReportDialogClickListener(target, v, pickYears, depositStart, depositEnd));
                    builder.setNegativeButton(target.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), target.getContext());
                } else {
                    Toast.makeText(target.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(target.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
