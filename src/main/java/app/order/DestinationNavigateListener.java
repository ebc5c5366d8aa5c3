/*
 * Starts map navigation to the destination of the order line selected in the detail fragment. It
 * fills the google_navigation string pattern with that line's latitude and longitude and opens the
 * result with ACTION_VIEW.
 */
package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

// used to navigate the user to the destination location.
public class DestinationNavigateListener implements View.OnClickListener
{

    public final OrderDetailFragment fragment;

    public DestinationNavigateListener(OrderDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        String navigationPattern = fragment.getString(R.string.google_navigation);
        // The pattern takes latitude first, then longitude, both as strings. selectedLineIndex
        // must be a valid index into order.lines, or get throws.
        Uri navigationUri = Uri.parse(String.format(navigationPattern, String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).destinationLat), String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).destinationLng)));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        fragment.startActivity(mapIntent);
    }

}
