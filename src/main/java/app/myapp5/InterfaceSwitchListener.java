/*
 * Reacts to the block-user switch. Turning the switch on when savedBlockUserFlag is 0 opens a
 * dialog that asks the user to type the block word. Yes with an exact match shows the warning and
 * keeps the switch on. A wrong word, No, or cancelling the dialog turns the switch back off.
 * Turning the switch on with any other saved flag shows the warning directly. Turning it off, or
 * any change while needsReload is true, hides the warning.
 */
package app.myapp5;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

public class InterfaceSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final MyAppSecurityFragment fragment;

    public InterfaceSwitchListener(final MyAppSecurityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // While needsReload is true, every change takes the else branch, including switching on,
        // so the warning is hidden and no dialog appears.
        if (isChecked && !this.fragment.needsReload)
        {
            // Only a saved flag of exactly 0 requires typed confirmation. Any other value shows
            // the warning at once.
            if (this.fragment.savedBlockUserFlag == 0)
            {
                // the toggle is enabled
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.context);
                View dialogLayout = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_interface_nonactive, null);

                TextView title = (TextView) dialogLayout.findViewById(R.id.dialog_interface_nonactive_title);
                TextView message = (TextView) dialogLayout.findViewById(R.id.dialog_interface_nonactive_message_content);
                final TextView messageWarn = (TextView) dialogLayout.findViewById(R.id.dialog_interface_nonactive_warning_nonactive);
                final EditText warningNonactive = (EditText) dialogLayout.findViewById(R.id.dialog_interface_nonactive_input_warning_nonactive);
                title.setText(this.fragment.getString(R.string.my_app_setting_interface_title));
                message.setText(this.fragment.getString(R.string.my_app_setting_interface_block_warning));

                SpannableStringBuilder word = new SpannableStringBuilder(this.fragment.getString(R.string.my_app_setting_interface_block_warning_message));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                // The warning message must contain the block word. The bold span starts at the
                // word's first occurrence and covers the word's length. For example, a word of 5
                // characters found at index 5 makes characters 5 to 9 bold.
                int start = this.fragment.getString(R.string.my_app_setting_interface_block_warning_message).indexOf(this.fragment.getString(R.string.my_app_setting_interface_block));
                int end = this.fragment.getString(R.string.my_app_setting_interface_block_warning_message).indexOf(this.fragment.getString(R.string.my_app_setting_interface_block));
                word.setSpan(boldSpan, start, start + String.valueOf(this.fragment.getString(R.string.my_app_setting_interface_block)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageWarn.setText(word);



                // Yes compares the typed text with the block word using equals, so case and
                // surrounding spaces must match exactly. Only a match keeps the switch on.
                dialogBuilder.setPositiveButton(this.fragment.context.getString(R.string.yes), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        String data = warningNonactive.getText().toString();
                        if (data.equals(fragment.context.getString(R.string.my_app_setting_interface_block))) {
                            fragment.views.blockUserWarning.setVisibility(View.VISIBLE);
                        } else {
                            fragment.views.blockUserSwitch.setChecked(false);
                            Toast.makeText(fragment.getContext(), R.string.my_app_setting_disable_warning_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                    .setNegativeButton(this.fragment.getContext().getString(R.string.no), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // No undoes the toggle by unchecking the switch. The change is not kept
                        // without confirmation.
                        fragment.views.blockUserSwitch.setChecked(false);
                    }
                });


                dialogBuilder.setView(dialogLayout);
                // Back press or tapping outside also unchecks the switch, so dismissing the dialog
                // without a matching Yes leaves it off.
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        fragment.views.blockUserSwitch.setChecked(false);
                    }
                });
                dialogBuilder.show();
            }
            else
            {
                this.fragment.views.blockUserWarning.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // the toggle is disabled
            this.fragment.views.blockUserWarning.setVisibility(View.GONE);
        }

    }
}
