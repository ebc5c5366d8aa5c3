package com.welvevex.buataplikasiandroid.act.mymenu;

import static org.junit.Assert.assertEquals;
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

import java.util.List;
import java.util.Map;

import app.mycomponent.SegmentFormFragment2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MySegmentFormActivityTest {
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

    /** Opens the form as the segment sheet of a screen does (segment type 0) for a text component. */
    private static MySegmentFormActivity open(String componentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySegmentFormActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_category", 0)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "screen-home")
                .putExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 0)
                .putExtra("com.welvevex.buataplikasiandroid.selected_title_segment", "Teks");
        return Robolectric.buildActivity(MySegmentFormActivity.class, intent).setup().get();
    }

    private static SegmentFormFragment2 form(MySegmentFormActivity activity) {
        return (SegmentFormFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void placingATextComponentWithWhiteTextStoresTheSegment() throws Exception {
        Backends.signIn(backend, "oki");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Salam", "Selamat datang di toko kami");
        MySegmentFormActivity activity = open(componentId);
        SegmentFormFragment2 form = form(activity);
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Teks", form.views.toolbarTitle.getText().toString());
        assertEquals("Salam", form.views.componentName.getText().toString());
        assertEquals("Selamat datang di toko kami", form.views.componentDescription.getText().toString());

        form.views.textWhite.performClick();
        form.views.hideTitleSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> segments = segments();
        assertEquals(1, segments.size());
        Map<String, String> segment = segments.get(0);
        assertEquals("screen-home", segment.get("component_vuid"));
        assertEquals(form.component.viewUid, segment.get("segment_component_vuid"));
        assertEquals("0", segment.get("category"));
        assertEquals(Integer.toHexString(activity.getColor(R.color.segment_color_white)).substring(2), segment.get("color_text"));
        assertEquals(activity.getString(R.string.flag_true), segment.get("hide_title"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> segments() {
        return (List<Map<String, String>>) backend.store.get("segments");
    }
}
