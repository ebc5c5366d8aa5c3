package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowToast;

import app.myapp5.MyAppSecurityFragment;
import backend.BackendServer;
import backend.MyApps;

/** The security settings of an app: loaded from the stand-in, changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingSecurityActivityTest {
    private static BackendServer backend;
    private static int users;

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

    @Test
    public void savingStoresTheSwitchesAndCloses() throws Exception {
        JSONObject app = ownApp();
        app.getJSONObject("setting").put("need_pin", 1);
        MyAppSettingSecurityActivity activity = open(app);
        MyAppSecurityFragment fragment = loaded(activity);
        assertTrue(fragment.views.pinSwitch.isChecked());

        fragment.views.pinSwitch.setChecked(false);
        fragment.views.imeiSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, app.getJSONObject("setting").getInt("need_pin"));
        assertEquals(1, app.getInt("need_imei"));
    }

    @Test
    public void requiredPhoneVerificationWithALowBalanceBlocksSaving() throws Exception {
        JSONObject app = ownApp();
        app.getJSONObject("setting").put("need_verified_phone", 2);
        MyAppSettingSecurityActivity activity = open(app);
        MyAppSecurityFragment fragment = loaded(activity);
        Backends.awaitUntil(() -> fragment.balance != null);
        assertEquals(activity.getString(R.string.my_app_setting_need_verified_phone_required), fragment.views.phoneText.getText().toString());

        fragment.views.imeiSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.my_app_setting_need_verified_phone_min_balance), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.contains("PUT /api/myapp/" + app.getString("unique_id")));
        assertTrue(app.isNull("need_imei"));
    }

    private static JSONObject ownApp() throws Exception {
        String username = "keeper" + (++users);
        Backends.signIn(backend, username);
        return MyApps.addApp(backend, username, "Toko " + username, "toko" + username);
    }

    private static MyAppSettingSecurityActivity open(JSONObject app) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppSettingSecurityActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"));
        return Robolectric.buildActivity(MyAppSettingSecurityActivity.class, intent).setup().get();
    }

    private static MyAppSecurityFragment loaded(MyAppSettingSecurityActivity activity) throws Exception {
        MyAppSecurityFragment fragment = (MyAppSecurityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.appSettings != null);
        return fragment;
    }
}
