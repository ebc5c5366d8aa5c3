/*
 * Handles a click on a drawer list row. It marks that row as selected, both in the shared
 * DrawerLayoutController and in the adapter. It then rebuilds the preview frame with the view that
 * LayoutDemoFactory creates for that position. When online, it also asks the controller to show
 * the component, and it refreshes the title if the host fragment is a MyAppMenuFragment.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter2.AppListAdapter;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util2.AppUtils;
import app.myapp.layout.MyAppMenuFragment;

import app.controller.DrawerLayoutController;

public class DrawerComponentClickListener implements AdapterView.OnItemClickListener {
    public final DrawerLayoutController state;
    public final AppListAdapter adapter;
    public final FrameLayout layout;
    public final Context context;
    public final AppConfigModel data;
    public final ListView listView;
    public final Fragment fragment;

    public DrawerComponentClickListener(DrawerLayoutController state, AppListAdapter adapter, FrameLayout layout, Context context, AppConfigModel data, ListView listView, Fragment fragment) {
        this.state = state;
        this.adapter = adapter;
        this.layout = layout;
        this.context = context;
        this.data = data;
        this.listView = listView;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        state.selectedPosition = position;
        adapter.selectedPosition = position;
        // Redrawing the whole list moves the highlight to the new row.
        adapter.notifyDataSetChanged();
        // The frame is cleared first so that it holds only the preview for the clicked position.
        layout.removeAllViews();
        View uiComponent = LayoutDemoFactory.createComponentView(context, layout, data, position, state, adapter, listView);
        layout.addView(uiComponent);

        // The context must be an Activity for this cast. The position is used as an index into
        // data.components, so list rows must line up with components. An empty component list
        // skips the call.
        if (AppUtils.isNetworkConnected((Activity) context)) {
            if (data.components.size() > 0) {
                ScreenComponent customComponent = data.components.get(position);
                state.showComponent(data.uniqueId, data.layout, customComponent.uniqueId, customComponent.category, customComponent.viewUid, data.premiumFlag, data.viewUid);
            }
        }

        if (fragment instanceof MyAppMenuFragment) {
            MyAppMenuFragment myAppMenuFragment = (MyAppMenuFragment) fragment;
            myAppMenuFragment.updateTitle();
        }
    }
}
