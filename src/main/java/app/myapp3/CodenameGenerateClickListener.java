/*
 * Asks for confirmation before generating the partner app. On Yes, if the icon has not changed, it
 * calls generateApk with the fragment's current app. Otherwise it calls updateApp with the checked
 * item, the name field text and true. Cancel only closes the dialog.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class CodenameGenerateClickListener implements View.OnClickListener {
	public final MyAppPartnerFormFragment fragment;

	public CodenameGenerateClickListener(MyAppPartnerFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Dialog Generate Confirmation
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				fragment.context);
		dialogBuilder.setTitle(fragment.getString(
				R.string.my_app_form_partner_generate_confirmation_title));
		dialogBuilder.setMessage(fragment.getString(
				R.string.my_app_form_partner_generate_confirmation_message));
		dialogBuilder.setPositiveButton(fragment.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// check if icon is changed
						if (!fragment.iconChanged) {
							// generate APK
							MyAppPartnerFormFragment.generateApk(fragment,
									fragment.app);
						} else {
							// update app
							// get app name
							String appName = null;
							// When getText() is null, appName stays null and updateApp receives a
							// null name.
							if (fragment.views.nameInput.getText() != null) {
								appName = fragment.views.nameInput
										.getText()
										.toString();
							}
							fragment.updateApp(fragment.checkItem, appName, true);
						}
					}
				});
		dialogBuilder.setNegativeButton(fragment.getString(R.string.cancel),
				null);
		AlertDialog dialog = dialogBuilder.create();
		// Button colors are applied when the dialog is shown, after its buttons exist.
		dialog.setOnShowListener(
				new DialogButtonColorListener(dialog, fragment.getContext()));
		dialog.show();
	}
}
