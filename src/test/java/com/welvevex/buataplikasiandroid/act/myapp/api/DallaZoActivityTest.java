/*
 * Tests the app's API settings screen end to end against a local backend server that is started
 * once for the class. Each test reaches the screen the way an owner does, through the App tab and
 * the app's settings row. It then checks the outcome against the same app JSONObject it got at the
 * start. The assertions read that object after each action, so they rely on the backend updating
 * it in place. The cases are a key generated for a paid app, a refusal with a membership offer for
 * an app without one, and a saved switch and IP whitelist.
 */
package com.welvevex.buataplikasiandroid.act.myapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dallazo.ApiFragment;
import app.myapp3.SelectedAppSettingFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DallaZoActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The server's base URL is published under backend.url for the screens under test to read.
        // It is set before any test opens a screen.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, undoing startBackend in reverse order,
        // so later test classes don't inherit it.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** As the owner reaches it: the App tab, the app's settings, API (for silver members); waits for the app to load. */
    private static DallaZoActivity fromSettings(JSONObject app) throws Exception {
        Backends.tap(apiRow(app));
        // AppTab.start takes the intent that the tapped row started and builds the activity from
        // it. The row itself does not launch the screen in this test environment.
        DallaZoActivity activity = AppTab.start(Backends.awaitStarted(DallaZoActivity.class), DallaZoActivity.class);
        // The fragment is returned only once appConfig is set, so a caller's first check on
        // apiFlag sees the loaded app and not the screen before its load ends.
        Backends.awaitUntil(() -> api(activity).appConfig != null);
        return activity;
    }

    /** The API row of the app's settings list (App tab, settings), once the owner's level has given it its handler. */
    private static View apiRow(JSONObject app) throws Exception {
        MyAppSettingListActivity settings = AppTab.tap(AppTab.open(app), views -> views.appSettingApp, MyAppSettingListActivity.class);
        SelectedAppSettingFragment list = (SelectedAppSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        // The row is visible before its click listener is attached. A tap before then would do
        // nothing, so the wait is on hasOnClickListeners itself.
        Backends.awaitUntil(() -> list.views.apiLayout.hasOnClickListeners());
        return list.views.apiLayout;
    }

    private static ApiFragment api(DallaZoActivity activity) {
        // The API screen's content is the fragment in R.id.container. The cast throws
        // ClassCastException if another fragment sits there.
        return (ApiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aPremiumAppWithItsApiOnGetsAKey() throws Exception {
        // The owner pays a silver membership first (it opens the API entry, and is premium too), then makes the app.
        Backends.signIn(backend, "dewi");
        Backends.membershipPaid(backend, "type=0&num=1&level=2");
        JSONObject app = Backends.createApp(backend, "dewi", "Toko dewi", false);
        ApiFragment api = api(fromSettings(app));
        // A new app starts with its API switched off.
        assertFalse(api.views.apiFlag.isChecked());

        // The switch is turned on before the key is generated.
        api.views.apiFlag.setChecked(true);
        Backends.tap(api.views.generateButton);
        Backends.awaitUntil(() -> api.views.apiKey.getText().length() > 0);
        // The key shown must equal the api_key stored in the app's setting, so a key that existed
        // only on the screen would fail here.
        assertEquals(app.getJSONObject("setting").getString("api_key"), api.views.apiKey.getText().toString());
    }

    @Test
    public void anAppWithoutPremiumGetsNoKey() throws Exception {
        JSONObject app = AppTab.app(backend, "agus");
        View row = apiRow(app);
        // The tap is on the same row, but for this owner it does not start DallaZoActivity.
        Backends.tap(row);

        // The row offers the membership instead of the API screen.
        assertEquals(row.getContext().getString(R.string.need_silver_error), ShadowToast.getTextOfLatestToast());
        Backends.awaitStarted(MembershipPricingNewActivity.class);
        // The refused tap wrote no key into the app's setting.
        assertFalse(app.getJSONObject("setting").has("api_key"));
    }

    @Test
    public void turningTheApiOnWithAWhitelistIsSaved() throws Exception {
        JSONObject app = AppTab.app(backend, "lina", "silver");
        DallaZoActivity activity = fromSettings(app);
        ApiFragment api = api(activity);
        assertFalse(api.views.apiFlag.isChecked());

        api.views.apiFlag.setChecked(true);
        api.views.whitelistIps.setText("10.0.0.1,10.0.0.2");
        // The check menu item saves. Waiting for isFinishing makes sure the save is done before
        // the result code is read.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The switch is stored in setting as 1, while the whitelist goes to appmeta as the same
        // comma-separated string that was typed.
        assertEquals(1, app.getJSONObject("setting").getInt("api_flag"));
        assertEquals("10.0.0.1,10.0.0.2", app.getJSONObject("appmeta").getString("api_whitelist_ips"));
    }
}
