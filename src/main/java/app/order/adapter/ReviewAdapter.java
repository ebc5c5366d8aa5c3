/*
 * Shows a list of ReviewItem rows, each with a formatted name, an optional comment, star ratings
 * drawn by AppUtils.showRatingStars, and a horizontal strip of review images when there are any.
 * The image strip is a nested RecyclerView that gets a fresh LinearLayoutManager and
 * ReviewImageAdapter on each bind.
 */
package app.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.ReviewItem;

import app.util2.AppUtils;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>
{
	/**
	 * Must be an Activity, since onBindViewHolder casts it for the rating stars; it is also used
	 * to inflate rows and format the name.
	 */
	public final Context context;
	public final ArrayList<ReviewItem> reviews;
	
	public ReviewAdapter(Context context, ArrayList<ReviewItem> reviews)
	{
		this.context = context;
		this.reviews = reviews;
	}
	
	@Override
	public int getItemCount()
	{
		return reviews.size();
	}
	
	public static class ReviewViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView nameView;
		public final LinearLayout ratingLayout;
		public final TextView commentView;
		public final RecyclerView imagesList;
		
		public ReviewViewHolder(View itemView)
		{
			super(itemView);
			
			nameView = itemView.findViewById(R.id.name);
			ratingLayout = itemView.findViewById(R.id.rating_layout);
			commentView = itemView.findViewById(R.id.comment);
			imagesList = itemView.findViewById(R.id.review_images_pager);
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position)
	{
		// get current item
		ReviewItem item = reviews.get(position);
		
		// The name is inserted into the item_review_name_label format string using the default
		// locale.
		holder.nameView.setText(String.format(Locale.getDefault(), context.getString(R.string.item_review_name_label), item.name));
		
		// An empty comment hides the view. Both branches set visibility because a recycled holder
		// may still be hidden or shown from its previous item.
		if(item.comment.equals(""))
		{
			holder.commentView.setVisibility(View.GONE);
		}
		else
		{
			holder.commentView.setText(item.comment);
			holder.commentView.setVisibility(View.VISIBLE);
		}
		
		AppUtils.showRatingStars((Activity) context, holder.ratingLayout, item.rating);
		
		// A non-empty list shows the horizontal strip; otherwise GONE removes the strip from the
		// row's layout.
		if(item.images.size() > 0)
		{
			holder.imagesList.setVisibility(View.VISIBLE);
			// Set on each bind so the strip shows this item's images even on a recycled holder.
			holder.imagesList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
			holder.imagesList.setAdapter(new ReviewImageAdapter(context, item.images));
		}
		else
		{
			holder.imagesList.setVisibility(View.GONE);
		}
	}
	
	@NonNull
	@Override
	public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_item_reviews, parent, false);
		
		return new ReviewViewHolder(view);
	}
}
