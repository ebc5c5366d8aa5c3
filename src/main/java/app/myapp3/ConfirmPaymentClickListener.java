/*
 * Asks the user to confirm paying for the fragment's order in a yes or cancel dialog. Only yes
 * opens the payment confirmation web screen for that order's unique id, with type 3, and then
 * finishes the hosting activity.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.ConfirmPaymentActivity;

import app.util.AlertDialogs;
import app.util.DialogUtils;

public class ConfirmPaymentClickListener implements View.OnClickListener {
	public final PluginConfirmationFragment fragment;
	
	public ConfirmPaymentClickListener(PluginConfirmationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
		String title = fragment.getString(R.string.my_app_web_payment_confirm_confirmation_title);
		builder.setTitle(title);
		String message = fragment.getString(R.string.my_app_web_payment_confirm_confirmation_message);
		builder.setMessage(message);
		// The yes action is set on the builder before the dialog is created from it, so it must
		// stay above the create call.
		builder.setPositiveButton(fragment.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(fragment.getContext(), ConfirmPaymentActivity.class);
				intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.order.uniqueId);
				intent.putExtra("com.welvevex.buataplikasiandroid.selected_type", 3);
				fragment.startActivity(intent);
				// Finishing right after the launch removes this activity from the back stack, so
				// backing out of the payment screen does not return here.
				fragment.getActivity().finish();
			}
		});
		AlertDialog alertDialog = AlertDialogs.createWithNegativeButton(fragment.context, R.string.cancel, builder, null);
		DialogUtils.show(alertDialog, fragment.getContext());
	}
}
