/*
 * Pages through ComponentImage slides, each page holding one image that Glide loads from the
 * slider base url plus the slide's image value. Pages are added to and removed from the container
 * directly. The page view itself is the key object that isViewFromObject compares.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.util.UrlBuilder;
import app.model.ComponentImage;
import app.util2.AppUtils;

public class SlidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public ArrayList<ComponentImage> slides;
    public LayoutInflater inflater;

    public SlidePagerAdapter(Context context, ArrayList<ComponentImage> slides) {
        this.context = context;
        this.slides = slides;
        // The inflater is created once from the constructor's context and reused for every page.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ComponentImage slide = this.slides.get(position);
        // The container supplies layout params, while attachToRoot is false because addView below
        // attaches the page.
        View view = this.inflater.inflate(R.layout.list_my_app_slide, container, false);
        ImageView imageView = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        Glide.with(this.context)
                .load(UrlBuilder.from("https://www.appbuilder.example/api/appslider/").append(slide.image).toString()).apply(AppUtils.createPlaceholderOptions())
                .into(imageView);
        // Index 0 places each new page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity check on the view returned by
        // instantiateItem.
        return view.equals(object);
    }
}
