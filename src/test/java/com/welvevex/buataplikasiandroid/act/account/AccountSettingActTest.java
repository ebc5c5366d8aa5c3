package com.welvevex.buataplikasiandroid.act.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.account.ChangePasswordFragment;
import app.account.ShipmentFormFragment;
import app.session.AppPrefs;
import app.util2.AccountSettingTab;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActTest {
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

    /** Whether login.php takes this password: what the app's own sign-in checks. */
    private static boolean signsInWith(String username, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api/v3/basic/login.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"error\":false");
    }

    /**
     * The password tab: a repeat that differs is refused on the form, a wrong old password by the
     * server (its message shown, the check item given back), and the right one changes the password.
     */
    @Test
    public void passwordTabChangesThePassword() throws Exception {
        Backends.signIn(backend, "putu");
        ActivityController<AccountSettingAct> screen = Robolectric.buildActivity(AccountSettingAct.class).setup();
        AccountSettingAct act = screen.get();
        ShadowLooper.idleMainLooper();
        ((ViewPager) act.findViewById(R.id.account_setting_pager)).setCurrentItem(AccountSettingTab.PASSWORD.ordinal(), false);
        ChangePasswordFragment form = (ChangePasswordFragment) AccountSettingTab.PASSWORD.fragment;
        Backends.awaitUntil(() -> form.oldPasswordRequired == 1);
        assertEquals(View.VISIBLE, form.views.oldPasswordLayout.getVisibility());

        form.views.oldPasswordInput.setText("rahasia");
        form.views.newPasswordInput.setText("baru123");
        form.views.repeatPasswordInput.setText("baru124");
        shadowOf(act).clickMenuItem(R.id.check);
        assertEquals(act.getString(R.string.account_setting_password_form_password_not_same), String.valueOf(form.views.repeatPasswordLayout.getError()));

        form.views.oldPasswordInput.setText("keliru");
        form.views.repeatPasswordInput.setText("baru123");
        shadowOf(act).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertTrue(signsInWith("putu", "rahasia"));

        form.views.oldPasswordInput.setText("rahasia");
        shadowOf(act).clickMenuItem(R.id.check);
        Backends.awaitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(signsInWith("putu", "baru123"));
        assertFalse(signsInWith("putu", "rahasia"));
        screen.pause().stop().destroy();
    }

    /**
     * The shipment tab shows the saved address; the language and newsletter choices are saved with
     * it, the new language is kept in the session and the screen closes with RESULT_OK.
     */
    @Test
    public void shipmentTabSavesLanguageAndNewsletter() throws Exception {
        Backends.signIn(backend, "nengah");
        backend.store.put("address:nengah", new JSONObject().put("full_name", "Nengah Sudarma").put("phone_number", "081234567890")
                .put("address", "Jalan Raya Kuta 8").put("province", 1).put("province_name", "Bali").put("city", 17)
                .put("city_name", "Kabupaten Badung").put("district", 258).put("district_name", "Kuta").toString());
        ActivityController<AccountSettingAct> screen = Robolectric.buildActivity(AccountSettingAct.class).setup();
        AccountSettingAct act = screen.get();
        ShipmentFormFragment form = (ShipmentFormFragment) AccountSettingTab.SHIPMENT.fragment;
        Backends.awaitUntil(() -> form.address != null);
        assertEquals("Jalan Raya Kuta 8", form.views.addressInput.getText().toString());
        assertEquals("Kuta", form.views.districtInput.getText().toString());
        assertTrue(form.views.subscribeCheckBox.isChecked());

        form.views.languageSpinner.setSelection(1);
        assertEquals("English", String.valueOf(form.views.languageSpinner.getSelectedItem()));
        form.views.subscribeCheckBox.setChecked(false);
        shadowOf(act).clickMenuItem(R.id.check);
        Backends.awaitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("en", new AppPrefs(act).getLanguage());
        JSONObject stored = new JSONObject(String.valueOf(backend.store.get("address:nengah")));
        assertEquals(0, stored.getInt("subscribe"));
        assertEquals("en", stored.getString("language"));
        assertEquals("Kuta", stored.getString("district_name"));
        screen.pause().stop().destroy();
    }
}
