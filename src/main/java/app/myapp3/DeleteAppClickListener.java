/*
 * Opens a confirmation dialog for deleting the fragment's selected app, but only while the device
 * is online, the session is logged in and the attached activity is not finishing. The dialog shows
 * a warning with one phrase in bold and an input field. Yes hands that field and the app id to
 * DeleteAppConfirmListener, while No uses NoOpDialogClickListener. An offline or logged-out click
 * shows a toast instead.
 */
package app.myapp3;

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

public class DeleteAppClickListener implements View.OnClickListener {
	public final SelectedAppSettingFragment fragment;
	
	public DeleteAppClickListener(SelectedAppSettingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		// Read at click time, so the dialog keeps this id even if the fragment's selection changes
		// while the dialog is open.
		String toDelete = this.fragment.selectedAppId;
		if (AppUtils.isNetworkConnected((Activity) fragment.context)) {
			if (fragment.session.isLoggedIn()) {
				// A finishing activity gets neither a dialog nor a toast, so the click is dropped.
				if (!((Activity) fragment.attachedContext).isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
					LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
					View dialogView = inflater.inflate(R.layout.dialog_delete_app, null);
					TextView title = dialogView.findViewById(R.id.title);
					TextView message = dialogView.findViewById(R.id.message_content);
					ImageButton imageButton = dialogView.findViewById(R.id.image);
					TextView warningContent = dialogView.findViewById(R.id.warning_delete);
					EditText editWarning = dialogView.findViewById(R.id.input_warning_delete);
					title.setText(fragment.getString(R.string.app_delete_confirmation_title));
					message.setText(fragment.getString(R.string.app_delete_confirmation_message));
					imageButton.setImageResource(R.drawable.delete);
					SpannableStringBuilder stringBuilder =
							new SpannableStringBuilder(fragment.getString(R.string.app_delete_warning_message));
					StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
					// start and end bound the bold phrase inside the warning message. For a phrase
					// at index 10 with 6 characters, start is 10 and end is 16, so characters 10
					// to 15 are bold. The message must contain the phrase, because a -1 from
					// indexOf makes setSpan throw.
					int start = fragment.getString(R.string.app_delete_warning_message).indexOf(
							fragment.getString(R.string.app_delete_warning));
					int end = fragment.getString(R.string.app_delete_warning_message).indexOf(
							fragment.getString(R.string.app_delete_warning)) + String.valueOf(fragment.getString(R.string.app_delete_warning)).length();
					stringBuilder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					warningContent.setText(stringBuilder);
					builder.setPositiveButton(fragment.context.getString(R.string.yes), new DeleteAppConfirmListener(
							fragment, editWarning, toDelete));
					builder.setNegativeButton(fragment.context.getString(R.string.no), new NoOpDialogClickListener(fragment));
					builder.setView(dialogView);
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
