/*
 * Supplies the pages of a ViewPager banner slider from a list of BannerItem. instantiateItem
 * builds each page from the banner's type, which picks either a plain image layout or a button
 * layout and decides what the button opens. Every page then gets its image loaded from a remote
 * path. The inflated view itself is the page key, which is why isViewFromObject compares by
 * equality and destroyItem removes the key directly.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.act.main.HomeActivity;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.membership.MembershipReferralActivity;

import java.util.ArrayList;

import app.model.BannerItem;
import app.util2.AppUtils;

public class SlidePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<BannerItem> slides;
    /**
     * Created once from the constructor's context and reused for every page.
     */
    public final LayoutInflater inflater;

    public SlidePagerAdapter(Context context, ArrayList<BannerItem> slides) {
        this.context = context;
        this.slides = slides;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a page matches only its own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listeners below can read the banner, as type 3 does for its link.
        final BannerItem banner = this.slides.get(position);
        View view;
        Button button;
        // Types 1-4 show a button (create app, referral, external link, membership pricing); others only an image
        if (banner.type == 1) {
            view = this.inflater.inflate(R.layout.list_home_slide_button, container, false);
            ((Button) view.findViewById(R.id.create_app_now_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 keeps the layout's own button label. The tap works only when the
                    // slider's context is HomeActivity and does nothing in any other context;
                    // logged-in users go to MainAct, all others to SignInActivity.
                    if (SlidePagerAdapter.this.context instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) SlidePagerAdapter.this.context;
                        if (homeActivity.session.isLoggedIn()) {
                            homeActivity.startActivity(new Intent(homeActivity, MainAct.class));
                        } else {
                            homeActivity.startActivity(new Intent(homeActivity, SignInActivity.class));
                        }
                        // Finishing HomeActivity removes it from the back stack, so Back from the
                        // opened screen does not return here.
                        homeActivity.finish();
                    }
                }
            });
        } else if (banner.type == 2) {
            view = this.inflater.inflate(R.layout.list_home_slide_button, container, false);
            button = (Button) view.findViewById(R.id.create_app_now_button);
            // The label is replaced only when the banner supplies text, otherwise the layout's
            // default label stays; types 3 and 4 follow the same rule.
            if (banner.text != null) {
                button.setText(banner.text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlidePagerAdapter.this.context.startActivity(new Intent(SlidePagerAdapter.this.context, MembershipReferralActivity.class));
                }
            });
        } else if (banner.type == 3) {
            view = this.inflater.inflate(R.layout.list_home_slide_button, container, false);
            button = (Button) view.findViewById(R.id.create_app_now_button);
            if (banner.text != null) {
                button.setText(banner.text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // attr1 holds the address opened for type 3 banners, and it is read at tap
                    // time rather than when the page is built.
                    SlidePagerAdapter.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.attr1)));
                }
            });
        } else if (banner.type == 4) {
            view = this.inflater.inflate(R.layout.list_home_slide_button, container, false);
            button = (Button) view.findViewById(R.id.create_app_now_button);
            if (banner.text != null) {
                button.setText(banner.text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlidePagerAdapter.this.context.startActivity(new Intent(SlidePagerAdapter.this.context, MembershipPricingNewActivity.class));
                }
            });
        } else {
            // Any type other than 1 to 4, for example 0 or 5, gets the image-only layout with no
            // click handling.
            view = this.inflater.inflate(R.layout.list_home_slide, container, false);
        }
        // Both layouts must contain the image id, since every branch reaches this load.
        ImageView image = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        Glide.with(this.context).load("https://www.appbuilder.example/api/libimage/" + banner.image).apply(AppUtils.createPlaceholderOptions()).into(image);
        // The view is added to the container before it is returned, and the same view comes back
        // as the key in destroyItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it can be removed from the container directly.
        container.removeView((View) object);
    }
}
