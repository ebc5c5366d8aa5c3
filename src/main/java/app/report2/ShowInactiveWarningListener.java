/*
 * Handles a tap on a member's phone badge by showing a custom warning dialog that holds an input
 * field and confirms a reset. It applies the same gate as the adapter's dialog helpers: no
 * connection or no login shows a toast, and a finishing activity shows nothing. The yes button
 * hands the input field, profile and tapped view to ResetPasswordDialogListener, and no goes to
 * EmptyDialogListener.
 */
package app.report2;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.util2.AppUtils;

public class ShowInactiveWarningListener implements View.OnClickListener {

    public final UserProfile profile;

    public final ReportMemberAdapter adapter;

    public ShowInactiveWarningListener(ReportMemberAdapter reportMemberAdapter, UserProfile userProfile) {
        this.adapter = reportMemberAdapter;
        this.profile = userProfile;
    }

    @Override
    public void onClick(View view) {
        UserProfile userProfile = this.profile;
        // The adapter's context is cast to Activity for the network check and the finishing test,
        // so it must be one.
        if (AppUtils.isNetworkConnected((Activity) this.adapter.context)) {
            if (this.adapter.session.isLoggedIn()) {
                if (!((Activity) this.adapter.context).isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
                    // Inflated with no parent because AlertDialog takes the view through setView
                    // below.
                    View inflate = LayoutInflater.from(this.adapter.context).inflate(R.layout.dialog_interface_nonactive, null);
                    TextView titleView = (TextView) inflate.findViewById(R.id.dialog_interface_nonactive_title);
                    TextView messageView = (TextView) inflate.findViewById(R.id.dialog_interface_nonactive_message_content);
                    TextView tvWarningNonactive = (TextView) inflate.findViewById(R.id.dialog_interface_nonactive_warning_nonactive);
                    final EditText editText = (EditText) inflate.findViewById(R.id.dialog_interface_nonactive_input_warning_nonactive);
                    titleView.setText(this.adapter.context.getString(R.string.report_member_phone_interface_title));
                    messageView.setText(this.adapter.context.getString(R.string.report_member_phone_interface_block_warning));
                    // Bold the "reset" part inside the warning message
                    SpannableStringBuilder warningText = new SpannableStringBuilder(this.adapter.context.getString(R.string.report_member_interface_block_warning_message));
                    // Style 1 is Typeface.BOLD.
                    StyleSpan styleSpan = new StyleSpan(1);
                    // The span covers the first occurrence of the reset word: with the message Tap
                    // reset now and the word reset, start is 4 and end is 4 plus 5, so 9. The
                    // message must contain the word, since a missing one gives indexOf -1 and
                    // setSpan throws. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                    // either edge does not extend the bold.
                    warningText.setSpan(styleSpan, this.adapter.context.getString(R.string.report_member_interface_block_warning_message).indexOf(this.adapter.context.getString(R.string.report_member_interface_reset)), this.adapter.context.getString(R.string.report_member_interface_block_warning_message).indexOf(this.adapter.context.getString(R.string.report_member_interface_reset)) + String.valueOf(this.adapter.context.getString(R.string.report_member_interface_reset)).length(), 33);
                    tvWarningNonactive.setText(warningText);
                    final UserProfile userProfile2 = userProfile;
                    builder.setPositiveButton(this.adapter.context.getString(R.string.yes), new ResetPasswordDialogListener(this.adapter, editText, userProfile2, view));
                    builder.setNegativeButton(this.adapter.context.getString(R.string.no), new EmptyDialogListener(this.adapter));
                    builder.setView(inflate);
                    // Shown straight from the builder, without the DialogUtils helper used
                    // elsewhere in these adapters.
                    builder.show();
                }
            } else {
                Toast.makeText(this.adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

}
