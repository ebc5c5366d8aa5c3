/*
 * Pager for app types that works in two modes, chosen by viewType. Mode 0 shows only a remote
 * sample image for each type. Any other value builds a card with an icon, name, publisher and an
 * apply button. The button hands this adapter and the page position to ApplyClickListener. Its
 * confirm path reads appTypes, appId, session and context from here, and it stores the outgoing
 * save request in pendingRequest.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.SampleItem;
import app.myapp.layout.LoginTemplateFragment;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class AppTypePagerAdapter extends PagerAdapter {
    /**
     * Read by the save response listener.
     */
    public static final int DEFAULT_POSITION = 0;

    public Context context;
    public final ArrayList<SampleItem> appTypes;
    public final int viewType;
    /**
     * Set by ApplyConfirmListener just before the save request is queued, so it holds the last
     * request sent.
     */
    public StringRequest pendingRequest;
    public final AppPrefs session;
    public final String appId;

    public AppTypePagerAdapter(final Context context, final ArrayList<SampleItem> appTypes, final int viewType, final LoginTemplateFragment fragment, final AppPrefs session, final String appId) {
        this.context = context;
        this.appTypes = appTypes;
        this.viewType = viewType;
        this.session = session;
        this.appId = appId;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.appTypes.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Every value other than 0 takes the card branch.
        if (this.viewType == 0) {
            // Inflated without a parent; the addView call below attaches it to the pager.
            final View view = LayoutInflater.from(this.context).inflate(R.layout.view_pager_content_app_login, null);
            final ImageView demoImage = view.findViewById(R.id.view_pager_content_app_type_image);
            // Load the image remotely.
            final String imgurl = "https://www.builder.example/api/libimage/"
                    + this.appTypes.get(position).sample;
            Glide.with(this.context)
                    .load(imgurl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(demoImage);
            // Add it to parent and return.
            container.addView(view);
            return view;
        } else {
            final View view = LayoutInflater.from(this.context).inflate(R.layout.view_pager_app_login, null);
            // Find views.
            final ImageView appTypeImageIcon = view.findViewById(R.id.view_pager_app_type_image_icon);
            final TextView appTypeName = view.findViewById(R.id.view_pager_app_type_name);
            final TextView appTypeChoose = view.findViewById(R.id.view_pager_app_type_choose);
            final TextView appTypePublisher = view.findViewById(R.id.view_pager_app_type_publisher);
            // Set information.
            appTypeChoose.setText(this.context.getString(R.string.view_pager_app_type_apply));
            // Each card's button remembers its own position, so confirming applies the type shown
            // on that page.
            appTypeChoose.setOnClickListener(new ApplyClickListener(this, position));
            final String imgurl = "https://www.builder.example/api/libimage/" + this.appTypes.get(position).icon;
            Glide.with(this.context)
                    .load(imgurl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(appTypeImageIcon);
            appTypeName.setText(this.appTypes.get(position).name);
            // The publisher name is substituted into the localized template string.
            appTypePublisher.setText(String.format(this.context.getString(R.string.view_pager_app_type_login_apply_publisher), this.appTypes.get(position).publisher));
            // Add it to parent and return.
            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the inflated view as the page
        // key.
        return (object == view);
    }
}
