/*
 * Pages through a live preview of every layout type, one page per LayoutTypes value. Each page
 * inflates a frame and keeps its holder as the view tag. When app data is present, it asks
 * LayoutDemoFactory to build that layout type into the frame and records the returned controller
 * in pageBindings at the page position. Each page is keyed by its own root view.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.myapp.layout.LayoutFragment;
import app.session.LayoutDemoFactory;
import app.types.LayoutTypes;

public class AppLayoutPagerAdapter extends PagerAdapter {
    public Context context;
    public AppConfigModel appData;
    public LayoutFragment themeHost;
    public LayoutInflater inflater;

    public android.support.v4.media.DemoLayoutController[] pageBindings;

    public AppLayoutPagerAdapter(final Context context, final AppConfigModel appData, final LayoutFragment themeHost) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.appData = appData;
        this.themeHost = themeHost;
        // Sized to the page count, so any position passed to instantiateItem is a valid index.
        this.pageBindings = new android.support.v4.media.DemoLayoutController[LayoutTypes.values().length];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return LayoutTypes.values().length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = this.inflater.inflate(R.layout.list_my_app_layout_layout, container, false);
        final PageViewHolder pageViewHolder = new PageViewHolder(view);
        view.setTag(pageViewHolder);
        // Build and bind layout.
        if (this.appData != null) {
            this.pageBindings[position] = LayoutDemoFactory.buildLayout(this.context,
                    pageViewHolder.frame,
                    this.appData,
                    LayoutTypes.code(LayoutTypes.values()[position]),
                    this.themeHost);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view.equals(object);
    }

    public static class PageViewHolder {
        public final FrameLayout frame;

        public PageViewHolder(View view) {
            this.frame = view.findViewById(R.id.frame_layout);
        }
    }

}
