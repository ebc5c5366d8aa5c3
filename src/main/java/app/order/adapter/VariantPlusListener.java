/*
 * Raises a variant row's shown count by one and copies it into item.rank. The count is capped by
 * item.quantity unless the order's useQuantity is 0.
 */
package app.order.adapter;

import android.view.View;

import app.model.ShopItemVariant;

public class VariantPlusListener implements View.OnClickListener
{
	public final VariantAdapter adapter;
	public final VariantAdapter.VariantViewHolder holder;
	public final ShopItemVariant item;
	
	public VariantPlusListener(VariantAdapter adapter, VariantAdapter.VariantViewHolder holder, ShopItemVariant item)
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
			int lastQty = Integer.parseInt(holder.quantityView.getText().toString());
			
			// Example: with quantity 3 and text "3", the count stays at 3 when useQuantity is 1,
			// but becomes 4 when useQuantity is 0, which lifts the cap.
			if(lastQty < item.quantity || adapter.order.useQuantity == 0)
			{
				holder.quantityView.setText(String.valueOf(lastQty + 1));
			}
			
			// Re-parsed from the view so rank matches the displayed count, changed or not.
			item.rank = Integer.parseInt(holder.quantityView.getText().toString());
		}
		catch(NumberFormatException ex)
		{
			// Non-numeric text resets the view to "0", while rank keeps its old value.
			holder.quantityView.setText("0");
		}
	}
}
