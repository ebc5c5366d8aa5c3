package com.welvevex.buataplikasiandroid.act.myapp;

import android.app.Activity;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.function.Function;

import app.myapp3.MyAppDashboardFragment;
import backend.BackendServer;

/** Test helper: a signed-in owner's app with a membership, its App tab in MainAct, and the screens its tiles open. */
public final class AppTab {
    private static final java.util.List<String> LEVELS = Arrays.asList("premium", "silver", "gold", "platinum");

    private AppTab() {
    }

    /**
     * Signs in as the user and creates an app through the app; with a level named ("premium",
     * "silver", "gold", "platinum"), the owner orders that membership and the test reports its
     * payment as received, as levels start unpaid.
     */
    public static JSONObject app(BackendServer backend, String username, String... level) throws Exception {
        Backends.signIn(backend, username);
        JSONObject app = Backends.createApp(backend, username, "Toko " + username, false);
        if (level.length > 0) {
            Backends.membershipPaid(backend, "type=0&num=1&level=" + (LEVELS.indexOf(level[level.length - 1]) + 1));
        }
        return app;
    }

    /** MainAct on the App tab of the owner's app (the last one created), once the app's data is shown. */
    public static MainAct open(JSONObject app) throws Exception {
        MainAct main = (MainAct) Backends.appTab(app.getString("unique_id")).getActivity();
        // What the screens before started (the app's creation) is behind the user now.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    public static MyAppDashboardFragment tab(MainAct main) {
        return (MyAppDashboardFragment) ((app.inbox.MainFragment) main.currentFragment).pagerAdapter.getItem(1);
    }

    /** Taps a tile of the App tab and opens the screen it starts. */
    public static <T extends Activity> T tap(MainAct main, Function<MyAppDashboardFragment.MyAppListViews, View> tile, Class<T> screen) throws InterruptedException {
        Backends.tap(tile.apply(tab(main).views));
        return start(Backends.awaitStarted(screen), screen);
    }

    /** Opens the screen an intent names, as the system does. */
    public static <T extends Activity> T start(android.content.Intent intent, Class<T> screen) {
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen as start does while the connection is down; it is back once the screen has started. */
    public static <T extends Activity> T startOffline(android.content.Intent intent, Class<T> screen) {
        android.net.ConnectivityManager connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        T started = start(intent, screen);
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        return started;
    }

    /** A row of a list as the screen lays it out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        return com.welvevex.buataplikasiandroid.Backends.shownRow(list, position);
    }

    /** Lets frames go by until the stand-in has had no new request for a while (a list's spinners reload it as they lay out). */
    public static void awaitQuiet(BackendServer backend) throws InterruptedException {
        int quiet = 0;
        for (int seen = -1; quiet < 3; ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(300);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            quiet = backend.log.size() == seen ? quiet + 1 : 0;
            seen = backend.log.size();
        }
    }

    /**
     * The signed-in owner adds a list component to the app through the layout editor (App tab's
     * edit tile, the editor's add button, the list kind, its name and a catalogue icon, saved) and
     * goes back from the first-item form it offers. Returns the component's unique id.
     */
    public static String addListComponent(String appId, String name) throws Exception {
        MyAppDashboardFragment tab = Backends.appTab(appId);
        new app.session.AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        Backends.tap(tab.views.appEditApp);
        MyAppLayoutActivity layout = Robolectric.buildActivity(MyAppLayoutActivity.class, Backends.awaitStarted(MyAppLayoutActivity.class)).setup().get();
        Backends.awaitUntil(() -> layout.fragment instanceof app.myapp.layout.MyAppPreviewFragment && layout.fragment.getView() != null
                && ((app.myapp.layout.MyAppPreviewFragment) layout.fragment).appData != null);
        app.myapp.layout.MyAppPreviewFragment preview = (app.myapp.layout.MyAppPreviewFragment) layout.fragment;
        int count = preview.appData.components.size();
        com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity list = MyAppLayoutActivityTest.addComponent(layout, preview, 0);
        list.pageState.views.componentName.setText(name);
        MyAppLayoutActivityTest.pickListedIcon(list, list.pageState.views.componentIcon);
        org.robolectric.Shadows.shadowOf(list).clickMenuItem(com.welvevex.buataplikasiandroid.R.id.check);
        // the editor offers a layout template for an app without components first: passed by
        android.content.Intent firstItem = Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity.class);
        org.robolectric.Shadows.shadowOf(list).receiveResult(firstItem, Activity.RESULT_CANCELED, null);
        MyAppLayoutActivityTest.created(layout, preview, list, count + 1);
        MyAppUpdateActivityTest.close(list);
        Backends.leaveHome();
        for (app.model.ScreenComponent component : preview.appData.components) {
            if (name.equals(component.name)) {
                return component.uniqueId;
            }
        }
        throw new AssertionError(name + " not in the layout");
    }

    /** Presses Yes on the confirmation the screen shows last. */
    public static void confirm() {
        Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The create screen as a new owner reaches it: MainAct, with no app yet, opens the switch-mode screen, where App is picked. */
    public static MyAppCreateActivity createFirst() throws Exception {
        Robolectric.buildActivity(MainAct.class).setup();
        com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity modeScreen = start(Backends.awaitStarted(
                com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class), com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class);
        View mode = modeScreen.getSupportFragmentManager().findFragmentById(com.welvevex.buataplikasiandroid.R.id.container).getView();
        Backends.tap(mode.findViewById(com.welvevex.buataplikasiandroid.R.id.switch_mode_app));
        Backends.tap(mode.findViewById(com.welvevex.buataplikasiandroid.R.id.switch_mode_button));
        return start(Backends.awaitStarted(MyAppCreateActivity.class), MyAppCreateActivity.class);
    }

    /** The create screen as an owner with an app opens another: the home screen's app icon opens the switcher, whose last row adds one. */
    public static MyAppCreateActivity createAnother(MainAct main) throws Exception {
        Backends.tap(((app.inbox.MainFragment) main.currentFragment).views.appIconLayout);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = ((app.ui.SwitchModeDialog) main.getSupportFragmentManager().findFragmentByTag("switch_mode")).views.appList;
        Backends.awaitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        Backends.tap(row(rows, rows.getAdapter().getItemCount() - 1));
        return start(Backends.awaitStarted(MyAppCreateActivity.class), MyAppCreateActivity.class);
    }

    /** Taps a hub's feature switch (off till then) on and waits for the stand-in to store its flag and for the switch to come back. */
    public static void switchOn(JSONObject app, String flag, android.widget.CompoundButton feature) throws InterruptedException {
        if (feature.isChecked()) {
            throw new AssertionError(flag + " was on");
        }
        Backends.tap(feature);
        Backends.awaitUntil(() -> app.optInt(flag) == 1 && feature.isEnabled());
    }
}
