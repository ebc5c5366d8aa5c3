/*
 * ViewPager adapter that shows one tappable tile per entry of the URI array for the complaint
 * form; a tile with a null URI keeps the layout's own image. Tapping a tile records its position
 * in the form's imageIndex and then starts a crop with aspect and output sizes read from integer
 * resources, passing the form to start.
 */
package orderview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.CtaButtonTypes;

import app.order.ComplainFragment;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class OrderComplainImageAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public Uri[] uris;
    public ComplainFragment complainForm;
    public LayoutInflater inflater;

    public OrderComplainImageAdapter(Context context, Uri[] uris, ComplainFragment complainForm) {
        this.context = context;
        this.uris = uris;
        this.complainForm = complainForm;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.uris.length;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.38 of the pager's width, so about two and a half tiles are visible at
        // once (1 / 0.38 is about 2.6).
        return 0.38f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view matches only its own
        // key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = this.inflater.inflate(R.layout.list_order_give_complain_image, container, false);
        ComplainImageHolder holder = new ComplainImageHolder(view);
        view.setTag(holder);
        Uri uri = this.uris[position];
        // A null entry is an empty slot: the layout's own image and scale type are left unchanged.
        if (uri != null) {
            holder.imageView.setImageURI(uri);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int aspectX = OrderComplainImageAdapter.this.context.getResources().getInteger(R.integer.order_give_complain_image_aspect_x);
                int aspectY = OrderComplainImageAdapter.this.context.getResources().getInteger(R.integer.order_give_complain_image_aspect_y);
                int outputX = OrderComplainImageAdapter.this.context.getResources().getInteger(R.integer.order_give_complain_image_output_x);
                int outputY = OrderComplainImageAdapter.this.context.getResources().getInteger(R.integer.order_give_complain_image_output_y);
                // Set before start, so the form already holds the tile index when the crop begins.
                OrderComplainImageAdapter.this.complainForm.imageIndex = position;
                ImageCropper.CropBuilder cropBuilder = CtaButtonTypes.newCropBuilder(aspectX, aspectY, outputX, outputY);
                cropBuilder.start(OrderComplainImageAdapter.this.context, OrderComplainImageAdapter.this.complainForm);
            }
        });

        container.addView(view, 0);
        return view;
    }

    public static class ComplainImageHolder {
        public final ImageView imageView;

        public ComplainImageHolder(View view) {
            this.imageView = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        }
    }
}
