/*
 * Handles a tap on a courier row's plus button. It raises the shown count by one up to
 * item.maxQty, writes the count to item.isRequired and triggers the same total refresh as the
 * minus button. At the cap it shows a toast instead of raising the count.
 */
package app.order.adapter;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ProductVariant;

public class CourierPlusListener implements View.OnClickListener
{
	public final CourierServiceAdapter adapter;
	public final CourierServiceAdapter.CourierViewHolder holder;
	public final ProductVariant item;
	
	public CourierPlusListener(CourierServiceAdapter adapter, CourierServiceAdapter.CourierViewHolder holder, ProductVariant item)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			// Non-numeric text throws to the catch, which shows "0" without touching isRequired.
			int lastQty = Integer.parseInt(holder.quantityView.getText().toString());
			
			// Example: with maxQty 2, text "1" becomes "2", while text "2" stays and shows the
			// toast.
			if(lastQty < item.maxQty)
			{
				holder.quantityView.setText(String.valueOf(lastQty + 1));
			}
			else
			{
				Toast.makeText(v.getContext(), v.getContext().getString(R.string.item_view_courrier_service_reached_max), Toast.LENGTH_SHORT).show();
			}
			
			// Taken from the view after the change so the item holds exactly the displayed count.
			item.isRequired = Integer.parseInt(holder.quantityView.getText().toString());
		}
		catch(NumberFormatException ex)
		{
			holder.quantityView.setText("0");
		}
		
		if (adapter.listener != null)
		{
			adapter.listener.updateTotalPrice();
		}
		else if (adapter.callback != null)
		{
			adapter.callback.updateTotals();
		}
	}
}
