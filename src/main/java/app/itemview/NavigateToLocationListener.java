/*
 * Click handler on AppDetailFragment that hands the item's origin coordinates to whichever app
 * handles the google_navigation URI.
 */
package app.itemview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public  class NavigateToLocationListener implements View.OnClickListener {

    public final AppDetailFragment fragment;

    public   NavigateToLocationListener(AppDetailFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onClick(View v) {
        Uri navigateUri = Uri.parse(String.format( fragment.getString(R.string.google_navigation),
                String.valueOf( fragment.item.originLat),  String.valueOf( fragment.item.originLng)));
        // ACTION_VIEW leaves the choice of app to the system; if no app handles the URI,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, navigateUri);
        fragment.startActivity(intent);
    }
}
