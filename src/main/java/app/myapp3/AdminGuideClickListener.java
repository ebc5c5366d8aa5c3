/*
 * Opens the admin guide link, taken from a string resource, with an ACTION_VIEW intent when the
 * bound view is tapped; the admin fragment starts that activity.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class AdminGuideClickListener implements View.OnClickListener {

    public final MyAppAdminFragment fragment;

    public AdminGuideClickListener(final MyAppAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.my_app_admin_guide_link))));
    }

}
