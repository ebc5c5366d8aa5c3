/*
 * Renders a configured app's screen inside the fragment's app_view frame. The config comes from
 * the hosting AppViewAct's appState. Its layout value picks a layout file and an AppViewBuilder
 * routine that fills it with tabs, a list, a grid, a recycler view or a side drawer. The resulting
 * component container is kept in content. Without a config the fragment shows its bare layout.
 */
package app.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;

import app.model.AppConfigModel;
import app.session.AppViewBuilder;
import app.session.DrawerItemClickListener;
import app.theme.LayoutColors;
import app.view.drawer.PremiumListAdapter;

public class AppViewFragment extends Fragment {
    public View rootView;
    /**
     * Set only when the host is AppViewAct; otherwise it keeps whatever it held before, which is
     * null on first creation.
     */
    public AppConfigModel app;
    /**
     * The component container built for the chosen layout: whatever AppViewBuilder returns, or the
     * drawer ListView for layout 2.
     */
    public Object content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_app_view, container, false);
        FrameLayout appView = (FrameLayout) this.rootView.findViewById(R.id.app_view);
        getContext().getSharedPreferences("jugglejack", 0).edit();
        if (getActivity() instanceof AppViewAct) {
            this.app = ((AppViewAct) getActivity()).appState;
        }
        if (this.app != null) {
            Context context = getContext();
            AppConfigModel app = this.app;
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Clears any children the inflated frame declares, so only the generated layout sits
            // in it.
            appView.removeAllViews();
            // The layout type decides how the app's components are arranged
            int layoutType = app.layout;
            View view;
            Object content;
            // Layouts are inflated without a parent, so the root layout_ attributes in those files
            // are ignored and the frame's defaults apply once the view is added.
            if (layoutType == 0) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_top, null);
                content = AppViewBuilder.createTabLayout(context, view, app);
            } else if (layoutType == 1) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_bottom, null);
                content = AppViewBuilder.createTabLayout(context, view, app);
            } else if (layoutType == 2) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_left, null);
                FrameLayout contentFrame = (FrameLayout) view.findViewById(R.id.content_frame);
                // The drawer widgets are looked up in the hosting activity, not in the inflated
                // view, so the context must be an Activity whose layout holds the drawer, toolbar,
                // header text and drawer list.
                Activity activity = (Activity) context;
                DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
                Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                ((TextView) activity.findViewById(R.id.drawer_header_text)).setText(app.name);
                // The toggle ties the toolbar's navigation button to the drawer, and syncState
                // sets its icon to match the drawer's current open or closed state.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
                drawerLayout.addDrawerListener(toggle);
                toggle.syncState();
                ListView drawerList = (ListView) activity.findViewById(R.id.drawer_list);
                PremiumListAdapter drawerAdapter = new PremiumListAdapter(context, R.layout.list_app_view_drawer_component, app);
                drawerList.setAdapter(drawerAdapter);
                DrawerItemClickListener itemClickListener = new DrawerItemClickListener(context, drawerLayout, contentFrame, app, drawerAdapter);
                // Open the first component marked as default
                for (int i = 0; i < app.components.size(); i++) {
                    // If no component has isDefault equal to 1, the content frame stays empty
                    // until an item is picked; with flags 0, 1, 1 only index 1 is shown.
                    if (app.components.get(i).isDefault == 1) {
                        AppViewBuilder.showDrawerItem(context, drawerLayout, contentFrame, app, i);
                        break;
                    }
                }
                drawerList.setOnItemClickListener(itemClickListener);
                // The selected drawer row is highlighted in the app's layout color.
                drawerList.setSelector(new ColorDrawable(LayoutColors.getLayoutColor(context)));
                content = drawerList;
            } else if (layoutType == 4) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_list, null);
                content = AppViewBuilder.createListView(context, view, app);
            } else if (layoutType == 5) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_grid, null);
                content = AppViewBuilder.createGridView(context, view, app);
            } else if (layoutType == 6) {
                // Slider variants set up the slider in the same inflated view before the list,
                // grid or recycler view is built.
                view = layoutInflater.inflate(R.layout.fragment_app_view_list_slider, null);
                AppViewBuilder.setupSlider(context, view, app);
                content = AppViewBuilder.createListView(context, view, app);
            } else if (layoutType == 7) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_grid_slider, null);
                AppViewBuilder.setupSlider(context, view, app);
                ((ExpandableHeightGridView) view.findViewById(R.id.grid_list)).setExpanded(true);
                // In the grid slider layout the grid is put into expanded mode first and filled
                // afterwards.
                content = AppViewBuilder.createGridView(context, view, app);
            } else if (layoutType == 8) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_flex, null);
                content = AppViewBuilder.createRecyclerView(context, view, app);
            } else if (layoutType == 9) {
                view = layoutInflater.inflate(R.layout.fragment_app_view_flex_slider, null);
                AppViewBuilder.setupSlider(context, view, app);
                content = AppViewBuilder.createRecyclerView(context, view, app);
            } else {
                view = layoutInflater.inflate(R.layout.fragment_app_view_top, null);
                content = AppViewBuilder.createTabLayout(context, view, app);
            }
            // The generated layout is attached only after all wiring is done, and its container is
            // kept for later access.
            appView.addView(view);
            this.content = content;
        }
        return this.rootView;
    }
}
