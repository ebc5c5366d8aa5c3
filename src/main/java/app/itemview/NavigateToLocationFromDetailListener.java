/*
 * Opens an external navigation view toward the item's origin point when the view is clicked.
 */
package app.itemview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Same navigation as the detail screen, using the origin coordinates of ItemViewPlaceFragment's item.
 */
public  class NavigateToLocationFromDetailListener implements View.OnClickListener {

    public final ItemViewPlaceFragment fragment;

    public NavigateToLocationFromDetailListener(ItemViewPlaceFragment mainItemViewFragment) {
        this.fragment = mainItemViewFragment;
    }

    @Override
    public void onClick(View v) {
        // The google_navigation string is a format filled with the latitude and then the longitude
        // as plain decimal text; for example, 1.5 and 103.8 become "1.5" and "103.8".
        Uri navigateUri = Uri.parse(String.format(fragment.getString(R.string.google_navigation), String.valueOf(fragment.item.originLat), String.valueOf(fragment.item.originLng)));
        Intent intent = new Intent(Intent.ACTION_VIEW, navigateUri);
        fragment.startActivity(intent);
    }
}
