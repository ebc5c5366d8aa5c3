/*
 * On click, opens the tips address held in the my_app_tips_html string resource through an
 * ACTION_VIEW intent, so any app that can view that URI may handle it.
 */
package app.mycomponent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class HtmlOpenTipsClickListener implements View.OnClickListener {
    public final MyComponentHtmlFragment fragment;

    public HtmlOpenTipsClickListener(MyComponentHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intentUrl = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(fragment.getString(R.string.my_app_tips_html))
        );
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent.
        fragment.startActivity(intentUrl);
    }
}
