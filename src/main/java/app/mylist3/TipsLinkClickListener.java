/*
 * Opens the tips page in a viewer when clicked. The address comes from the my_app_tips_html string
 * resource and is sent as an ACTION_VIEW intent.
 */
package app.mylist3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class TipsLinkClickListener implements View.OnClickListener {

    private final MyListWidgetUpdateFragment fragment;

    public TipsLinkClickListener(MyListWidgetUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.my_app_tips_html))));
    }
}
