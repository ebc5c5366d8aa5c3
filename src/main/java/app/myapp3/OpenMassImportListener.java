/*
 * Opens the mass import screen for the fragment's app and view ids. It is started for a result
 * with request code 102 through the fragment's self reference, so that reference's
 * onActivityResult receives the outcome.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppMassImportActivity;

public class OpenMassImportListener implements View.OnClickListener {
	public final ExclusiveFragment fragment;
	
	public OpenMassImportListener(ExclusiveFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getContext(), MyAppMassImportActivity.class);
		intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
		intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.viewId);
		fragment.self.startActivityForResult(intent, 102);
	}
}
