package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.mycomponent.MyComponentTextFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyComponentUpdateActivityTest {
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

    /** Opens the editor of a component of the given category placed in a segment, and waits for its form. */
    private static MyComponentUpdateActivity open(String componentId, int category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_segment", true)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_category", category);
        MyComponentUpdateActivity activity = Robolectric.buildActivity(MyComponentUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        return activity;
    }

    @Test
    public void editingATextComponentStoresTheNewNameAndContent() throws Exception {
        Backends.signIn(backend, "tari");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Salam", "Selamat datang");
        MyComponentUpdateActivity activity = open(componentId, 0);
        MyComponentTextFragment form = (MyComponentTextFragment) activity.fragment;
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Salam", form.views.nameInput.getText().toString());
        assertEquals("Selamat datang", form.views.contentInput.getText().toString());

        form.views.nameInput.setText("Salam hangat");
        form.views.contentInput.setText("Selamat datang di toko kue kami");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> stored = storedComponent(componentId);
        assertEquals("Salam hangat", stored.get("name"));
        assertEquals("Selamat datang di toko kue kami", stored.get("attr1"));
    }

    @Test
    public void aComponentTheServerDoesNotKnowShowsItsMessage() throws Exception {
        Backends.signIn(backend, "umar");
        MyComponentUpdateActivity activity = open("cmp-missing", 0);
        Backends.awaitUntil(() -> "component not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((MyComponentTextFragment) activity.fragment).component);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSegmentsLinkComponentOpensTheLinkForm() throws Exception {
        Backends.signIn(backend, "vina");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Tautan", "");
        MyComponentUpdateActivity activity = open(componentId, 3);
        assertEquals(app.mycomponent.MyComponentLinkFormFragment.class, activity.fragment.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> storedComponent(String id) {
        return ((Map<String, Map<String, String>>) backend.store.get("components")).get(id);
    }
}
