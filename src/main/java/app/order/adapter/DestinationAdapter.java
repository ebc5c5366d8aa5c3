/*
 * Shows a list of LocationEntry labels in a RecyclerView, with a close button only on the last
 * row. Tapping that button runs RemoveItemListener, which deletes the entry from destinations,
 * refreshes the list and asks the ItemViewCourierFragment to reload its route. The row layout and
 * the horizontal text padding come from the caller and apply to every row.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

import java.util.ArrayList;

import app.itemview.ItemViewCourierFragment;

import app.model.LocationEntry;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder>
{
	/**
	 * Held by reference and edited in place by RemoveItemListener, so the caller's list shrinks as
	 * well.
	 */
	public ArrayList<LocationEntry> destinations;
	public int layoutId;
	public int paddingLeft;
	public int paddingRight;
	public ItemViewCourierFragment listener;
	
	public DestinationAdapter(Context context, int layoutId, AppPrefs preferences, ArrayList<LocationEntry> destinations, int paddingLeft, int paddingRight, ItemViewCourierFragment listener)
	{
		this.layoutId = layoutId;
		this.destinations = destinations;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
		this.listener = listener;
	}
	
	@Override
	public int getItemCount()
	{
		return destinations.size();
	}
	
	public static class DestinationViewHolder extends RecyclerView.ViewHolder
	{
		public TextView destinationView;
		public ImageButton closeButton;
		
		public DestinationViewHolder(View itemView)
		{
			super(itemView);
			
			ImageView destinationButton = itemView.findViewById(R.id.destination_button);
			destinationView = itemView.findViewById(R.id.destination);
			closeButton = itemView.findViewById(R.id.close_button);
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull DestinationViewHolder holder, int position)
	{
		LocationEntry item = destinations.get(position);
		holder.destinationView.setText(item.label);
		
		// Only the last entry can be removed, so entries always leave from the end. Example: with
		// 3 entries, only row 2 gets the button.
		if(position == getItemCount() - 1)
		{
			holder.closeButton.setVisibility(View.VISIBLE);
			// The captured position is the last index at bind time. The full refresh after a
			// removal rebinds the rows, so the new last row gets its own listener.
			holder.closeButton.setOnClickListener(new RemoveItemListener(this, position));
		}
		else
		{
			// INVISIBLE rather than GONE keeps the button's space, so labels line up across rows.
			// Visibility is set on every bind because holders are recycled.
			holder.closeButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@NonNull
	@Override
	public DestinationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(layoutId, parent, false);
		DestinationViewHolder holder = new DestinationViewHolder(view);
		
		// Padding is applied once, when the holder is created, because it does not vary from row
		// to row.
		holder.destinationView.setPadding(paddingLeft, 0, paddingRight, 0);
		
		return holder;
	}
}
