/*
 * Reports an attachment over the size limit on the invoice fragment. It shows the max-size message
 * as a short toast, formatted in the default locale with the argument 4, then dismisses the
 * fragment's progress.
 */
package app.myapp3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.theme.MenuHelpers;

public class MaxSizeErrorRunnable implements Runnable {
	public final MyAppInvoiceFragment fragment;

	public MaxSizeErrorRunnable(MyAppInvoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = fragment.getActivity();
		String message = fragment.getString(R.string.message_conversation_attach_error_max_size);
		MenuHelpers.showFormattedToast(Locale.getDefault(), message, new Object[]{4}, activity, Toast.LENGTH_SHORT);
		fragment.dismissProgress();
	}
}
