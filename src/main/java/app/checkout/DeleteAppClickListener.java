/*
 * Asks for confirmation before a web is deleted. A click does something only when the device is
 * online and logged in: if the host activity is not finishing, it shows a dialog built from
 * dialog_delete_app with a title, a message and a warning text whose warning phrase is bolded. Yes
 * hands the dialog's text input and the app id to DeleteWebConfirmListener, and No goes to
 * EmptyDialogClickListener. When offline or logged out a toast is shown instead; a finishing
 * activity gets nothing.
 */
package app.checkout;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

/*
  Memicu dialog konfirmasi sebelum menghapus web.
 */
public class DeleteAppClickListener implements View.OnClickListener {

    private final WebSettingFragment fragment;

    public DeleteAppClickListener(WebSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time and handed to the confirm listener, so the dialog acts on
        // the web that was current when it opened.
        String appId = fragment.uniqueId;
        // The fragment's context is cast to Activity, so the fragment must be hosted by an
        // Activity or this cast throws.
        if (AppUtils.isNetworkConnected((Activity) fragment.context)) {
            if (fragment.session.isLoggedIn()) {
                // Showing a dialog on an activity that is finishing can fail with a window token
                // error, so in that case the click is dropped.
                if (!((Activity) fragment.context).isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                    // With a null root, layout parameters on the XML root are not applied; the
                    // builder supplies the dialog's own frame through setView.
                    View layout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_delete_app, null);
                    TextView title = layout.findViewById(R.id.title);
                    TextView message = layout.findViewById(R.id.message_content);
                    ImageButton imageButton = layout.findViewById(R.id.image);
                    TextView warningText = layout.findViewById(R.id.warning_delete);
                    EditText inputText = layout.findViewById(R.id.input_warning_delete);
                    title.setText(fragment.getString(R.string.web_delete_confirmation_title));
                    message.setText(fragment.getString(R.string.web_delete_confirmation_message));
                    imageButton.setImageResource(R.drawable.delete);
                    SpannableStringBuilder str = new SpannableStringBuilder(fragment.getString(R.string.web_delete_warning_message));
                    StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                    // The bold span covers the first occurrence of the warning phrase; for message
                    // "Type HAPUS to confirm" and phrase "HAPUS", start is 5 and end is 10. The
                    // message resource must contain the phrase, or start is -1 and setSpan throws.
                    int start = fragment.getString(R.string.web_delete_warning_message).indexOf(fragment.getString(R.string.web_delete_warning));
                    int end = fragment.getString(R.string.web_delete_warning_message).indexOf(fragment.getString(R.string.web_delete_warning)) + String.valueOf(fragment.getString(R.string.web_delete_warning)).length();
                    str.setSpan(boldStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warningText.setText(str);
                    // The EditText itself is passed rather than its text, so the confirm listener
                    // reads what was typed when Yes is pressed.
                    builder.setPositiveButton(fragment.context.getString(R.string.yes), new DeleteWebConfirmListener(fragment, inputText, appId));
                    builder.setNegativeButton(fragment.context.getString(R.string.no), new EmptyDialogClickListener(fragment));
                    builder.setView(layout);
                    builder.show();
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
