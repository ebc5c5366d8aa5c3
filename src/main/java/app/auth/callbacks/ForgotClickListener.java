/*
 * Handles the reset-password button on the forgot-password screen. A non-empty trimmed email
 * disables the button and queues a ForgotRequest POST under the tag "reset_password", with the
 * reset-password response and error listeners. An empty field only shows a long toast. Nothing
 * here re-enables the button once the request has been sent.
 */
package app.auth.callbacks;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.ForgotAct;
import com.welvevex.buataplikasiandroid.act.auth.ResetPasswordErrorListener;
import com.welvevex.buataplikasiandroid.act.auth.ResetPasswordResponseListener;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ForgotClickListener implements View.OnClickListener {
	public final ForgotAct activity;

	public ForgotClickListener(ForgotAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Because of the trim, input made only of spaces counts as empty and goes to the toast
		// branch.
		String email = activity.views.emailInput.getText().toString().trim();
		// Handling data validation
		if (!email.isEmpty()) {
			activity.views.resetButton.setEnabled(false);
			// Stored in activity.request, replacing any request held there before.
			activity.request = new ForgotRequest(
					activity,
					com.android.volley.Request.Method.POST,
					"https://www.backend.example/api/v3/basic/forgot.php",
					new ResetPasswordResponseListener(activity),
					new ResetPasswordErrorListener(activity),
					email
			);
			AppController.getInstance().addRequest(activity.request, "reset_password");
		} else {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.forgot_empty), Toast.LENGTH_LONG
			).show();
		}
	}
}
