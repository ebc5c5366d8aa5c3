package com.welvevex.buataplikasiandroid.act.myslider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.slider.SliderFragment;
import backend.BackendServer;
import backend.Sliders;

@RunWith(RobolectricTestRunner.class)
public class MySliderUpdateActivityTest {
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
    public void theSlideOpensAnotherComponentOnceSaved() throws Exception {
        Backends.signIn(backend, "yanti");
        Sliders.seedComponent(backend, "app-3", "comp-a", "Promo");
        Sliders.seedComponent(backend, "app-3", "comp-b", "Katalog");
        String slideId = Sliders.seedSlider(backend, "app-3", "comp-a");

        // As the slide list's edit button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySliderUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-3");
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_slider_id", slideId);
        MySliderUpdateActivity activity = Robolectric.buildActivity(MySliderUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        SliderFragment form = (SliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The spinner shows the slide's component; the last entry is "none".
        assertEquals(0, form.views.spinner.getSelectedItemPosition());
        assertEquals(3, form.views.spinner.getCount());

        form.views.spinner.setSelection(1);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("comp-b", Sliders.slider(backend, slideId).getString("component_unique_id"));
    }
}
