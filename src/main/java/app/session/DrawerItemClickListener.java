/*
 * Drawer row click handler. It renders the chosen component into the frame through
 * AppViewBuilder.showDrawerItem, then records the row as the adapter's selected position and
 * refreshes the list so the highlight moves.
 */
package app.session;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.model.AppConfigModel;
import app.view.drawer.PremiumListAdapter;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final Context context;
    public final DrawerLayout drawer;
    public final FrameLayout frame;
    public final AppConfigModel feed;
    public final PremiumListAdapter adapter;

    public DrawerItemClickListener(Context context, DrawerLayout drawer,
                                   FrameLayout frame, AppConfigModel feed,
                                   PremiumListAdapter adapter) {
        this.context = context;
        this.drawer = drawer;
        this.frame = frame;
        this.feed = feed;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppViewBuilder.showDrawerItem(context, drawer, frame, feed, position);
        adapter.selectedPosition = position;
        // notifyDataSetChanged redraws every row, so the old highlight is cleared as the new one
        // appears.
        adapter.notifyDataSetChanged();
    }
}
