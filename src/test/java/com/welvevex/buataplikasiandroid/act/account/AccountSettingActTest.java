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
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivityTest;
import com.welvevex.buataplikasiandroid.act.order.Market;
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
        ActivityController<AccountSettingAct> screen = open();
        AccountSettingAct act = screen.get();
        ChangePasswordFragment form = passwordTab(act);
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

    /** A password change left before its reply arrived can be sent again on return: the check item works. */
    @Test
    public void thePasswordCanBeSentAgainAfterLeavingWhileItWasOnTheWay() throws Exception {
        Backends.signIn(backend, "gede");
        ActivityController<AccountSettingAct> screen = open();
        AccountSettingAct act = screen.get();
        ChangePasswordFragment form = passwordTab(act);
        form.views.oldPasswordInput.setText("rahasia");
        form.views.newPasswordInput.setText("baru123");
        form.views.repeatPasswordInput.setText("baru123");
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) act.findViewById(R.id.toolbar)).getMenu();
        // the stand-in answers nothing while the test holds it, so the user leaves before the reply
        synchronized (backend) {
            menu.performIdentifierAction(R.id.check, 0);
            assertFalse(menu.findItem(R.id.check).isEnabled());
            screen.pause().stop();
        }
        screen.start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.findItem(R.id.check).isEnabled());
        screen.pause().stop().destroy();
    }

    /** The password tab, once its password status has loaded (an old password is asked for). */
    private static ChangePasswordFragment passwordTab(AccountSettingAct act) throws Exception {
        ShadowLooper.idleMainLooper();
        ((ViewPager) act.findViewById(R.id.account_setting_pager)).setCurrentItem(AccountSettingTab.PASSWORD.ordinal(), false);
        ChangePasswordFragment form = (ChangePasswordFragment) AccountSettingTab.PASSWORD.fragment;
        Backends.awaitUntil(() -> form.oldPasswordRequired == 1);
        return form;
    }

    /** The settings screen that the profile's settings entry opens; destroyed by the test, as leaving it does (its tabs are shared). */
    private static ActivityController<AccountSettingAct> open() throws Exception {
        return Robolectric.buildActivity(AccountSettingAct.class,
                AccountProfileActivityTest.startedFromProfile(R.id.layout_setting, AccountSettingAct.class)).setup();
    }

    /**
     * The shipment tab: the address filled (province, city and district picked from their lists),
     * English and no newsletter chosen, saved: the screen closes with RESULT_OK, the next visit shows
     * the address, and the screens opened after the choice are in English.
     */
    @Test
    public void shipmentTabSavesTheAddressLanguageAndNewsletter() throws Exception {
        Backends.signIn(backend, "nengah");
        ActivityController<AccountSettingAct> screen = open();
        AccountSettingAct act = screen.get();
        ShipmentFormFragment form = (ShipmentFormFragment) AccountSettingTab.SHIPMENT.fragment;
        Backends.awaitUntil(() -> form.address != null);
        assertTrue(form.views.subscribeCheckBox.isChecked());
        Backends.tap(form.views.provinceButton);
        Market.tap(() -> Market.listOf(act), "Bali");
        Backends.tap(form.views.cityButton);
        Market.tap(() -> Market.listOf(act), "Denpasar");
        Backends.tap(form.views.districtButton);
        Market.tap(() -> Market.listOf(act), "Denpasar Selatan");
        form.views.nameInput.setText("Nengah Sudarma");
        form.views.addressInput.setText("Jalan Raya Kuta 8");
        form.views.phoneInput.setText("081234567890");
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
        assertEquals("Denpasar Selatan", stored.getString("district_name"));
        screen.pause().stop().destroy();

        // the screen opened right after the choice stores it; the screens after it show it
        ActivityController<AccountSettingAct> again = open();
        ShipmentFormFragment shown = (ShipmentFormFragment) AccountSettingTab.SHIPMENT.fragment;
        Backends.awaitUntil(() -> shown.address != null && shown.views.addressInput.length() > 0);
        assertEquals("Jalan Raya Kuta 8", shown.views.addressInput.getText().toString());
        assertEquals("Denpasar Selatan", shown.views.districtInput.getText().toString());
        assertEquals("en", again.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        again.pause().stop().destroy();
    }

    /** A new user's shipment form offers to find the address from the device's position: Yes fills in its district. */
    @Test
    public void theAddressIsDetectedFromTheDevicesPosition() throws Exception {
        Backends.signIn(backend, "wayan");
        com.welvevex.buataplikasiandroid.act.item.ItemViewCourierTest.deviceAt(-8.69, 115.23);
        ActivityController<AccountSettingAct> screen = open();
        ShipmentFormFragment form = (ShipmentFormFragment) AccountSettingTab.SHIPMENT.fragment;
        Backends.awaitUntil(() -> form.address != null && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> "Denpasar Selatan".equals(form.views.districtInput.getText().toString()));
        assertEquals("Kota Denpasar", form.views.cityInput.getText().toString());
        screen.pause().stop().destroy();
    }

    /** "Logout all devices", Yes: every session of the user ends, the login screen opens. */
    @Test
    public void loggingOutOfAllDevicesEndsEverySession() throws Exception {
        Backends.signIn(backend, "ketut");
        String bearer = new AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).getBearerToken();
        ActivityController<AccountSettingAct> screen = open();
        ShipmentFormFragment form = (ShipmentFormFragment) AccountSettingTab.SHIPMENT.fragment;
        Backends.awaitUntil(() -> form.address != null);
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.logoutAllButton);
        ShadowLooper.idleMainLooper();
        com.welvevex.buataplikasiandroid.act.myapp.AppTab.confirm();

        Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.auth.LoginAct.class);
        assertFalse(new AppPrefs(screen.get()).isLoggedIn());
        // the token the session held no longer opens the profile
        HttpURLConnection profile = (HttpURLConnection) new URL(backend.baseUrl() + "/api/profile").openConnection();
        profile.setRequestProperty("Authorization", "Bearer " + bearer);
        assertEquals(401, profile.getResponseCode());
        screen.pause().stop().destroy();
    }
}
