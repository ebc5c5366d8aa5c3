/*
 * When the view is clicked, shows a message sheet about the app title setting, using the
 * fragment's context and its header title and message strings.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class AppTitleInfoClickListener implements View.OnClickListener {
	public final androidx.fragment.app.Fragment fragment;
	
	public AppTitleInfoClickListener(androidx.fragment.app.Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		PopupHelper.showMessageSheet(fragment.getContext(), fragment.getString(R.string.my_app_setting_popup_header_app_title),
				fragment.getString(R.string.my_app_setting_popup_header_app_message));
	}
}
