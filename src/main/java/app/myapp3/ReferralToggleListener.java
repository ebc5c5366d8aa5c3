/*
 * Reacts to the partner switch being toggled. Switching from disabled to enabled sends the update
 * at once. Switching an enabled partner off first shows a confirmation dialog whose positive
 * button starts disabled and is handed, with the dialog's input, to a text watcher. The switch is
 * locked while a change is handled and unlocked on the offline and not-logged-in paths, and the
 * partner layout is refreshed after every handled change.
 */
package app.myapp3;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import app.util.DialogUtils;

public class ReferralToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppPartnerFragment fragment;

    public ReferralToggleListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ignores calls where the new state equals partnerEnabled, so setting the switch to its
        // current state from code does nothing.
        if (b != fragment.partnerEnabled) {
            // Locks the switch so no further toggle can start while the update or dialog is
            // pending.
            fragment.views.partnerSwitch.setEnabled(false);
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    // Because b differs from partnerEnabled, this is true exactly when switching
                    // on. Switching off falls through to the confirmation dialog.
                    if (fragment.views.partnerSwitch.isChecked() || !fragment.partnerEnabled) {
                        fragment.sendPartnerUpdate();

                        fragment.refreshPartnerLayout();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.context);
                        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                        // Inflated with a null parent because setView supplies the dialog's
                        // container.
                        View confirmView = inflater.inflate(R.layout.dialog_features_nonactive, null);

                        // get element
                        TextView title = confirmView.findViewById(R.id.dialog_features_nonactive_title);
                        TextView message = confirmView.findViewById(R.id.dialog_features_nonactive_message_content);
                        TextView warning = confirmView.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                        EditText inputWarning = confirmView.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

                        // set title
                        title.setText(fragment.getString(R.string.my_app_setting_disable_confirmation_title));

                        // set message
                        message.setText(fragment.getString(R.string.my_app_partner_setting_disable_confirmation_message));

                        // set bold style on warning
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fragment.getString(R.string.my_app_partner_setting_disable_warning_message));

                        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                        // start and end are the same index of the phrase inside the warning
                        // message, and the span covers the phrase's length from there. For
                        // example, a phrase found at 10 with length 7 bolds characters 10 to 17.
                        // The message must contain the phrase, since indexOf returns -1 otherwise.
                        int start = fragment.getString(R.string.my_app_partner_setting_disable_warning_message).indexOf(fragment.getString(R.string.my_app_partner_setting_disable_warning));
                        int end = fragment.getString(R.string.my_app_partner_setting_disable_warning_message).indexOf(fragment.getString(R.string.my_app_partner_setting_disable_warning));

                        stringBuilder.setSpan(boldStyle, start, end + fragment.getString(R.string.my_app_partner_setting_disable_warning).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // set warning text
                        warning.setText(stringBuilder);

                        // set positive button listener
                        dialog.setPositiveButton(fragment.getString(R.string.yes), new DismissRuleDialogListener(fragment));

                        // set negative button listener
                        dialog.setNegativeButton(fragment.getString(R.string.no), new EnableCheckClickListener(fragment));

                        // treat a cancelled dialog like the negative button
                        dialog.setOnCancelListener(DialogUtils.cancelAsNegative(new EnableCheckClickListener(fragment)));

                        // set view
                        dialog.setView(confirmView);

                        // create dialog
                        AlertDialog dialogConfirm = dialog.create();

                        // show dialog
                        dialogConfirm.show();

                        // disable positive button on start
                        Button positiveBtn = dialogConfirm.getButton(AlertDialog.BUTTON_POSITIVE);

                        // The positive button is looked up after show(), once the dialog's buttons
                        // exist. The watcher gets the input and the dialog so it can reach that
                        // button.
                        positiveBtn.setEnabled(false);
                        inputWarning.addTextChangedListener(new PartnerDisableWarningTextWatcher(fragment, inputWarning, dialogConfirm));
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    // Unlocked because no request was sent.
                    fragment.views.partnerSwitch.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.partnerSwitch.setEnabled(true);
            }
            // Runs for every handled change, including the offline and not-logged-in paths where
            // the switch was just unlocked.
            fragment.refreshPartnerLayout();
        }
    }
}
