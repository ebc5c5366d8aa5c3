/*
 * Renders the same rows as DiscussionAdapter but without the discussion button: photo, name,
 * comment and date for each UserReview in a ListView. It borrows
 * DiscussionAdapter.DiscussionViewHolder for the view lookups. It picks the photo URL base by the
 * entry's type, loads the image with Glide and shows it as a circle.
 */
package app.order.adapter;

import app.util.UrlBuilder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.model.UserReview;

import app.util2.AppUtils;

public class DiscussionListAdapter extends ArrayAdapter<UserReview>
{
	/**
	 * Read directly by getCount and getView; ArrayAdapter's own list stays empty because the super
	 * call passes none.
	 */
	public ArrayList<UserReview> items;
	public int layoutId;
	
	public DiscussionListAdapter(Context context, int layoutId, ArrayList<UserReview> items)
	{
		super(context, layoutId);
		
		this.layoutId = layoutId;
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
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
		
		// The holder also looks up view_discussion, which this adapter never touches, so the
		// layout passed in can lack that view.
		DiscussionAdapter.DiscussionViewHolder holder = new DiscussionAdapter.DiscussionViewHolder(v);
		v.setTag(holder);
		
		// get current item to be displayed
		final UserReview currentItem = items.get(position);
		
		// display user photo
		String photoUrl;
		// Type 0 selects the user-photo base and any other value the app-icon base; photo is the
		// path part appended to it.
		if(currentItem.type == 0) // user photo
		{
			photoUrl = UrlBuilder.withBase("https://www.appmaker.example/api/userphoto/")
								 .append(currentItem.photo)
								 .toString();
		}
		else // app icon
		{
			photoUrl = UrlBuilder.withBase("https://www.appmaker.example/api/appicon/")
								 .append(currentItem.photo)
								 .toString();
		}
		
		final ImageView photoView = holder.photoView;
		
		RequestBuilder<Bitmap> bmp = Glide.with(getContext()).asBitmap();
		bmp.load(photoUrl);
		// Options come from AppUtils.createImageOptions. The target override turns the decoded
		// bitmap into a circular drawable before it is shown.
		bmp.apply(AppUtils.createImageOptions())
		   .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(photoView)
		{
			@Override
			public void setResource(Bitmap resource)
			{
				// Resources from this adapter's context give the drawable the display density.
				Resources res = DiscussionListAdapter.this.getContext().getResources();
				androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, resource);
				drawable.setCircular(true);
				
				photoView.setImageDrawable(drawable);
			}
		});
		
		// display user name
		holder.nameView.setText(currentItem.name);
		
		// display user comment
		holder.commentView.setText(currentItem.comment);
		
		// display user comment date
		holder.dateView.setText(currentItem.creationDate);
		
		return v;
	}
}
