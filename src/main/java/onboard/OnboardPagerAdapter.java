/*
 * ViewPager adapter that shows one onboard slide per ImageItem, loading each image with Glide from
 * the slider base path plus the item's imageUrl. Each page's inflated view is itself the key
 * returned from instantiateItem. That is why isViewFromObject compares the view with the key and
 * destroyItem casts the key back to a View.
 */
package onboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ImageItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class OnboardPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

    public ArrayList<ImageItem> items;

    public OnboardPagerAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // below.
        View view = inflater.inflate(R.layout.list_onboard_slide, container, false);
        ImageView image = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);

        String imageUrl = UrlBuilder.start("https://www.appbuilder.example/api/appslider/")
                .append(items.get(position).imageUrl)
                .toString();
        Glide.with(context)
                .load(imageUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(image);

        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    // Always report the page as changed so it gets recreated
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE; as a result every live page is destroyed and inflated
        // again, reloading its image, on each notifyDataSetChanged.
        return -2;
    }
}
