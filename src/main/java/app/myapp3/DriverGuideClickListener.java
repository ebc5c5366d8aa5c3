/*
 * Opens the driver guide link in whichever app handles an ACTION_VIEW intent when the bound view
 * is clicked. The link comes from a string resource that the driver fragment resolves.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class DriverGuideClickListener implements View.OnClickListener {
    public final MyAppDriverFragment fragment;

    public DriverGuideClickListener(MyAppDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.my_app_driver_guide_link))));
    }
}
