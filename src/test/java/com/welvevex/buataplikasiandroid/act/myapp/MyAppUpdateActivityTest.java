package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.myapp3.MyAppFormFragment;
import app.myapp3.MyAppFragment3;
import app.inbox.MainFragment;
import backend.BackendServer;
import backend.MyApps;

/** The App tab's title opens the app's own form: its name is changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppUpdateActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static org.robolectric.android.controller.ActivityController<MainAct> home;

    /** Signs in a new owner, creates an app and returns MainAct's App tab showing it. */
    public static MyAppFragment3 appTab(BackendServer backend, String username) throws Exception {
        if (home != null) {
            // the tab pages are shared by every MainAct: the last one goes, as a finished one does
            com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().cancelAll(request -> true);
            home.pause().stop().destroy();
        }
        Backends.signIn(backend, username);
        String appId = Backends.createApp(backend, username, "Toko " + username, false).getString("unique_id");
        home = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = home.get();
        MainFragment start = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> start.apps != null && appId.equals(main.appUniqueId));
        MyAppFragment3 tab = (MyAppFragment3) start.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.views != null && tab.appData != null && appId.equals(tab.appData.uniqueId));
        return tab;
    }

    /** Builds the screen the App tab started, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(MyAppFragment3 tab, Class<T> screen) {
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theNewNameIsSavedAndTheFormCloses() throws Exception {
        MyAppFragment3 tab = appTab(backend, "lina");
        tab.views.titleLayout.performClick();
        MyAppUpdateActivity update = started(tab, MyAppUpdateActivity.class);
        MyAppFormFragment form = (MyAppFormFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.appData != null);
        assertEquals("Toko lina", form.formViews.appName.getText().toString());
        assertEquals("tokolina", form.formViews.appCodename.getText().toString());

        form.formViews.appName.setText("Toko Lina Jaya");
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        JSONObject app = MyApps.apps(backend, "lina").get(0);
        assertEquals("Toko Lina Jaya", app.getString("name"));
    }
}
