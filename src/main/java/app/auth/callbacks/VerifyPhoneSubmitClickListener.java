/*
 * Handles the submit button for the five-box code. When every box holds at least one character it
 * calls VerifyPhoneActivity.submitVerification with the validate button and the five inputs.
 * Otherwise it shows a short not-complete toast.
 */
package app.auth.callbacks;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

public class VerifyPhoneSubmitClickListener implements View.OnClickListener {
	public final VerifyPhoneActivity activity;

	public VerifyPhoneSubmitClickListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextView.length() on input5 is the length of its text, so all five boxes get the same
		// test. Only emptiness is checked; the code does not check that the characters are digits.
		if (activity.input5.length() > 0 && activity.input1.getText().length() > 0 && activity.input2.getText().length() > 0 && activity.input3.getText().length() > 0 && activity.input4.getText().length() > 0) {
			VerifyPhoneActivity.submitVerification(activity, activity.validateButton, activity.input1,
					activity.input2, activity.input3, activity.input4, activity.input5);
		} else {
			Toast.makeText(activity, activity.getString(R.string.verify_phone_not_complete), Toast.LENGTH_SHORT).show();
		}
	}
}
