/*
 * Dialog button handler for resetting a member's email. The text typed into the dialog must equal
 * a confirmation string from the resources. Only then does it build and queue a ResetEmailRequest,
 * with listeners that update the given view or read the error body; any other text, including
 * empty text, only shows a warning toast.
 */
package app.report2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;

public class ResetEmailClickListener implements DialogInterface.OnClickListener {
    public final ReportMemberAdapter fragment;
    public final EditText passwordField;
    public final UserProfile item;
    public final View view;

    public ResetEmailClickListener(ReportMemberAdapter fragment, EditText passwordField, UserProfile item, View view) {
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed text must match the resource exactly: letters, case and surrounding spaces all
        // count, since plain equals is used.
        if (passwordField.getText().toString().equals(fragment.context.getString(R.string.report_member_interface_reset))) {

            // Method 1 is Volley's POST. The request replaces fragment.request, and the row view
            // is passed on so the response listener can hide it.
            fragment.request = new ResetEmailRequest(fragment,
                                    1, "https://app.appmaker.example/api/user/reset",
                                    new ResetEmailResponseListener(fragment, view),
                                    new ResetErrorBodyListener(fragment), item);

            // Tagged "reset_email", separate from the "change_status" flows, so the two can be
            // cancelled apart.
            AppController.getInstance().addRequest(fragment.request, "reset_email");

        } else {
            Toast.makeText(fragment.context, R.string.report_member_disable_warning_error, Toast.LENGTH_SHORT).show();
        }
    }
}
