/*
 * A Glide bitmap target that turns the loaded bitmap into a circular drawable and sets it as the
 * supplier icon in the order detail fragment.
 */
package app.order;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedImageTarget extends BitmapImageViewTarget
{
	public final OrderDetailFragment fragment;
	
	public RoundedImageTarget(OrderDetailFragment fragment, ImageView imageView)
	{
		super(imageView);
		this.fragment = fragment;
	}
	
	@Override
	public void setResource(Bitmap loadedBitmap)
	{
		// Glide may deliver after the fragment has detached, when getContext returns null; the
		// bitmap is then dropped.
		if (fragment.getContext() != null)
		{
			Resources resources = fragment.getContext().getResources();
			RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, loadedBitmap);
			roundedDrawable.setCircular(true);
			fragment.detailHolder.supplierIcon.setImageDrawable(roundedDrawable);
		}
	}
}
