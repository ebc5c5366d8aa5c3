/*
 * Opens the social media URL stored in resources with an ACTION_VIEW intent, so the system picks
 * the app that handles it.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SocialClickListener implements View.OnClickListener {
    public final SayThanksFragment parent;

    public SocialClickListener(SayThanksFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.startActivity(new Intent(Intent.ACTION_VIEW
                , Uri.parse(parent.getString(R.string.say_thanks_socmed_url))));
    }
}
