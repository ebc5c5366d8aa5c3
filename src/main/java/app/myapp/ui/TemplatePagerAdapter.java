/*
 * Pages through the layout templates as remote preview images. The page count and each page's
 * layout id come from LayoutTemplates.getTemplates(). getImage turns the id into an image name
 * appended to the library image endpoint, and Glide loads it with the shared placeholder options.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.util.LayoutTemplates;
import app.util2.AppUtils;

public class TemplatePagerAdapter extends PagerAdapter {
    public final Context context;
    public final LayoutInflater inflater;

    public TemplatePagerAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return LayoutTemplates.getTemplates().length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position indexes the same array that getCount measures, so every page has an id.
        final int layoutId = LayoutTemplates.getTemplates()[position];
        final View view = this.inflater.inflate(R.layout.list_my_app_layout_template, container, false);
        // A fresh view is inflated for every page; nothing is recycled between pages.
        final ImageView demoImage = view.findViewById(R.id.app_demo_image);

        // Load the image remotely.
        final String imgurl = "https://www.builder.example/api/libimage/"
                + LayoutTemplates.getImage(layoutId);
        Glide.with(TemplatePagerAdapter.this.context)
                .load(imgurl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(demoImage);
        // Add it to parent and return.
        container.addView(view, 0);
        // The view is returned as its own page key, matching isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

}
