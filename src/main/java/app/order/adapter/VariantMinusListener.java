/*
 * Lowers a variant row's shown count by one, never below 0, and copies the result into item.rank.
 */
package app.order.adapter;

import android.view.View;

import app.model.ShopItemVariant;

public class VariantMinusListener implements View.OnClickListener
{
	public final VariantAdapter.VariantViewHolder holder;
	public final ShopItemVariant item;
	
	public VariantMinusListener(VariantAdapter variantAdapter, VariantAdapter.VariantViewHolder holder, ShopItemVariant item)
	{
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			// Text that is not a whole number throws to the catch, which shows "0" but leaves rank
			// as it was.
			int lastQty = Integer.parseInt(holder.quantityView.getText().toString());
			
			// At 0 the count does not change, and rank is rewritten with 0.
			if(lastQty > 0)
			{
				holder.quantityView.setText(String.valueOf(lastQty - 1));
			}
			
			// Re-parsed from the view so rank always equals what is shown.
			item.rank = Integer.parseInt(holder.quantityView.getText().toString());
		}
		catch(NumberFormatException ex)
		{
			holder.quantityView.setText("0");
		}
	}
}
