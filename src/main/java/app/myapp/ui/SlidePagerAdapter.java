package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.ComponentImage;
import app.util2.AppUtils;

/**
 * Pages over slider images. Each page loads the appslider path followed by the slide's image name.
 */
public class SlidePagerAdapter extends n2.a_2 {

    public Context context;
    public ArrayList<ComponentImage> slides;
    public LayoutInflater inflater;

    public SlidePagerAdapter(Context context2, ArrayList<ComponentImage> slides2) {
        this.context = context2;
        this.slides = slides2;
        this.inflater = LayoutInflater.from(context2);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int c() {
        return this.slides.size();
    }

    @Override
    public Object f(ViewGroup container, int position) {
        ComponentImage slide = this.slides.get(position);
        // Inflated against the container without attaching, so layout params come from the
        // container. The view is added by hand below.
        View view = this.inflater.inflate(R.layout.list_my_app_slide, container, false);
        // The id is looked up through a library's R class, so the slide layout must use a view
        // with the id image.
        ImageView imageView = (ImageView) view.findViewById(com.appsflyer.R.id.image);
        Glide.with(this.context)
                .load(a0.s0_2.o("https://www.appbuilder.example/api/appslider/").append(slide.image).toString()).apply(AppUtils.createPlaceholderOptions())
                .into(imageView);
        // Added at index 0, so each new page is inserted before the existing children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean g(View view, Object object) {
        // Matches only the page view that f returned for this object.
        return view.equals(object);
    }
}
