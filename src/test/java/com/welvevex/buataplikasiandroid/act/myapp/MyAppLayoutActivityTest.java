package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.myapp.layout.MyAppPreviewFragment;
import app.session.AppPrefs;
import app.ui.EditColorDialogFragment;
import app.ui.EditLayoutSheet;
import backend.BackendServer;
import backend.MyApps;

/** The layout screen of an app: its layout loads into the preview, changes in the layout and colour sheets are saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppLayoutActivityTest {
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
    public void aLayoutChangeIsSavedAndTheScreenCloses() throws Exception {
        Backends.signIn(backend, "yuni");
        JSONObject app = MyApps.addApp(backend, "yuni", "Salon Yuni", "salonyuni");
        app.put("border_type", 1).put("components", new JSONArray().put(new JSONObject()
                .put("unique_id", "c-1").put("name", "Layanan").put("seq", 1).put("category", 1).put("size", 1).put("list", new JSONArray())));
        // The owner has seen the layout tutorial before.
        new AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppLayoutActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"));
        MyAppLayoutActivity activity = Robolectric.buildActivity(MyAppLayoutActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.fragment instanceof MyAppPreviewFragment && activity.fragment.getView() != null);
        assertEquals("Salon Yuni", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        MyAppPreviewFragment preview = (MyAppPreviewFragment) activity.fragment;

        preview.views.editViewLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditLayoutSheet sheet = (EditLayoutSheet) activity.getSupportFragmentManager().findFragmentByTag("layout_dialog");
        assertTrue(sheet.viewHolder.borderSwitch.isChecked());
        sheet.viewHolder.borderSwitch.setChecked(false);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The colour sheet: white icons instead of the black default.
        preview.views.editColorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditColorDialogFragment colours = (EditColorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color_dialog");
        colours.viewHolder.whiteColorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        colours.dismiss();

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, app.getInt("border_type"));
        assertEquals(1, app.getInt("color_icon"));
        assertEquals(1, app.getInt("layout"));
    }
}
