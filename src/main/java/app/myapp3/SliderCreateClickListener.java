/*
 * Click handler that opens the slider creation screen for the fragment's app. It passes the app id
 * as an extra and starts the screen from the fragment with request code 231, so the fragment's
 * onActivityResult gets the outcome.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

public class SliderCreateClickListener implements View.OnClickListener {
	public final MyAppSliderFragment fragment;

	public SliderCreateClickListener(MyAppSliderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.getContext(), MySliderCreateActivity.class);
		intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.fragment.appId);
		this.fragment.startActivityForResult(intent, 231);
	}
}
