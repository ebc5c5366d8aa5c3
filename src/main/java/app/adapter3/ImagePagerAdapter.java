/*
 * Shows a horizontal strip of image pages for GiveComplainFragment, one page per entry in the Uri
 * array. instantiateItem inflates a page, fills it from its Uri, adds it to the container, and
 * returns the view itself as the page key. isViewFromObject and destroyItem rely on that key being
 * the view. Tapping a page stores its position on the fragment and starts an image crop whose
 * aspect and output size come from integer resources.
 */
package app.adapter3;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.CtaButtonTypes;

import app.ordersell.GiveComplainFragment;

import com.welvevex.buataplikasiandroid.R;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public Uri[] imageUris;
    public GiveComplainFragment callback;
    public LayoutInflater inflater;

    public ImagePagerAdapter( Context context, Uri[] imageUris, GiveComplainFragment callback ) {

        this.context = context;
        this.imageUris = imageUris;
        this.callback = callback;

        inflater = LayoutInflater.from( context );
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object) {

        // The object is the view returned by instantiateItem, so the cast holds and this removes
        // that page.
        container.removeView( (View) object );
    }

    @Override
    public int getCount () {

        // The array length fixes the page count, null entries included.
        return imageUris.length;
    }

    @Override
    public Object instantiateItem (ViewGroup container, int position) {

        final View itemView = inflater.inflate( R.layout.list_order_sell_give_complain_image, container, false );
        final ImageViewHolder holder = new ImageViewHolder( itemView );

        itemView.setTag( holder );

        final Uri imageUri = imageUris[ position ];

        // A null Uri leaves the image that the layout defines, so an empty slot still shows and
        // can be tapped.
        if ( imageUri != null ) {

            holder.image.setImageURI( imageUri );
            holder.image.setScaleType( ImageView.ScaleType.FIT_XY );
        }

        holder.image.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick ( View v ) {

                final int aspectX = context.getResources().getInteger( R.integer.order_sell_give_complain_image_aspect_x );
                final int aspectY = context.getResources().getInteger( R.integer.order_sell_give_complain_image_aspect_y );
                final int outputX = context.getResources().getInteger( R.integer.order_sell_give_complain_image_output_x );
                final int outputY = context.getResources().getInteger( R.integer.order_sell_give_complain_image_output_y );

                // The position is written to the fragment before the crop starts, so it names this
                // slot when the crop result comes back.
                callback.imageIndex = position;

                final app.crop.ImageCropper.Builder builder = CtaButtonTypes.newCropBuilder( aspectX, aspectY, outputX, outputY );
                builder.start( context, callback );
            }
        });

        container.addView( itemView, 0 );

        // the inflated view is also the key object for this page
        return itemView;
    }

    @Override
    public boolean isViewFromObject (View view, Object object) {

        // Equality works as the test because the key object and the page view are the same
        // instance.
        return view.equals( object );
    }

    /**
     * Each page takes 0.38 of the pager's width, so about two and a half pages are visible at once
     * (1 / 0.38 ≈ 2.6).
     */
    @Override
    public float getPageWidth (int position) {

        //use this to set width of pager
        return 0.38f;
    }

    public static class ImageViewHolder {

        public final ImageView image;

        public ImageViewHolder ( View view ) {

            image = (ImageView) view.findViewById ( com.welvevex.buataplikasiandroid.R.id.image );
        }
    }
}
