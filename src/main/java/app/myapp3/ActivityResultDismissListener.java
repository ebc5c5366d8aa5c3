/*
 * Sets RESULT_OK on the activity reached through owner.owner whenever a dialog is dismissed, and
 * does nothing once that activity is gone.
 */
package app.myapp3;

import android.app.Activity;
import android.content.DialogInterface;

public class ActivityResultDismissListener implements DialogInterface.OnDismissListener {
	public final GenerateAppUpdateResponseListener owner;
	
	public ActivityResultDismissListener(GenerateAppUpdateResponseListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.owner.getActivity() != null) {
			owner.owner.getActivity().setResult(Activity.RESULT_OK);
		}
	}
}
