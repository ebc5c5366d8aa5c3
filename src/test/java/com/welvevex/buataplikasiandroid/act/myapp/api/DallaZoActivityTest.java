package com.welvevex.buataplikasiandroid.act.myapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dallazo.ApiFragment;
import app.myapp3.SelectedAppSettingFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DallaZoActivityTest {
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

    /** As the app settings' API entry starts it, for the selected app; waits for the app to load. */
    private static DallaZoActivity open(String appId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DallaZoActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appId);
        DallaZoActivity activity = Robolectric.buildActivity(DallaZoActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> api(activity).appConfig != null);
        return activity;
    }

    /** As the owner reaches it: the App tab, the app's settings, API (for silver members); waits for the app to load. */
    private static DallaZoActivity fromSettings(JSONObject app) throws Exception {
        MyAppSettingListActivity settings = AppTab.tap(AppTab.open(app), views -> views.appSettingApp, MyAppSettingListActivity.class);
        SelectedAppSettingFragment list = (SelectedAppSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> list.views.apiLayout.hasOnClickListeners());
        list.views.apiLayout.performClick();
        DallaZoActivity activity = AppTab.start(Backends.awaitStarted(DallaZoActivity.class), DallaZoActivity.class);
        Backends.awaitUntil(() -> api(activity).appConfig != null);
        return activity;
    }

    private static ApiFragment api(DallaZoActivity activity) {
        return (ApiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aPremiumAppWithItsApiOnGetsAKey() throws Exception {
        // The owner pays a silver membership first (it opens the API entry, and is premium too).
        JSONObject app = AppTab.app(backend, "dewi", "silver");
        ApiFragment api = api(fromSettings(app));
        assertFalse(api.views.apiFlag.isChecked());

        api.views.apiFlag.setChecked(true);
        api.views.generateButton.performClick();
        Backends.awaitUntil(() -> api.views.apiKey.getText().length() > 0);
        assertEquals(app.getJSONObject("setting").getString("api_key"), api.views.apiKey.getText().toString());
    }

    @Test
    public void anAppWithoutPremiumGetsNoKey() throws Exception {
        JSONObject app = AppTab.app(backend, "agus");
        ApiFragment api = api(open(app.getString("unique_id")));

        api.views.apiFlag.setChecked(true);
        api.views.generateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.log.contains("POST /api/myapp/" + app.getString("unique_id") + "/api/generate"));
        assertEquals("", api.views.apiKey.getText().toString());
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
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getJSONObject("setting").getInt("api_flag"));
        assertEquals("10.0.0.1,10.0.0.2", app.getJSONObject("appmeta").getString("api_whitelist_ips"));
    }
}
