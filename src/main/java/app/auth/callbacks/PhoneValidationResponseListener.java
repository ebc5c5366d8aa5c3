/*
 * Handles the reply to the phone-number check on the verify-phone screen. When "success" is true
 * and "data" is present, it stores the verified type and the phone on the activity. A valid number
 * then refreshes the verification view. An invalid number hides the request button, puts the
 * number into a warning header, opens the profile update screen with request code 170 and
 * finishes. When "success" is false it shows the server message, and a JSON error shows the
 * exception text.
 */
package app.auth.callbacks;

import com.android.volley.Response;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.AccountProfileUpdateAct;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneValidationResponseListener implements Response.Listener {
	public final VerifyPhoneActivity activity;

	public PhoneValidationResponseListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		int logging = VerifyPhoneActivity.DEFAULT_VALUE;
		String.format("[%s][%s] %s", "validate_number", "RESPONSE", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("success")) {
				// isNull is also true for an absent key, so success with no usable "data" falls
				// through and changes nothing.
				if (!jsonObject.isNull("data")) {
					JSONObject obj = jsonObject.getJSONObject("data");
					// getInt throws when the key is absent, before phoneNumber is set, and the
					// catch shows the error.
					activity.targetMode = obj.getInt("verified_type");
					activity.phoneNumber = !obj.isNull("phone") ? obj.getString("phone") : null;
					// A null or missing "valid" counts as invalid; for example, {"valid":null}
					// takes the else branch.
					boolean isValidNumber = !obj.isNull("valid") && obj.getBoolean("valid");

					if (isValidNumber) {
						activity.updateVerificationView();
					} else {
						activity.requestButton.setVisibility(View.INVISIBLE);
						activity.headerView.setText(String.format(Locale.getDefault(), activity.getString(R.string.verify_phone_number_not_valid), activity.phoneNumber));
						Toast.makeText(activity, activity.getString(R.string.verify_phone_number_warning), Toast.LENGTH_SHORT).show();
						//go to phone update screen
						Intent intent = new Intent(activity, AccountProfileUpdateAct.class);
						activity.startActivityForResult(intent, 170);
						activity.finish();
					}
				}
			} else {
				// A reply without "message" throws here, and the catch shows the exception text
				// instead.
				String message = jsonObject.getString("message");
				String.format("[%s][%s] %s", "validate_number", "ERROR", message);
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			int loggingOnError = VerifyPhoneActivity.DEFAULT_VALUE;
			String.format("[%s][%s] %s", "validate_number", "RESPONSE", e.getMessage());
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
