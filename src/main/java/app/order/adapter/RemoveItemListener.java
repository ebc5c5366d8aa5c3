/*
 * Deletes one destination when its close button is tapped. It then refreshes every row of the
 * DestinationAdapter and calls the adapter's listener to reload the route.
 */
package app.order.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public class RemoveItemListener implements View.OnClickListener
{
	public final DestinationAdapter adapter;
	/**
	 * Index captured at bind time. It is always the last row's index, since only that row is given
	 * this listener.
	 */
	public final int position;
	
	public RemoveItemListener(@NonNull DestinationAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.destinations.remove(position);
		// A full refresh lets the row that becomes last show the close button.
		adapter.notifyDataSetChanged();
		
		adapter.listener.loadRoute();
	}
}
