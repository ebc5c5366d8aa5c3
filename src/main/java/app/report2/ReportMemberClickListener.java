/*
 * Click handler for a member row in the member report that opens a yes/no dialog with a text input
 * for that member. The dialog is shown only when the device has a connection, the session is
 * logged in and the host activity is not finishing. A missing connection or login shows a toast,
 * while a finishing activity leads to nothing at all. The warning text bolds the reset word inside
 * the longer message, and the Yes button hands the input, the user and the clicked view to
 * ResetEmailClickListener.
 */
package app.report2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.UserProfile;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class ReportMemberClickListener implements View.OnClickListener {
    public final UserProfile user;
    public final ReportMemberAdapter presenter;

    public ReportMemberClickListener(ReportMemberAdapter presenter, UserProfile user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // presenter.context is cast to Activity here and below, so the adapter must be created
        // with an Activity context.
        if (AppUtils.isNetworkConnected((Activity) presenter.context)) {
            if (presenter.session.isLoggedIn()) {
                // No dialog is built while the activity is finishing, and no message is shown.
                if (!((Activity) presenter.context).isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(presenter.context);
                    LayoutInflater layoutInflater = LayoutInflater.from(presenter.context);
                    // Inflated without a parent because the dialog supplies its own container when
                    // setView is called.
                    @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_interface_nonactive, null);
                    TextView title = view.findViewById(R.id.dialog_interface_nonactive_title);
                    TextView message = view.findViewById(R.id.dialog_interface_nonactive_message_content);
                    TextView warning = view.findViewById(R.id.dialog_interface_nonactive_warning_nonactive);
                    EditText input = view.findViewById(R.id.dialog_interface_nonactive_input_warning_nonactive);

                    // Format Message
                    title.setText(presenter.context.getString(R.string.report_member_email_interface_title));
                    message.setText(presenter.context.getString(R.string.report_member_email_interface_block_warning));

                    SpannableStringBuilder spannable = new SpannableStringBuilder(presenter.context.getString(R.string.report_member_interface_block_warning_message));
                    StyleSpan b = new StyleSpan(Typeface.BOLD);

                    // The bold span starts where the reset word first appears in the message: if
                    // the message were "Type RESET to confirm" with reset word "RESET", the span
                    // would cover indexes 5 to 10.
                    int startIndex = presenter.context.getString(R.string.report_member_interface_block_warning_message).indexOf(presenter.context.getString(R.string.report_member_interface_reset));
                    // endIndex repeats the same search, so the span's end is that start plus the
                    // reset word's length.
                    int endIndex = presenter.context.getString(R.string.report_member_interface_block_warning_message).indexOf(presenter.context.getString(R.string.report_member_interface_reset));

                    // A localized message without the reset word gives -1 as the start, which
                    // setSpan rejects with an exception, so every translation of the message must
                    // contain the word.
                    spannable.setSpan(b, startIndex, endIndex + presenter.context.getString(R.string.report_member_interface_reset).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warning.setText(spannable);

                    // The positive button receives the input field, the member and the clicked
                    // view, while the negative one gets only the adapter.
                    builder.setPositiveButton(presenter.context.getString(R.string.yes), new ResetEmailClickListener(presenter, input, user, v));
                    builder.setNegativeButton(presenter.context.getString(R.string.no), new NoOpDialogClickListener(presenter));

                    builder.setView(view);

                    // show builds and displays the dialog in one step.
                    builder.show();
                }
            } else {
                Toast.makeText(presenter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(presenter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
