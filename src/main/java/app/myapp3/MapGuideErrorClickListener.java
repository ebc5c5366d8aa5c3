/*
 * On tap, parses the map guide error link from a string resource and opens it with ACTION_VIEW in
 * whatever app handles that URI.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class MapGuideErrorClickListener implements View.OnClickListener {
    public final MyAppKeyFragment fragment;

    public MapGuideErrorClickListener(MyAppKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.my_app_key_map_guide_error_link))));
    }
}
