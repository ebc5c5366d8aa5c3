/*
 * Pages through every LayoutTypes value, one page per type, each showing a demo of the current app
 * in that layout. instantiateItem inflates a page, asks LayoutDemoFactory to build the demo into
 * the page's frame, and stores the returned controller in renderers at the page's index;
 * destroyItem only removes the view. The page view itself is the key object, which
 * isViewFromObject compares against.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvevex.buataplikasiandroid.R;

import app.types.LayoutTypes;
import app.session.LayoutDemoFactory;
import app.model.AppConfigModel;
import app.myapp.layout.MyAppLayoutEditFragment;

public class MyAppLayoutPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * One slot per layout type, indexed like the pages; a slot stays null until its page is built,
     * and always when app is null.
     */
    public final android.support.v4.media.DemoLayoutController[] renderers;
    public final AppConfigModel app;
    public final MyAppLayoutEditFragment fragment;

    public MyAppLayoutPagerAdapter(Context context, AppConfigModel app, MyAppLayoutEditFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.app = app;
        this.fragment = fragment;
        this.renderers = new android.support.v4.media.DemoLayoutController[LayoutTypes.values().length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return LayoutTypes.values().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.list_my_app_layout_layout, container, false);
        PagerViewHolder pagerViewHolder = new PagerViewHolder(itemView);
        itemView.setTag(pagerViewHolder);
        // Without an app the page is shown empty and no renderer is stored.
        if (app != null) {
            renderers[position] = LayoutDemoFactory.buildLayout(context, pagerViewHolder.frameLayout, app,
                    LayoutTypes.code(LayoutTypes.values()[position]), fragment);
        }
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View myView, Object o) {
        return myView.equals(o);
    }

    public static class PagerViewHolder {

        public final FrameLayout frameLayout;

        public PagerViewHolder(View view) {

            frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
        }
    }

}
