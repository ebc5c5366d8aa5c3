package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inbox.MainFragment;
import app.myapp3.AdmobFragment;
import app.myapp3.MyAppFragment3;
import app.myapp3.MyAppKeyFragment;
import backend.BackendServer;
import backend.MyApps;

/** The App tab's owner settings: the map key and the AdMob ids are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class MyAppOwnerSettingsTest {
    private static BackendServer backend;
    private static int users;

    private static org.robolectric.android.controller.ActivityController<MainAct> mainAct;

    private JSONObject app;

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

    @Before
    public void createApp() throws Exception {
        String username = "pemilik" + (++users);
        Backends.signIn(backend, username);
        app = MyApps.addApp(backend, username, "Toko " + username, "toko" + username);
    }

    @org.junit.After
    public void leave() {
        closeMainAct();
    }

    /** MainAct on its App tab, once the data of the selected app (the one given) has loaded. */
    public static MyAppFragment3 appTab(JSONObject app) throws Exception {
        mainAct = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = mainAct.get();
        MainFragment home = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        // The tabs' fragments outlive a MainAct: wait until this one's view and data are the new ones.
        MyAppFragment3 tab = (MyAppFragment3) home.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.hostContext == main && tab.appData != null && app.optString("unique_id").equals(tab.appData.uniqueId));
        return tab;
    }

    /** Closes the MainAct of appTab, as leaving the app does, so that the next one shows the tabs again. */
    public static void closeMainAct() {
        if (mainAct != null) {
            mainAct.pause().stop().destroy();
            mainAct = null;
        }
    }

    /** Taps a view and builds the activity of the given type that it starts. */
    public static <T extends Activity> T open(View view, Class<T> type) throws Exception {
        view.performClick();
        Intent started = Backends.awaitStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void theMapKeyIsSavedAndShownAgain() throws Exception {
        // Keys are a premium feature: the membership comes from the stand-in, as a paid order gives it.
        app.put("premium_flag", 1);
        MyAppFragment3 tab = appTab(app);
        MyAppKeyActivity keys = open(tab.views.apiKeyLayout, MyAppKeyActivity.class);
        MyAppKeyFragment form = (MyAppKeyFragment) keys.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.keyInput.setText("AIza-peta-123");
        shadowOf(keys).clickMenuItem(R.id.check);
        Backends.awaitUntil(keys::isFinishing);
        assertEquals("AIza-peta-123", app.getString("map_key"));

        MyAppKeyActivity again = open(tab.views.apiKeyLayout, MyAppKeyActivity.class);
        MyAppKeyFragment shown = (MyAppKeyFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> shown.appKey != null);
        assertEquals("AIza-peta-123", shown.views.keyInput.getText().toString());
    }

    @Test
    public void theAdmobIdsAreSavedAndShownAgain() throws Exception {
        app.put("premium_flag", 1);
        MyAppFragment3 tab = appTab(app);
        MyAppAdmobActivity ads = open(tab.views.admobLayout, MyAppAdmobActivity.class);
        AdmobFragment form = (AdmobFragment) ads.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.settings != null);
        form.views.adFlag.setChecked(true);
        form.views.bannerFlag.setChecked(true);
        form.views.appIdInput.setText("ca-app-pub-1~2");
        form.views.adUnitIdInput.setText("ca-app-pub-1/3");
        shadowOf(ads).clickMenuItem(R.id.check);
        Backends.awaitUntil(ads::isFinishing);
        assertEquals("ca-app-pub-1/3", app.getString("admob_ad_unit_id"));

        MyAppAdmobActivity again = open(tab.views.admobLayout, MyAppAdmobActivity.class);
        AdmobFragment shown = (AdmobFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> shown.settings != null);
        assertTrue(shown.views.adFlag.isChecked() && shown.views.bannerFlag.isChecked());
        assertEquals("ca-app-pub-1~2", shown.views.appIdInput.getText().toString());
        assertEquals("ca-app-pub-1/3", shown.views.adUnitIdInput.getText().toString());
    }
}
