/*
 * Handles a tap on a courier row's minus button. It lowers the count shown in the row, stores that
 * count in item.isRequired and asks the screen that owns the adapter to recompute totals. The
 * count never drops below 1 when item.required is 1, and never below 0 otherwise.
 */
package app.order.adapter;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.ProductVariant;

public class CourierMinusListener implements View.OnClickListener
{
	public final CourierServiceAdapter adapter;
	public final CourierServiceAdapter.CourierViewHolder holder;
	public final ProductVariant item;
	
	public CourierMinusListener(CourierServiceAdapter adapter, CourierServiceAdapter.CourierViewHolder holder, ProductVariant item)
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
			// The row's text is the source of the count. Non-numeric text jumps to the catch,
			// which shows "0" while isRequired keeps its previous value.
			int lastQty = Integer.parseInt(holder.quantityView.getText().toString());
			
			// Example: with required 1 and text "1" the floor is 1, so the count stays and the
			// toast is shown; with required 0 and text "1" the count drops to 0.
			if(lastQty > (item.required == 1 ? 1 : 0))
			{
				holder.quantityView.setText(String.valueOf(lastQty - 1));
			}
			else if (item.required == 1)
			{
				Toast.makeText(v.getContext(), v.getContext().getString(R.string.item_view_courrier_service_required), Toast.LENGTH_SHORT).show();
			}
			
			// The count is re-read from the view so the stored value matches what is shown,
			// whether or not it changed.
			item.isRequired = Integer.parseInt(holder.quantityView.getText().toString());
		}
		catch(NumberFormatException ex)
		{
			holder.quantityView.setText("0");
		}
		
		// Runs even after a parse failure. Each adapter constructor sets one of listener and
		// callback and nulls the other, so only one refresh path applies.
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
