/*
 * Pager adapter that builds one image page for each entry in the config's slider image list.
 * Tapping a page looks up the component whose viewUid matches the slide's and opens the menu
 * fragment at that index. instantiateItem returns the page view itself, which destroyItem removes
 * and isViewFromObject matches by equality.
 */
package app.cart.list;

import app.util.UrlBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.model.ComponentImage;
import app.session.AppViewBuilder;
import app.util2.AppUtils;

public class SliderPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public AppConfigModel config;
    public ArrayList<ComponentImage> slides;

    public SliderPagerAdapter(Context context, AppConfigModel config) {
        this.context = context;
        this.config = config;
        // The config's own list is used, so getCount follows any changes made to it.
        this.slides = config.sliderImages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ComponentImage s = slides.get(position);
        View view = inflater.inflate(R.layout.list_app_slide, container, false);

        ImageView image = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        String img = UrlBuilder.create("https://www.appbuilder.example/api/appslider/").append(s.image).toString();
        Glide.with(context).load(img).apply(AppUtils.createPlaceholderOptions()).into(image);

        // The page view is added at index 0 of the container before it is returned.
        container.addView(view, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides without a componentViewUid do nothing when tapped.
                if (s.componentViewUid != null) {
                    // The scan keeps the last match, and target stays 0 if nothing matches. For
                    // example, components with viewUids A, B, B and a slide pointing to B give 2.
                    int target = 0;
                    int len = config.components.size();
                    for (int i = 0; i < len; i++) {
                        if (config.components.get(i).viewUid.equals(s.componentViewUid))
                            target = i;
                    }
                    AppViewBuilder.openMenuFragment(context, config, target);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view object itself, as returned from instantiateItem.
        return view.equals(object);
    }
}
