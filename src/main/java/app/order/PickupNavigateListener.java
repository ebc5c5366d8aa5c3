/*
 * Starts map navigation to the pickup point of the selected order line. It fills the
 * google_navigation pattern with that line's origin latitude and longitude and opens the result
 * with ACTION_VIEW.
 */
package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

// used to navigate the user to the pickup location.
public class PickupNavigateListener implements View.OnClickListener
{

    public final OrderDetailFragment fragment;

    public PickupNavigateListener(OrderDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        String navigationPattern = fragment.getString(R.string.google_navigation);
        // This uses the origin coordinates, where DestinationNavigateListener uses the destination
        // ones. selectedLineIndex must be a valid index into order.lines.
        Uri navigationUri = Uri.parse(String.format(navigationPattern, String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).originLat), String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).originLng)));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        fragment.startActivity(mapIntent);
    }

}
