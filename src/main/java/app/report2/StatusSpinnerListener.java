/*
 * Reacts to a new choice in a member's admin status spinner. A position equal to the stored
 * adminStatus is ignored, so the first binding of the spinner and reselecting the current value do
 * nothing. For a new position it checks network, login and that the activity is not finishing. It
 * then shows a confirmation dialog whose Yes button hands the position to
 * ChangeStatusDialogListener. The spinner position is used directly as the status value.
 */
package app.report2;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.util2.AppUtils;
import app.model.UserProfile;
import app.util.AlertDialogs;
import app.util.DialogUtils;

public class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AdminReportAdapter fragment;
    public final UserProfile item;

    public StatusSpinnerListener(AdminReportAdapter fragment, UserProfile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Android calls onItemSelected when the spinner is first laid out with its preset
        // selection; this comparison keeps that call from opening a dialog.
        if (item.adminStatus != position) {

            // The context must be an Activity; anything else throws ClassCastException here.
            if (AppUtils.isNetworkConnected((Activity) fragment.context)) {
                if (fragment.apiService.isLoggedIn()) {
                    // Showing a dialog on a finishing activity can throw a window leak or
                    // bad-token error, so the dialog is skipped, with no toast, in that case.
                    if (!((Activity) fragment.context).isFinishing()) {

                        String message;
                        String title;

                        // Positions 1, 2 and 3 each have their own title and message; 0 and any
                        // other position fall to the users text, e.g. position 0 shows the users
                        // confirmation.
                        if (position == 1) {
                            title = fragment.context.getString(R.string.report_admin_detail_change_status_cs_confirmation_title);
                            // The message resource takes the member's name as its format argument,
                            // formatted with the device locale.
                            message = String.format(Locale.getDefault(), fragment.context.getString(R.string.report_admin_detail_change_status_cs_confirmation_message), item.name);
                        } else if (position == 2) {
                            title = fragment.context.getString(R.string.report_admin_detail_change_status_spv_confirmation_title);
                            message = String.format(Locale.getDefault(), fragment.context.getString(R.string.report_admin_detail_change_status_spv_confirmation_message), item.name);
                        } else if (position == 3) {
                            title = fragment.context.getString(R.string.report_admin_detail_change_status_manager_confirmation_title);
                            message = String.format(Locale.getDefault(), fragment.context.getString(R.string.report_admin_detail_change_status_manager_confirmation_message), item.name);
                        } else {
                            title = fragment.context.getString(R.string.report_admin_detail_change_status_users_confirmation_title);
                            message = String.format(Locale.getDefault(), fragment.context.getString(R.string.report_admin_detail_change_status_users_confirmation_message), item.name);
                        }

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.context);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setTitle(title);

                        // The position is passed as the new status, so the confirm step sends the
                        // spinner index as the value.
                        dialogBuilder.setPositiveButton(fragment.context.getString(R.string.yes),
                                new ChangeStatusDialogListener(fragment, item, position));

                        // Adds the cancel button to the same builder, with a null cancel listener.
                        AlertDialog.Builder dialogBuilderCancel =
                                AlertDialogs.buildCancel(fragment.context, R.string.cancel, dialogBuilder, null);

                        // If the user cancels, the spinner keeps the new position while
                        // adminStatus keeps the old one; choosing that position again produces no
                        // new selection event.
                        DialogUtils.show(dialogBuilderCancel.create(), fragment.context);
                    }
                } else {
                    Toast.makeText(fragment.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Required by the interface; clearing the selection changes nothing here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
