/*
 * Robolectric tests of the web settings screen, run against an in-process backend that also has
 * the web templates loaded. Each test signs in a fresh owner, creates an app in web mode and opens
 * the settings from the web tab's settings button. It then waits for the fragment's settings to
 * load before acting. One test flips the store visibility switch and checks the saved flag. The
 * other tries to delete the web first with a wrong word and then with the warning word.
 */
package com.welvevex.buataplikasiandroid.act.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.checkout.WebSettingFragment;
import app.checkout.WebFragmentTest;
import backend.BackendServer;
import backend.MyApps;
import backend.Web;

/** Web settings: showing the web in the store is saved, and deleting the web needs the warning word typed. */
@RunWith(RobolectricTestRunner.class)
public class WebSettingActivityTest {
    /**
     * Shared by both tests; each signs in its own owner, so their apps stay apart.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        // Loads the web templates on the server, since both tests reach the settings through the
        // web tab.
        WebFragmentTest.webTemplates(backend);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The web settings that the web tab's settings button opens, for an owner who made an app in web mode. */
    private static WebSettingActivity open(String username) throws Exception {
        Backends.signIn(backend, username);
        // The final true creates the app in web mode, as the helper's use of the web tab needs.
        Backends.createApp(backend, username, "Toko " + username, true);
        return Backends.tapAndBuild(WebFragmentTest.webHome().views.settingWeb, WebSettingActivity.class);
    }

    private static WebSettingFragment fragment(WebSettingActivity activity) throws Exception {
        WebSettingFragment fragment = (WebSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // webSetting is set once the settings have loaded; reading the switch before that would
        // only see the layout's defaults.
        Backends.awaitUntil(() -> fragment.webSetting != null);
        return fragment;
    }

    @Test
    public void showingTheWebInTheStoreIsSaved() throws Exception {
        WebSettingActivity activity = open("yuni");
        // The backend's own app record, which it updates in place, so is_visible can be read from
        // it after the save.
        JSONObject app = MyApps.apps(backend, "yuni").get(0);
        WebSettingFragment fragment = fragment(activity);
        assertFalse(fragment.views.displayStoreSwitch.isChecked());

        // The tap on the switch alone saves the setting and closes the screen with RESULT_OK.
        Backends.tap(fragment.views.displayStoreSwitch);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // is_visible 1 records that the web is shown in the store.
        assertEquals(1, app.getInt("is_visible"));
    }

    @Test
    public void theWebIsDeletedOnlyOnceTheWarningWordIsTyped() throws Exception {
        WebSettingActivity activity = open("adi");
        WebSettingFragment fragment = fragment(activity);

        Backends.tap(fragment.views.deleteWebLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_warning_delete)).setText("delete");
        // A word other than the warning string is refused: a toast is shown and the app stays.
        Backends.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_delete_error_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApps.apps(backend, "adi").size());

        Backends.tap(fragment.views.deleteWebLayout);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_warning_delete)).setText(activity.getString(R.string.app_delete_warning));
        // The exact warning string from the resources is accepted.
        Backends.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(activity::isFinishing);
        // A successful deletion closes the screen with result code -2, which differs from
        // RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell that the web is gone.
        assertEquals(-2, shadowOf(activity).getResultCode());
        assertTrue(MyApps.apps(backend, "adi").isEmpty());
    }
}
