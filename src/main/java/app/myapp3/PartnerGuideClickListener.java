/*
 * Opens the partner guide link, read from a string resource, in whichever app handles an
 * ACTION_VIEW intent for that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class PartnerGuideClickListener implements View.OnClickListener {
    public final MyAppPartnerFragment fragment;

    public PartnerGuideClickListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.my_app_partner_guide_link)));
        // startActivity throws if no app can handle the intent.
        fragment.startActivity(intent);
    }
}
