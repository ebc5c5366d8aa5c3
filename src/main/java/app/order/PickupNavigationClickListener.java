/*
 * On click, opens a map view at the pickup point, the origin coordinates of the fragment's
 * selected order line.
 */
package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class PickupNavigationClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public PickupNavigationClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The resource string is a format with latitude then longitude; both come from order.lines
        // at selectedLineIndex, so the order must be loaded and the index in range or this throws.
        String uriString = String.format(
                fragment.getString(R.string.google_navigation),
                String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).originLat),
                String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).originLng)
        );

        Uri gmmIntentUri = Uri.parse(uriString);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        fragment.startActivity(mapIntent);
    }
}
