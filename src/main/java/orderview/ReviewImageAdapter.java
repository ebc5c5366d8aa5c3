/*
 * ViewPager adapter for the review form's image slots, one page per URI-array entry; a non-null
 * URI is drawn stretched to the tile, and a tap stores the tile's index in the form's imageIndex
 * and then starts a crop sized by the review integer resources, with the form passed to start.
 */
package orderview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.CtaButtonTypes;

import app.order.GiveReviewFragment;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class ReviewImageAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public Uri[] uris;
    public GiveReviewFragment reviewForm;
    public LayoutInflater inflater;

    public ReviewImageAdapter(Context context, Uri[] uris, GiveReviewFragment reviewForm) {
        this.context = context;
        this.uris = uris;
        this.reviewForm = reviewForm;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.uris.length;
    }

    @Override
    public float getPageWidth(int i) {
        // Each page is 0.38 of the pager width: in a 1000 px pager each tile is 380 px wide, so
        // two full tiles and part of a third fit.
        return 0.38f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, as instantiateItem returns it.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        View view = this.inflater.inflate(R.layout.list_order_give_review_image, viewGroup, false);
        ReviewImageHolder holder = new ReviewImageHolder(view);
        view.setTag(holder);

        Uri uriImage = this.uris[i];
        if (uriImage != null) {
            holder.imageView.setImageURI(uriImage);
            // FIT_XY stretches the picture to the tile's bounds without keeping its aspect ratio,
            // and is set only when a URI is present.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int aspectX = ReviewImageAdapter.this.context.getResources().getInteger(R.integer.order_give_review_image_aspect_x);
                int aspectY = ReviewImageAdapter.this.context.getResources().getInteger(R.integer.order_give_review_image_aspect_y);
                int outputX = ReviewImageAdapter.this.context.getResources().getInteger(R.integer.order_give_review_image_output_x);
                int outputY = ReviewImageAdapter.this.context.getResources().getInteger(R.integer.order_give_review_image_output_y);
                // The index is written before start, so it is already in place when the crop
                // begins.
                ReviewImageAdapter.this.reviewForm.imageIndex = i;
                ImageCropper.CropBuilder cropBuilder = CtaButtonTypes.newCropBuilder(aspectX, aspectY, outputX, outputY);
                cropBuilder.start(ReviewImageAdapter.this.context, ReviewImageAdapter.this.reviewForm);
            }
        });
        viewGroup.addView(view, 0);
        return view;
    }

    public static class ReviewImageHolder {
        public final ImageView imageView;

        public ReviewImageHolder(View view) {
            this.imageView = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        }
    }
}
