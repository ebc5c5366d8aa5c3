/*
 * Click handler that asks for confirmation before a web payment is confirmed. It builds a dialog
 * from the fragment's strings. Yes opens the payment confirmation screen with the fragment's webId
 * and then finishes the current activity; cancel only dismisses the dialog.
 */
package app.myapp3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebConfirmPaymentActivity;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class WebPaymentConfirmClickListener implements View.OnClickListener {
	public final MyAppWebPaymentFragment fragment;

	public WebPaymentConfirmClickListener(MyAppWebPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());

		builder.setTitle(this.fragment.getString(R.string.my_app_web_payment_confirm_confirmation_title));
		builder.setMessage(this.fragment.getString(R.string.my_app_web_payment_confirm_confirmation_message));
		builder.setPositiveButton(this.fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dmodeCallback, int id) {
				Intent intent = new Intent(fragment.getContext(), MyAppWebConfirmPaymentActivity.class);
				intent.putExtra("com.welvevex.buataplikasiandroid.selected_web_id", fragment.webId);
				// The new screen is started before finish, so the user moves to it rather than
				// returning to the screen that opened this one.
				fragment.startActivity(intent);
				fragment.getActivity().finish();
			}
		});
		builder.setNegativeButton(this.fragment.getContext().getString(R.string.cancel), null);
		AlertDialog dialog = builder.create();
		Context context = this.fragment.getContext();
		int i = AppUtils.NONE;
		// The show listener is set before show() so that it runs when the dialog first appears. It
		// receives both the dialog and the context.
		dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
		dialog.show();
	}
}
