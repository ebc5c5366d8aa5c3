/*
 * On click, opens directions from the selected order line's origin to its destination through a
 * Google Maps URL.
 */
package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

public class RouteNavigationClickListener implements View.OnClickListener
{
	public final OrderDetailFragment fragment;
	
	public RouteNavigationClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		// The four coordinates go in as origin lat,lng then destination lat,lng; for example,
		// origin 1.5,2.5 and destination 3.0,4.0 give origin=1.5,2.5&destination=3.0,4.0.
		// selectedLineIndex must be a valid index into order.lines.
		String uriString = String.format(Locale.getDefault(),
				"https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s",
				fragment.order.lines.get(fragment.selectedLineIndex).originLat,
				fragment.order.lines.get(fragment.selectedLineIndex).originLng,
				fragment.order.lines.get(fragment.selectedLineIndex).destinationLat,
				fragment.order.lines.get(fragment.selectedLineIndex).destinationLng);
		
		Uri gmmIntentUri = Uri.parse(uriString);
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		fragment.startActivity(mapIntent);
	}
}
