/*
 * Opens the tips page whose address is kept in a string resource, using an ACTION_VIEW intent so
 * the system chooses the app that handles it.
 */
package app.mycomponent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class OpenTipsClickListener implements View.OnClickListener {

    public final MyComponentHtmlFormFragment host;

    public OpenTipsClickListener(MyComponentHtmlFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.my_app_tips_html))));
    }
}
