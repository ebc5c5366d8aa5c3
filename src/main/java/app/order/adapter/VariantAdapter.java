/*
 * Lists an order's product variants in a RecyclerView, each row with a title, price and count.
 * Each row gets a VariantMinusListener and a VariantPlusListener that change the count. The plus
 * listener reads order.useQuantity through this adapter to decide whether item.quantity caps the
 * count.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import app.model.ShopItem;
import app.model.ShopItemVariant;

/**
 * Rows bind the ShopItemVariant objects in order.productVariants. rank holds each chosen count, and the
 * plus and minus listeners edit it in place.
 */
public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.VariantViewHolder>
{
	/**
	 * Used to inflate rows and to format prices; the data itself is read through order.
	 */
	public final Context context;
	public final ShopItem order;
	
	public VariantAdapter(Context context, ShopItem order)
	{
		this.context = context;
		this.order = order;
	}
	
	@Override
	public int getItemCount()
	{
		// Read from order.productVariants on every call rather than cached.
		return order.productVariants.size();
	}
	
	public static class VariantViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView titleView;
		public final TextView detailView;
		public final TextView quantityView;
		public final Button minusButton;
		public final Button plusButton;
		
		public VariantViewHolder(View itemView)
		{
			super(itemView);
			
			titleView = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
			detailView = itemView.findViewById(R.id.detail);
			quantityView = itemView.findViewById(R.id.quantity);
			RelativeLayout layout = itemView.findViewById(R.id.cart_layout);
			minusButton = itemView.findViewById(R.id.minus);
			plusButton = itemView.findViewById(R.id.plus);
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull VariantViewHolder holder, int position)
	{
		// get current item
		ShopItemVariant item = order.productVariants.get(position);
		
		holder.titleView.setText(item.name);
		// Uses the same "currency amount" format as the courier rows, e.g. "IDR 15,000" in an
		// English locale for price 15000.
		holder.detailView.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
		// Shows the stored count, so a rebind keeps what the buttons last set.
		holder.quantityView.setText(String.valueOf(item.rank));
		
		// add event to buttons
		holder.minusButton.setOnClickListener(new VariantMinusListener(this, holder, item));
		holder.plusButton.setOnClickListener(new VariantPlusListener(this, holder, item));
	}
	
	@NonNull
	@Override
	public VariantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_item_product_variant, parent, false);
		
		return new VariantViewHolder(view);
	}
}
