package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

import app.myapp.layout.ChooseLayoutFragment;
import backend.BackendServer;
import backend.MyApps;

/** Choosing another layout for an app: the next demo page, then the choose button. */
@RunWith(RobolectricTestRunner.class)
public class MyAppChooseLayoutActivityTest {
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
    public void theLayoutOfTheNextPageIsSaved() throws Exception {
        Backends.signIn(backend, "eko");
        JSONObject app = MyApps.addApp(backend, "eko", "Bengkel Eko", "bengkeleko");
        app.put("components", new JSONArray().put(new JSONObject()
                .put("unique_id", "c-9").put("name", "Servis").put("seq", 1).put("category", 1).put("size", 1).put("list", new JSONArray())));
        // The preview's choose button passes the app's unique id under this key.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppChooseLayoutActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.getString("unique_id"));
        MyAppChooseLayoutActivity activity = Robolectric.buildActivity(MyAppChooseLayoutActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.currentFragment instanceof ChooseLayoutFragment && activity.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) activity.currentFragment;
        int before = choose.appLayout.layout;

        choose.views.endArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = choose.appLayout.layout;
        assertNotEquals(before, chosen);
        choose.views.chooseButton.performClick();
        Backends.awaitUntil(() -> app.optInt("layout") == chosen);
        assertEquals(1, app.getJSONArray("components").getJSONObject(0).getInt("size"));
    }
}
