/*
 * Lists an order's courier services in a RecyclerView, one row per ProductVariant with its name,
 * price and a chosen count. Each bind attaches a new CourierMinusListener and CourierPlusListener
 * that hold this adapter, the row's holder and its item. Those listeners change the count, store
 * it in item.isRequired and call back to whichever fragment built the adapter. Because rows are
 * seeded from isRequired, a rebind shows the last chosen count.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartServiceVariantFragment;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.itemview.ItemViewCourierFragment;

import app.model.ShopItem;
import app.model.ProductVariant;

public class CourierServiceAdapter extends RecyclerView.Adapter<CourierServiceAdapter.CourierViewHolder>
{
	/**
	 * Holds the same list object as order.courierServices, so changes made through either
	 * reference are visible through both.
	 */
	public final List<ProductVariant> items;
	public final ShopItem order;
	/**
	 * Set only by the first constructor; the button listeners try this field before callback.
	 */
	public final ItemViewCourierFragment listener;
	/**
	 * Set only by the second constructor; the button listeners use it when listener is null.
	 */
	public final CartServiceVariantFragment callback;
	
	public CourierServiceAdapter(ShopItem order, ItemViewCourierFragment listener)
	{
		items = order.courierServices;
		this.order = order;
		this.listener = listener;
		callback = null;
	}
	
	public CourierServiceAdapter(ShopItem order, CartServiceVariantFragment callback)
	{
		items = order.courierServices;
		this.order = order;
		listener = null;
		this.callback = callback;
	}
	
	@Override
	public int getItemCount()
	{
		return items.size();
	}
	
	public static class CourierViewHolder extends RecyclerView.ViewHolder
	{
		public TextView nameView;
		public TextView priceView;
		public final TextView quantityView;
		public final Button minusButton;
		public final Button plusButton;
		
		public CourierViewHolder(View itemView)
		{
			super(itemView);
			
			nameView = itemView.findViewById(R.id.name);
			priceView = itemView.findViewById(R.id.price);
			quantityView = itemView.findViewById(R.id.quantity);
			minusButton = itemView.findViewById(R.id.minus);
			plusButton = itemView.findViewById(R.id.plus);
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull CourierViewHolder holder, int position)
	{
		ProductVariant item = items.get(position);
		
		holder.nameView.setText(item.name);
		// Renders the currency and the amount separated by a space, with grouping from the default
		// locale. For example, currency "IDR" and price 15000 give "IDR 15,000" in an English
		// locale.
		holder.priceView.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
		// Starts the row from the stored count, which the button listeners keep in step with the
		// text.
		holder.quantityView.setText(String.valueOf(item.isRequired));
		
		// add event to buttons
		holder.minusButton.setOnClickListener(new CourierMinusListener(this, holder, item));
		holder.plusButton.setOnClickListener(new CourierPlusListener(this, holder, item));
	}
	
	@NonNull
	@Override
	public CourierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.list_item_courrier_service, parent, false);
		
		return new CourierViewHolder(view);
	}
}
