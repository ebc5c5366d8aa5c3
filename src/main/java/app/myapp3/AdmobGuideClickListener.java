/*
 * On click, opens the AdMob ID guide link, read from the owning fragment's string resources, in
 * whatever app handles ACTION_VIEW for that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class AdmobGuideClickListener implements View.OnClickListener {

    public final AdmobFragment fragment;

    public AdmobGuideClickListener(AdmobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the AdMob ID guide link
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.getString(R.string.my_app_admob_id_guide_link)));
        // The intent is started from the fragment, so the fragment must still be attached for
        // getString and startActivity to succeed.
        this.fragment.startActivity(intent);
    }
}
