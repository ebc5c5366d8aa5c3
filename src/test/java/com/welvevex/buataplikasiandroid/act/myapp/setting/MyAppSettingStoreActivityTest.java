package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.myapp5.MyAppStoreSettingFragment;
import backend.BackendServer;
import backend.MyApps;

/** The store listing of an app: loaded from the stand-in, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingStoreActivityTest {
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

    @Test
    public void theEditedListingIsStoredAndTheScreenCloses() throws Exception {
        Backends.signIn(backend, "tari");
        JSONObject app = MyApps.addApp(backend, "tari", "Katering Tari", "kateringtari");
        app.put("short_description", "Katering rumahan").put("email", "tari@mail.example");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppSettingStoreActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"));
        MyAppSettingStoreActivity activity = Robolectric.buildActivity(MyAppSettingStoreActivity.class, intent).setup().get();
        MyAppStoreSettingFragment fragment = (MyAppStoreSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.app != null);
        assertEquals("Katering rumahan", fragment.views.shortDescriptionInput.getText().toString());
        assertFalse(fragment.views.visibleSwitch.isChecked());

        fragment.views.visibleSwitch.setChecked(true);
        fragment.views.descriptionInput.setText("Nasi kotak dan tumpeng untuk acara kantor.");
        fragment.views.phoneInput.setText("081234567890");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("is_visible"));
        assertEquals("Nasi kotak dan tumpeng untuk acara kantor.", app.getString("description"));
        assertEquals("081234567890", app.getString("phone"));
        assertEquals("tari@mail.example", app.getString("email"));
    }
}
