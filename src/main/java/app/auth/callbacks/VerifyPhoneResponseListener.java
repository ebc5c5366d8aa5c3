/*
 * Handles the reply to the five-digit code verification. Before reading the reply it closes the
 * progress dialog and re-enables the button and all five digit inputs, so the form is editable
 * again on every outcome. When "success" is true it toasts the message, returns RESULT_OK to the
 * caller and finishes. When it is false it toasts the server's message.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneResponseListener implements Response.Listener {
	public final VerifyPhoneActivity activity;
	public final Button button;
	public final EditText digit1;
	public final EditText digit2;
	public final EditText digit3;
	public final EditText digit4;
	public final EditText digit5;

	public VerifyPhoneResponseListener(VerifyPhoneActivity activity, Button button, EditText digit1,
								EditText digit2, EditText digit3, EditText digit4, EditText digit5) {
		this.activity = activity;
		this.button = button;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
		this.digit5 = digit5;
	}

	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		String.format("[%s][%s] %s", "verify_phone", "RESPONSE", response);
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Re-enabling happens before parsing, so even an unreadable reply leaves the form usable.
		button.setEnabled(true);
		digit1.setEnabled(true);
		digit2.setEnabled(true);
		digit3.setEnabled(true);
		digit4.setEnabled(true);
		digit5.setEnabled(true);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "success" or "message" key throws and goes to the catch.
			if (jsonObject.getBoolean("success")) {
				String message = jsonObject.getString("message");
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				String message = jsonObject.getString("message");
				String.format("[%s][%s] %s", "verify_phone", "ERROR", message);
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			int loggingOnError = VerifyPhoneActivity.DEFAULT_VALUE;
			String.format("[%s][%s] %s", "verify_phone", "RESPONSE", e.getMessage());
		}
	}
}
