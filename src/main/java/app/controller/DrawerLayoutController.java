/*
 * Holds the drawer's list and adapter, the ids of the component on display and the selected
 * position, and hands them to the DemoLayoutController base through its overrides. Reorder mode
 * works by replacing the list's item-click listener: startReorderMode installs swapListener and
 * stopReorderMode puts itemClickListener back, so both fields need values before either runs.
 */
package app.controller;

import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.toolbox.StringRequest;

import app.adapter2.AppListAdapter;
import app.model.ScreenViews;
import app.session.ComponentSwapListener;
import app.session.DrawerComponentClickListener;

/**
 * The drawer demo layout: the drawer's component list, the component selected in it and the ids
 * of the component shown, which the component editor is opened with.
 */
public class DrawerLayoutController extends android.support.v4.media.DemoLayoutController {
    public final ListView drawerList;
    public final AppListAdapter adapter;
    /**
     * This class never sets this field. stopReorderMode installs whatever it holds, so while it is
     * null the list has no item-click handler.
     */
    public DrawerComponentClickListener itemClickListener;
    public ComponentSwapListener swapListener;
    /**
     * getSelectedIndex returns this unchanged, with no bounds check here.
     */
    public int selectedPosition;
    public ScreenViews screenViews;
    public DrawerLayout drawerLayout;
    public StringRequest request;
    public StringRequest widgetState;

    public String appId;
    public int appLayout;
    public String componentId;
    public int componentTypeServer;
    public String componentViewId;
    public boolean premiumFlag;
    public String appViewId;

    public DrawerLayoutController(ListView drawerList, AppListAdapter adapter) {
        this.drawerList = drawerList;
        this.adapter = adapter;
    }

    /** Keeps the ids of the component now shown. */
    public void showComponent(String appId, int appLayout, String componentId, int componentTypeServer,
                              String componentViewId, boolean premiumFlag, String appViewId) {
        // Each call overwrites all seven values together, so nothing from the previously shown
        // component remains.
        this.appId = appId;
        this.appLayout = appLayout;
        this.componentId = componentId;
        this.componentTypeServer = componentTypeServer;
        this.componentViewId = componentViewId;
        this.premiumFlag = premiumFlag;
        this.appViewId = appViewId;
    }

    @Override
    public void startReorderMode() {
        // setOnItemClickListener replaces the listener rather than adding one, so taps reach only
        // swapListener until stopReorderMode runs.
        drawerList.setOnItemClickListener(swapListener);
    }

    @Override
    public void stopReorderMode() {
        drawerList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public ScreenViews getScreenViews() {
        return screenViews;
    }

    @Override
    public int getSelectedIndex() {
        return selectedPosition;
    }
}
