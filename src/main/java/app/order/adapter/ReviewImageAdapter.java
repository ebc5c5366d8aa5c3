/*
 * Shows review images in a RecyclerView, one per name in imageUrls. Each bind builds the full
 * address from the review-image base plus the name and starts a Glide request. The request passes
 * through ShowcaseTypeHelper.applyShowcaseImage with the argument 10, and the result is loaded
 * into the row's ImageView.
 */
package app.order.adapter;

import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ReviewImageViewHolder>
{
	public final Context context;
	/**
	 * Entries are appended to the base, so they hold the part after it rather than full addresses.
	 */
	public final ArrayList<String> imageUrls;
	
	public ReviewImageAdapter(Context context, ArrayList<String> imageUrls)
	{
		this.context = context;
		this.imageUrls = imageUrls;
	}
	
	@Override
	public int getItemCount()
	{
		return imageUrls.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull ReviewImageViewHolder holder, int position)
	{
		String imageUrl = UrlBuilder.withBase("https://www.appmaker.example/api/reviewimage/")
									.append(imageUrls.get(position))
									.toString();
		
		// The helper's return value is the request that finally loads into the holder's image
		// view.
		ShowcaseTypeHelper.applyShowcaseImage(10, Glide.with(context).load(imageUrl))
						  .into(holder.imageView);
	}
	
	@NonNull
	@Override
	public ReviewImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_item_review_images, parent, false);
		
		return new ReviewImageViewHolder(view);
	}
	
	public static class ReviewImageViewHolder extends RecyclerView.ViewHolder
	{
		public final ImageView imageView;
		
		public ReviewImageViewHolder(View itemView)
		{
			super(itemView);
			imageView = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
		}
	}
}
