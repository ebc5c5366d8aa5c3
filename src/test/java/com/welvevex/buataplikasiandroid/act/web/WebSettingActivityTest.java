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
import backend.BackendServer;
import backend.MyApps;
import backend.Web;

/** Web settings: showing the web in the store is saved, and deleting the web needs the warning word typed. */
@RunWith(RobolectricTestRunner.class)
public class WebSettingActivityTest {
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

    private static WebSettingActivity open(JSONObject app) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebSettingActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", app.getString("unique_id"));
        return Robolectric.buildActivity(WebSettingActivity.class, intent).setup().get();
    }

    private static WebSettingFragment fragment(WebSettingActivity activity) throws Exception {
        WebSettingFragment fragment = (WebSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.webSetting != null);
        return fragment;
    }

    @Test
    public void showingTheWebInTheStoreIsSaved() throws Exception {
        Backends.signIn(backend, "yuni");
        JSONObject app = MyApps.addApp(backend, "yuni", "Toko Yuni", "tokoyuni").put("is_visible", 0);
        Web.setWebInfo(backend, "yuni", app, new JSONObject());
        WebSettingActivity activity = open(app);
        WebSettingFragment fragment = fragment(activity);
        assertFalse(fragment.views.displayStoreSwitch.isChecked());

        fragment.views.displayStoreSwitch.performClick();
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("is_visible"));
    }

    @Test
    public void theWebIsDeletedOnlyOnceTheWarningWordIsTyped() throws Exception {
        Backends.signIn(backend, "adi");
        JSONObject app = MyApps.addApp(backend, "adi", "Toko Adi", "tokoadi");
        Web.setWebInfo(backend, "adi", app, new JSONObject());
        WebSettingActivity activity = open(app);
        WebSettingFragment fragment = fragment(activity);

        fragment.views.deleteWebLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_warning_delete)).setText("delete");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_delete_error_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApps.apps(backend, "adi").size());

        fragment.views.deleteWebLayout.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_warning_delete)).setText(activity.getString(R.string.app_delete_warning));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(-2, shadowOf(activity).getResultCode());
        assertTrue(MyApps.apps(backend, "adi").isEmpty());
    }
}
