package com.welvevex.buataplikasiandroid.act.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.MyApps;

/** The preview of an app: its components as its users see them. */
@RunWith(RobolectricTestRunner.class)
public class AppViewActTest {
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
    public void thePreviewShowsTheAppsComponents() throws Exception {
        Backends.signIn(backend, "maya");
        JSONObject app = MyApps.addApp(backend, "maya", "Toko Maya", "tokomaya");
        Backends.postAsSignedIn(backend, "/api/mycomponent", "app_uid=" + app.getString("unique_id") + "&category=0&name=Tentang&attr1=Toko+kue");
        Backends.postAsSignedIn(backend, "/api/v3/mycomponent/create_ppob.php", "app_unique_id=" + app.getString("unique_id") + "&name=Pulsa&attr1=1000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppViewAct.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.getString("view_uid"));
        AppViewAct view = Robolectric.buildActivity(AppViewAct.class, intent).setup().get();
        Backends.awaitUntil(() -> view.appState != null && view.contentHolder != null && view.contentHolder.content != null);
        assertEquals(2, view.appState.components.size());
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view.contentHolder.content;
        android.view.View root = view.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Toko kue", ((android.widget.TextView) pager.findViewById(R.id.component_content)).getText().toString());
        pager.setCurrentItem(1, false);
        root.layout(0, 0, 800, 1600);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(view.getSupportFragmentManager().findFragmentById(R.id.frame_list));
    }
}
