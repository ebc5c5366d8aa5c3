/*
 * List adapter for an app feed. Each row shows an app's name and its icon, which Glide loads from
 * the server, and tapping a row opens AppViewAct for that app. Items come from the apps list given
 * to the constructor, not from the adapter's own storage, which is why getCount is overridden.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.util2.AppUtils;

public class AppFeedAdapter extends ArrayAdapter<AppConfigModel> {
    public Context context;
    public int itemLayoutId;
    public ArrayList<AppConfigModel> apps;

    public AppFeedAdapter(Context context, int layoutResourceId, ArrayList<AppConfigModel> apps) {
        super(context, layoutResourceId);

        this.context = context;
        itemLayoutId = layoutResourceId;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // Reads the size of the shared list on every call, so items added to it are counted once
        // the adapter is told its data changed.
        return apps.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is; only a new row is inflated from the layout id given
        // to the constructor.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            row = layoutInflater.inflate(itemLayoutId, parent, false);
        }

        TextView appNameView = row.findViewById(R.id.feed_app_text);
        appNameView.setText(apps.get(position).name);

        ImageView appIconView = row.findViewById(R.id.feed_app_icon);

        // icon holds only the file part of the address; an icon of a.png gives a URL ending in
        // /appicon/a.png.
        String appIconOutput = "https://www.appmaker.example/api/appicon/" + apps.get(position).icon;

        Glide.with(context).load(appIconOutput).apply(AppUtils.createPlaceholderOptions()).into(appIconView);

        // The listener is set again on every bind, so a recycled row opens the app at its current
        // position rather than the one it was first built for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent select_profile = new Intent(context, AppViewAct.class);
                select_profile.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", apps.get(position).viewUid);
                context.startActivity(select_profile);
            }
        });

        return row;
    }
}
