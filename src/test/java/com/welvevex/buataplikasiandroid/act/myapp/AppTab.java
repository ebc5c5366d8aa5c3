package com.welvevex.buataplikasiandroid.act.myapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.function.Function;

import app.inbox.MainFragment;
import app.myapp3.MyAppFragment3;
import backend.BackendServer;

/** Test helper: a signed-in owner's app with a membership, its App tab in MainAct, and the screens its tiles open. */
public final class AppTab {
    private AppTab() {
    }

    /**
     * Signs in as the user, creates an app through the app, and gives its owner the membership
     * levels named ("premium", "silver", "gold", "platinum"): a test's own call, as levels start unpaid.
     */
    public static JSONObject app(BackendServer backend, String username, String... levels) throws Exception {
        Backends.signIn(backend, username);
        JSONObject app = Backends.createApp(backend, username, "Toko " + username, false);
        JSONObject user = new JSONObject();
        for (String level : levels) {
            user.put(level + "_flag", 1);
        }
        app.put("user", user);
        return app;
    }

    /**
     * MainAct on the App tab of the owner's app, once the app's data is shown, as the app restarts
     * it after an app is created. Its tabs are one instance each (MainTab): the MainAct that holds
     * them ends first, so that one MainAct at a time shows them.
     */
    public static MainAct open() throws InterruptedException {
        Activity holder = app.util2.MainTab.APP.config.fragment.getActivity();
        if (holder instanceof MainAct && ((MainAct) holder).currentFragment != null) {
            ((MainAct) holder).getSupportFragmentManager().beginTransaction().remove(((MainAct) holder).currentFragment).commitNowAllowingStateLoss();
        }
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainFragment home = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        MyAppFragment3 tab = tab(main);
        Backends.awaitUntil(() -> tab.views != null && tab.appData != null);
        // What the screens before started (the app's creation) is behind the user now.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    public static MyAppFragment3 tab(MainAct main) {
        return (MyAppFragment3) ((MainFragment) main.currentFragment).pagerAdapter.getItem(1);
    }

    /** Taps a tile of the App tab and opens the screen it starts. */
    public static <T extends Activity> T tap(MainAct main, Function<MyAppFragment3.MyAppListViews, View> tile, Class<T> screen) throws InterruptedException {
        tile.apply(tab(main).views).performClick();
        return start(Backends.awaitNextActivity(main), screen);
    }

    /** Opens the screen an intent names, as the system does. */
    public static <T extends Activity> T start(Intent intent, Class<T> screen) {
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A row of a list as the screen lays it out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    /** Presses Yes on the confirmation the screen shows last. */
    public static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
