/*
 * Opens the help video link from a string resource with an ACTION_VIEW intent, and the system
 * picks the app that handles it.
 */
package app.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class OpenHelpVideoClickListener implements View.OnClickListener {

	public final HelpAppFragment fragment;

	public OpenHelpVideoClickListener(HelpAppFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// startActivity throws ActivityNotFoundException if no installed app can handle the parsed
		// URI.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW,
			Uri.parse(fragment.getString(R.string.account_help_app_video_url))));
	}

}
