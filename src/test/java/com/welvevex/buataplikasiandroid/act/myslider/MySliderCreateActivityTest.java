package com.welvevex.buataplikasiandroid.act.myslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import app.slider.SliderFragment;
import backend.BackendServer;
import backend.Sliders;

@RunWith(RobolectricTestRunner.class)
public class MySliderCreateActivityTest {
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

    /** As the slide list's add button starts it, for its app. */
    private static MySliderCreateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySliderCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-4");
        return Robolectric.buildActivity(MySliderCreateActivity.class, intent).setup().get();
    }

    @Test
    public void aNewSlideWithoutAnImageIsRefused() throws Exception {
        Backends.signIn(backend, "rudi");
        Sliders.seedComponent(backend, "app-4", "comp-x", "Menu");
        MySliderCreateActivity activity = open();
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        SliderFragment form = (SliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The app's components and "none", which a new slide starts on.
        assertEquals(2, form.views.spinner.getCount());
        assertEquals(1, form.views.spinner.getSelectedItemPosition());

        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.views.imageError.getVisibility());
        assertFalse(backend.log.contains("POST /api/v3/myslider/save_my_slider.php"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServersErrorIsShownWhenTheComponentsCannotLoad() throws Exception {
        MySliderCreateActivity activity = open();
        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
