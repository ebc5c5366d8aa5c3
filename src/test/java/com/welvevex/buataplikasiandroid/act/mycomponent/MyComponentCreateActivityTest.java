package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.mycomponent.MyComponentTextFormFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyComponentCreateActivityTest {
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

    /** Opens the create screen as the app layout editor does and waits for the form of the component. */
    private static MyComponentCreateActivity open(Intent intent) throws Exception {
        MyComponentCreateActivity activity = Robolectric.buildActivity(MyComponentCreateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        return activity;
    }

    @Test
    public void creatingATextComponentStoresItAndReturnsItsId() throws Exception {
        Backends.signIn(backend, "sari");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-sari")
                .putExtra("com.welvevex.buataplikasiandroid.component_type_mobile", 4);
        MyComponentCreateActivity activity = open(intent);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) activity.fragment;

        form.views.nameInput.setText("Tentang kami");
        form.views.contentInput.setText("Toko kue rumahan sejak 2010");
        // a listed icon picked in the icon dialog
        form.iconSource = 1;
        form.iconId = 3;
        form.iconUrl = "https://www.icons.example/api/materialdesign/action/2x_web/ic_home_round_48dp.png";
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String id = shadowOf(activity).getResultIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        Map<String, String> stored = storedComponent(id);
        assertNotNull(stored);
        assertEquals("app-sari", stored.get("app_uid"));
        assertEquals("Tentang kami", stored.get("name"));
        assertEquals("Toko kue rumahan sejak 2010", stored.get("attr1"));
        assertEquals(form.iconUrl, stored.get("icon_url"));
    }

    @Test
    public void anEmptyFormShowsEachErrorAndSendsNothing() throws Exception {
        Backends.signIn(backend, "tono");
        // a text component added to a segment
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-tono")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_segment", true)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_category", 0);
        MyComponentCreateActivity activity = open(intent);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) activity.fragment;

        form.views.nameInput.setText("ab");
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(form.views.nameLayout.getError());
        assertTrue(form.views.nameLayout.getError().toString().contains(
                String.valueOf(activity.getResources().getInteger(R.integer.my_component_form_name_min_length))));
        assertNotNull(form.views.contentLayout.getError());
        assertEquals(View.VISIBLE, form.views.iconErrorView.getVisibility());
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/mycomponent"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> storedComponent(String id) {
        return ((Map<String, Map<String, String>>) backend.store.get("components")).get(id);
    }
}
