/*
 * Pager adapter that previews the app's splash screen in each layout from SplashLayout.getAll().
 * When a config is present, instantiateItem fills page 0 with the centered layout and page 1 with
 * the full layout, each over a colored background frame; other positions stay empty. Background
 * frames and logo views are kept per position so the fragment can call applyBackground and
 * loadLogo to refresh a shown page after the color or logo changes. Tapping a logo asks the
 * fragment to pick an image.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.myapp3.MyAppSplashFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.SplashLayout;

public class SplashPagerAdapter extends PagerAdapter {

    /**
     * Stored as the page view's tag so destroyItem can reach the inner container.
     */
    public static class SplashPageHolder {

        public final FrameLayout container;

        public SplashPageHolder(View layout) {
            this.container = layout.findViewById(R.id.frame_layout);
        }
    }

    public final Context context;

    public final LayoutInflater inflater;

    public final AppConfigModel splash;

    public final MyAppSplashFragment listener;

    /**
     * Background frames created once per position and reused when a page is rebuilt, so they keep
     * their color between swipes.
     */
    public final FrameLayout[] frameLayouts;

    /**
     * Logo view of the latest built page at each position; null until that page has been built.
     */
    public final ImageView[] logoViews;

    public SplashPagerAdapter(Context context, AppConfigModel splash, MyAppSplashFragment listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.splash = splash;
        this.listener = listener;
        this.frameLayouts =  new FrameLayout[SplashLayout.getAll().length];
        this.logoViews = new ImageView[SplashLayout.getAll().length];
    }

    @Override
    public int getCount() {
        return SplashLayout.getAll().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the key must be the view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the inner container detaches the reused background frame, which must have no
        // parent before the next instantiateItem adds it again.
        container.removeView((View)object);
        ((SplashPageHolder) ((View) object).getTag()).container.removeAllViews();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.list_my_app_splash, container, false);
        SplashPageHolder holder = new SplashPageHolder(itemView);
        itemView.setTag(holder);
        // Without a splash config the page is left empty.
        if (splash != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder.container.removeAllViews();
            // Pages 0 and 1 differ only in the layout inflated; the frame is added before the logo
            // layout so the logo is drawn above the colored background.
            if (position == 0) {
                View v = inflater.inflate(R.layout.list_my_app_splash_center, null);
                logoViews[position] = v.findViewById(R.id.app_demo_logo);
                loadLogo(position);
                if (frameLayouts[position] == null) {
                    frameLayouts[position] = new FrameLayout(context);
                    frameLayouts[position].setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                applyBackground(position);
                holder.container.addView(frameLayouts[position]);
                holder.container.addView(v);
                logoViews[position].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.pickImage();
                    }
                });
            } else if (position == 1) {
                View v = inflater.inflate(R.layout.list_my_app_splash_full, null);
                logoViews[position] = v.findViewById(R.id.app_demo_logo);
                loadLogo(position);
                if (frameLayouts[position] == null) {
                    frameLayouts[position] = new FrameLayout(context);
                    frameLayouts[position].setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                applyBackground(position);
                holder.container.addView(frameLayouts[position]);
                holder.container.addView(v);
                logoViews[position].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.pickImage();
                    }
                });
            }
        }
        container.addView(itemView, 0);
        return itemView;
    }

    /**
     * Does nothing for a position whose page has not been built yet.
     */
    public void applyBackground(int position) {
        if (frameLayouts[position] != null) frameLayouts[position].setBackgroundColor(splash.splashColor);
    }

    public void loadLogo(int position) {
        if (logoViews[position] != null) {
            // A locally picked image takes precedence over the server logo; with neither, the
            // layout's own logo stays.
            if (listener.imageUri != null) {
                logoViews[position].setImageURI(listener.imageUri);
            } else if (splash.splashLogo != null) {
                String imageUrl = UrlBuilder.start("https://www.app-builder.example/api/appsplash/").append(splash.splashLogo).toString();
                Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(logoViews[position]);
            }
        }
    }
}
