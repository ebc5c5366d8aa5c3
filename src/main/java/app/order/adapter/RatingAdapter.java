/*
 * Draws a rating breakdown in a ListView. There is one row per entry of ratings, each labeled with
 * a level counting down from 5. Each row shows that level's count and a bar whose width is the
 * count's share of total.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

public class RatingAdapter extends ArrayAdapter<Integer>
{
	public Context context;
	public int layoutId;
	/**
	 * Index 0 is shown as level 5, index 1 as level 4, and so on.
	 */
	public int[] ratings;
	/**
	 * Divisor for bar widths; a count equal to total fills the full item_review_rating_line_width.
	 */
	public int total;
	
	public RatingAdapter(Context context, int layoutId, int[] ratings, int total)
	{
		super(context, layoutId);
		
		this.context = context;
		this.layoutId = layoutId;
		this.ratings = ratings;
		this.total = total;
	}
	
	@Override
	public int getCount()
	{
		return ratings.length;
	}
	
	public static class RatingViewHolder
	{
		public final TextView ratingNameView;
		public final TextView ratingNumView;
		public final View lineView;
		
		public RatingViewHolder(View itemView)
		{
			ratingNameView = itemView.findViewById(R.id.rating_name);
			ratingNumView = itemView.findViewById(R.id.rating_num);
			lineView = itemView.findViewById(R.id.rating_line);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		
		if(v == null)
		{
			// inflate the layout
			LayoutInflater inflater = LayoutInflater.from(getContext());
			v = inflater.inflate(layoutId, parent, false);
		}
		
		RatingViewHolder holder = new RatingViewHolder(v);
		v.setTag(holder);
		
		int rating = ratings[position];
		
		// display rating level
		holder.ratingNameView.setText(String.format(context.getString(R.string.item_review_rating_name), 5 - position));
		
		// display the count of each rating
		holder.ratingNumView.setText(String.valueOf(rating));
		
		// draw line
		float maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.item_review_rating_line_width);
		// Example: rating 3, total 12 and maxWidth 240px give 0.25 × 240 = 60px; the int cast
		// drops any fraction.
		int width = (int) (((float)rating / (float)total) * maxWidth);
		// The width is changed in the row's existing layout params rather than in a new params
		// object.
		holder.lineView.getLayoutParams().width = width;
		
		return v;
	}
}
