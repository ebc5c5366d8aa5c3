/*
 * Tests the screen that creates a slide in a layout's slider. The `slides` helper sets up a
 * premium owner's editor with text components and switches the layout to the one with a slider,
 * using the layout picker's arrows. It then opens the slide list, and `newSlide` taps its add
 * button for the new slide's form. The other slider test reuses both helpers. The tests cover
 * refusing a slide without an image, and a form that is left while loading.
 */
package com.welvevex.buataplikasiandroid.act.myslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSliderActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.Test;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp3.MyAppSliderFragment;
import app.slider.SliderFragment;

public class MySliderCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * A new premium owner's layout editor with a text component of each name, its layout chosen as
     * the list with a slider (6), then the slider's edit button: the slide list.
     */
    public static MyAppSliderFragment slides(String username, String... components) throws Exception {
        // The "premium" argument makes the owner premium, which the slider layout is assumed to
        // need.
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, username, "premium");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        for (String name : components) {
            // Each name becomes a text component whose content is the name plus " toko". The slide
            // form's spinner later lists these components.
            MyAppLayoutActivityTest.addTextComponent(layout, preview, name, name + " toko");
        }
        Backends.tap(preview.views.chooseLayout);
        android.content.Intent choosing = Backends.awaitNextActivity(layout);
        MyAppChooseLayoutActivity choose = MyAppUpdateActivityTest.build(MyAppChooseLayoutActivity.class, choosing);
        Backends.awaitUntil(() -> choose.currentFragment instanceof ChooseLayoutFragment && choose.currentFragment.getView() != null);
        ChooseLayoutFragment pages = (ChooseLayoutFragment) choose.currentFragment;
        // Taps the end arrow until the shown layout is 6, at most 12 times. If 6 is never reached,
        // the loop stops and the assert below fails instead of looping forever.
        for (int turn = 0; turn < 12 && pages.appLayout.layout != 6; turn++) {
            Backends.tap(pages.views.endArrow);
            // Each arrow tap changes page through the main looper. The layout number read by the
            // loop condition updates only after idling.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, pages.appLayout.layout);
        Backends.tap(pages.views.chooseButton);
        Backends.awaitUntil(choose::isFinishing);
        // The picker's result code and intent are passed back unchanged. That result makes the
        // editor reload with the chosen layout.
        shadowOf(layout).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // the editor loads its layout again, the slider on top
        Backends.awaitUntil(() -> layout.fragment instanceof MyAppPreviewFragment && layout.fragment.getView() != null
                && layout.fragment.getView().findViewById(R.id.edit_slider) != null);
        // The slider's edit button exists only once the new layout is drawn, which is why the wait
        // above checks for the view itself.
        Backends.tap(layout.fragment.getView().findViewById(R.id.edit_slider));
        MyAppSliderActivity list = MyAppUpdateActivityTest.build(MyAppSliderActivity.class, Backends.awaitNextActivity(layout));
        MyAppSliderFragment slides = (MyAppSliderFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The slide list loads its app data asynchronously. `newSlide` and the tests read
        // `slides.app` and its `sliderImages`.
        Backends.awaitUntil(() -> slides.app != null);
        return slides;
    }

    /** The slide list's add button: the new slide's form, once the app's components are loaded in it. */
    public static SliderFragment newSlide(MyAppSliderFragment slides) throws Exception {
        // The add button is the list holder's `saveFab`. It starts the create screen from the
        // list's activity.
        Backends.tap(slides.holder.saveFab);
        MySliderCreateActivity activity = MyAppUpdateActivityTest.build(MySliderCreateActivity.class, Backends.awaitNextActivity(slides.requireActivity()));
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        // The container may already hold the fragment before its views and spinner are filled.
        // Idling lets the posted work run before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return (SliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aNewSlideWithoutAnImageIsRefused() throws Exception {
        SliderFragment form = newSlide(slides("rudi", "Menu"));
        // The app's components and "none", which a new slide starts on.
        assertEquals(2, form.views.spinner.getCount());
        // With one component, index 1 is the "none" entry, the last of the two.
        assertEquals(1, form.views.spinner.getSelectedItemPosition());

        shadowOf(form.requireActivity()).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        // With no image chosen, check only shows the image error on the form.
        assertEquals(View.VISIBLE, form.views.imageError.getVisibility());
        // The backend log records each request as a method and path, so no such line means no save
        // request was sent.
        assertFalse(backend.log.contains("POST /api/v3/myslider/save_my_slider.php"));
        assertFalse(form.requireActivity().isFinishing());
    }

    @Test
    public void theNewSlidesFormAppearsWhenTheScreenIsLeftWhileLoadingAndOpenedAgain() throws Exception {
        MyAppSliderFragment slides = slides("dewi", "Menu");
        Backends.tap(slides.holder.saveFab);
        org.robolectric.android.controller.ActivityController<MySliderCreateActivity> screen =
                org.robolectric.Robolectric.buildActivity(MySliderCreateActivity.class, Backends.awaitNextActivity(slides.requireActivity()));
        // The screen goes only to resumed, without waiting for its fragment, so the stop below
        // falls during the component load.
        MySliderCreateActivity activity = screen.create().start().resume().get();
        // Home is pressed before the components arrive, then the screen is opened again.
        screen.pause().stop();
        screen.start().resume();
        try {
            Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SliderFragment);
        } finally {
            // The `finally` block tears the screen down even when the wait times out, so a stuck
            // activity does not remain for later tests.
            screen.pause().stop().destroy();
        }
    }
}
