/*
 * Handles the reply to the missed-call verification request. Before parsing, it closes the
 * progress dialog and re-enables the given button and input, so they are usable again on every
 * outcome. When "success" is true it toasts the server message, sets RESULT_OK and finishes the
 * screen. When it is false it only toasts the message.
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

public class VerifyPhoneMisscallListener implements Response.Listener {
	public final VerifyPhoneActivity activity;
	public final Button button;
	public final EditText inputField;

	public VerifyPhoneMisscallListener(VerifyPhoneActivity activity, Button button, EditText inputField) {
		this.activity = activity;
		this.button = button;
		this.inputField = inputField;
	}

	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		String.format("[%s][%s] %s", "verify_phone_misscall", "RESPONSE", response);
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		button.setEnabled(true);
		inputField.setEnabled(true);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getBoolean throws when "success" is missing, which sends control to the catch.
			if (jsonObject.getBoolean("success")) {
				String message = jsonObject.getString("message");
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				String message = jsonObject.getString("message");
				String.format("[%s][%s] %s", "verify_phone_misscall", "ERROR", message);
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			int loggingOnError = VerifyPhoneActivity.DEFAULT_VALUE;
			String.format("[%s][%s] %s", "verify_phone_misscall", "RESPONSE", e.getMessage());
		}
	}
}
