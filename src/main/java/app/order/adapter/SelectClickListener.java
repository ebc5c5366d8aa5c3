/*
 * Marks a row as chosen in a ServiceVariantAdapter by storing its position in selectedPosition,
 * then asks the adapter to rebind every row.
 */
package app.order.adapter;

import android.view.View;

public class SelectClickListener implements View.OnClickListener
{
	public final ServiceVariantAdapter adapter;
	
	public final int position;
	
	public SelectClickListener(ServiceVariantAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.selectedPosition = position;
		// A full refresh rebinds the previously chosen row as well as the new one.
		adapter.notifyDataSetChanged();
	}
}
