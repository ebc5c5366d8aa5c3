/*
 * Fills a ListView with UserReview entries, each showing a photo, name, comment, date and a button
 * that opens the discussion thread for that entry. getView reuses a recycled row when one is
 * given, builds the photo URL from the entry's type and photo, loads it through Glide and crops it
 * to a circle, then sets the text fields. A button click starts ItemDiscussionChildAct with
 * listViewId and the entry's viewUid as extras.
 */
package app.order.adapter;

import app.util.UrlBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionChildAct;

import java.util.ArrayList;

import app.model.UserReview;

import app.util2.AppUtils;

public class DiscussionAdapter extends ArrayAdapter<UserReview>
{
	/**
	 * The backing data. The superclass is built without a list, so getCount and getView read this
	 * list instead of ArrayAdapter's own storage.
	 */
	public ArrayList<UserReview> items;
	public int layoutId;
	public String listViewId;
	
	/**
	 * Used to start the discussion activity; inflation and image loading go through getContext()
	 * instead.
	 */
	public Context context;
	
	public DiscussionAdapter(Context context, int layoutId, ArrayList<UserReview> items, String listViewId)
	{
		super(context, layoutId);
		
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		this.listViewId = listViewId;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	public static class DiscussionViewHolder
	{
		public final ImageView photoView;
		public final TextView nameView;
		public final TextView commentView;
		public final TextView dateView;
		public final Button discussionButton;
		
		public DiscussionViewHolder(View v)
		{
			photoView = v.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
			nameView = v.findViewById(R.id.name);
			commentView = v.findViewById(R.id.comment);
			dateView = v.findViewById(R.id.date);
			discussionButton = v.findViewById(R.id.view_discussion);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is a row that ListView recycled; null means a new row has to be inflated.
		View v = convertView;
		
		if(v == null)
		{
			// inflate the layout
			LayoutInflater inflater = LayoutInflater.from(getContext());
			v = inflater.inflate(layoutId, parent, false);
		}
		
		// A new holder is built on every call, so the tag is written each time but not read back
		// here.
		DiscussionViewHolder holder = new DiscussionViewHolder(v);
		v.setTag(holder);
		
		// get current item to be displayed
		final UserReview currentItem = items.get(position);
		
		// display user photo
		String photoUrl;
		// Type 0 picks the user-photo base and any other value picks the app-icon base; photo is
		// appended to the chosen base.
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
		// The image is loaded as a Bitmap so the target below can wrap it. Its setResource
		// override replaces the default step of setting the bitmap on the view directly.
		bmp.apply(AppUtils.createImageOptions())
		   .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(photoView)
		{
			@Override
			public void setResource(Bitmap resource)
			{
				Resources res = DiscussionAdapter.this.getContext().getResources();
				androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, resource);
				// setCircular crops the drawable to a circle sized to the shorter side of the
				// bitmap.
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
		
		// open discussion activity when the button is clicked
		holder.discussionButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// go to discussion activity
				Intent intent = new Intent(getContext(), ItemDiscussionChildAct.class);
				intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", listViewId);
				// currentItem is final, so this click always sends the entry bound in this call to
				// getView.
				intent.putExtra("com.welvevex.buataplikasiandroid.selected_discussion_view_id", currentItem.viewUid);
				
				context.startActivity(intent);
			}
		});
		
		return v;
	}
}
