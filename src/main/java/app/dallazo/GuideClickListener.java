package app.dallazo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

// Listener klik tombol guide - buka link guide my app api lewat intent VIEW.
public class GuideClickListener implements View.OnClickListener {

    public final ApiFragment fragment;

    public GuideClickListener(ApiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If no app can handle the link, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.my_app_api_guide_link)));
        fragment.startActivity(intent);
    }

}
