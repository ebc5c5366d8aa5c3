/*
 * On click, opens a map view at the destination of the fragment's selected order line.
 */
package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class DeliveryNavigationClickListener implements View.OnClickListener
{
	public final OrderDetailFragment fragment;
	
	public DeliveryNavigationClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		// The string resource is a format that takes latitude and then longitude as strings;
		// selectedLineIndex must be a valid index into order.lines, or get throws.
		String uriString = String.format(
				fragment.getString(R.string.google_navigation),
				String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).destinationLat),
				String.valueOf(fragment.order.lines.get(fragment.selectedLineIndex).destinationLng)
		);
		
		Uri gmmIntentUri = Uri.parse(uriString);
		// ACTION_VIEW leaves the choice of handling app to the system.
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		fragment.startActivity(mapIntent);
	}
}
