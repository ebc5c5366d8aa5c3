package com.welvevex.buataplikasiandroid.act.myapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dallazo.ApiFragment;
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

    private static ApiFragment api(DallaZoActivity activity) {
        return (ApiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aPremiumAppWithItsApiOnGetsAKey() throws Exception {
        Backends.signIn(backend, "dewi");
        JSONObject app = Backends.createApp(backend, "dewi", "Toko Dewi", false);
        // The premium membership comes from the stand-in, as a paid order gives it.
        app.put("premium_flag", 1);
        ApiFragment api = api(open(app.getString("unique_id")));
        assertFalse(api.views.apiFlag.isChecked());

        api.views.apiFlag.setChecked(true);
        api.views.generateButton.performClick();
        Backends.awaitUntil(() -> api.views.apiKey.getText().length() > 0);
        assertEquals(app.getJSONObject("setting").getString("api_key"), api.views.apiKey.getText().toString());
    }

    @Test
    public void anAppWithoutPremiumGetsNoKey() throws Exception {
        Backends.signIn(backend, "agus");
        JSONObject app = Backends.createApp(backend, "agus", "Toko Agus", false);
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
        Backends.signIn(backend, "lina");
        JSONObject app = Backends.createApp(backend, "lina", "Toko Lina", false);
        DallaZoActivity activity = open(app.getString("unique_id"));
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
