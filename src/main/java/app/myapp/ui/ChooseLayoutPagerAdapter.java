/*
 * Uses the same page model as the layout preview pager, but for a chooser host. There is one page
 * per LayoutTypes value. When app data is present, each page is built by LayoutDemoFactory into
 * its frame, and the controller is kept in pageBindings by position. The preview frame is disabled
 * after building, whether or not a layout was built into it.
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
import app.myapp.layout.ChooseLayoutFragment;
import app.session.LayoutDemoFactory;
import app.types.LayoutTypes;

public class ChooseLayoutPagerAdapter extends PagerAdapter {
    public final Context context;
    public final AppConfigModel appData;
    public final ChooseLayoutFragment host;
    public final LayoutInflater inflater;

    public final android.support.v4.media.DemoLayoutController[] pageBindings;

    public ChooseLayoutPagerAdapter(final Context context, final AppConfigModel appData, final ChooseLayoutFragment host) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.appData = appData;
        this.host = host;
        // One slot per layout type, matching getCount, so every page position fits.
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
        final View view = this.inflater.inflate(R.layout.list_my_app_choose_layout, container, false);
        final ChooseViewHolder chooseViewHolder = new ChooseViewHolder(view);
        // The holder is stored as the tag, so the frame can be reached from the page view alone.
        view.setTag(chooseViewHolder);
        // Build and bind layout.
        if (this.appData != null) {
            this.pageBindings[position] = LayoutDemoFactory.buildLayout(this.context,
                    chooseViewHolder.frame,
                    this.appData,
                    LayoutTypes.code(LayoutTypes.values()[position]),
                    this.host);
        }
        // Disable the preview frame.
        chooseViewHolder.frame.setEnabled(false);
        // Each page is returned as its own key for isViewFromObject.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    /**
     * Looked up once per page and kept as the view tag.
     */
    public static class ChooseViewHolder {
        public final FrameLayout frame;

        public ChooseViewHolder(View view) {
            this.frame = view.findViewById(R.id.frame_layout);
        }
    }

}
