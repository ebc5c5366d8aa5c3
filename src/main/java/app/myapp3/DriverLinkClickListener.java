/*
 * Opens the driver link, which is kept as a string resource, in whichever app handles an
 * ACTION_VIEW intent for that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class DriverLinkClickListener implements View.OnClickListener {
    public final MyAppDriverFormFragment owner;

    public DriverLinkClickListener(MyAppDriverFormFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Throws ActivityNotFoundException if no installed app can view the URI.
        this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.getString(R.string.my_app_form_driver_link))));
    }
}
