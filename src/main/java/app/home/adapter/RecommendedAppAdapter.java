/*
 * Feeds a RecyclerView with recommended apps, showing one icon and name per row. Binding loads the
 * icon from a remote path and attaches a RecommendedAppClickListener, which reads this adapter's
 * context and analytics instance when the icon is tapped.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.util2.AppUtils;

public class RecommendedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final Context context;
    /**
     * Read by RecommendedAppClickListener to log each icon tap.
     */
    public final FirebaseAnalytics analytics;
    public final ArrayList<AppConfigModel> apps;

    public static class RecommendedAppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public RecommendedAppHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_app);
            this.name = (TextView) itemView.findViewById(R.id.name_app);
        }
    }

    public RecommendedAppAdapter(Context context, ArrayList<AppConfigModel> apps, FirebaseAnalytics analytics) {
        this.context = context;
        this.apps = apps;
        this.analytics = analytics;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendedAppHolder(LayoutInflater.from(this.context).inflate(R.layout.list_home_app_recommended, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only RecommendedAppHolder rows.
        RecommendedAppHolder holder = (RecommendedAppHolder) viewHolder;
        AppConfigModel app = this.apps.get(position);
        // centerInside scales the icon down to fit inside the view without cropping it.
        Glide.with(this.context).load("https://www.appbuilder.example/api/appicon/" + app.icon).apply(AppUtils.createPlaceholderOptions()).centerInside().into(holder.icon);
        // Only the icon gets a listener, so tapping the name does nothing. The listener is
        // replaced on each bind, so a recycled row opens its current app.
        holder.icon.setOnClickListener(new RecommendedAppClickListener(this, app));
        holder.name.setText(app.name);
    }
}
