/*
 * Feeds a ViewPager with one page per image name. Each page is inflated from list_item_images, and
 * its image is loaded with Glide from the list-image base plus the name. The page view itself
 * serves as the key object, which is why isViewFromObject compares against it directly and
 * destroyItem removes it from the container.
 */
package app.order.adapter;

import app.util.UrlBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.util2.AppUtils;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter
{
	public final Context context;
	public final ArrayList<String> images;
	public final LayoutInflater inflater;
	
	public ImagePagerAdapter(Context context, ArrayList<String> images)
	{
		this.context = context;
		this.images = images;
		// Created once and reused for every page.
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		container.removeView((View) object);
	}
	
	@Override
	public int getCount()
	{
		return images.size();
	}
	
	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		View view = inflater.inflate(R.layout.list_item_images, container, false);
		
		ImageView imageView = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
		String imageUrl = UrlBuilder.withBase("https://www.appmaker.example/api/listimage/")
									.append(images.get(position))
									.toString();
		
		// Request options come from AppUtils.createPlaceholderOptions.
		Glide.with(context).load(imageUrl)
		   .apply(AppUtils.createPlaceholderOptions())
		   .into(imageView);
		
		// add view
		container.addView(view, 0);
		
		// The view is returned as the key that the pager later passes to destroyItem and
		// isViewFromObject.
		return view;
	}
	
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
	{
		return view.equals(object);
	}
}
