/*
 * Tests the screen that edits a saved slide. The `savedSlide` helper builds a slide through the
 * create screen: it answers the image picker with a cropped test image, picks the first component,
 * saves, and returns the intent that tapping the slide's row starts. The tests open that intent to
 * change the slide's component, to recreate the screen as a rotation does, and to load with no
 * backend connection.
 */
package com.welvevex.buataplikasiandroid.act.myslider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.MyAppSliderFragment;
import app.slider.SliderFragment;
import backend.Sliders;

public class MySliderUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * A slide made on the list's add button (an image, opening the first of the two components),
     * then its row in the list tapped: the slide's screen to open.
     */
    public static Intent savedSlide(String username) throws Exception {
        // Two components, so with the "none" entry the spinner has three items, as asserted below.
        MyAppSliderFragment slides = MySliderCreateActivityTest.slides(username, "Promo", "Katalog");
        SliderFragment made = MySliderCreateActivityTest.newSlide(slides);
        Backends.tap(made.views.image);
        // Tapping the image starts an activity for result. The test answers that exact intent with
        // an OK crop result for promo.png instead of running a picker.
        shadowOf(made.requireActivity()).receiveResult(shadowOf(made.requireActivity()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("promo.png")));
        // Index 0 is the first component, "Promo". The update tests later expect the spinner to
        // start there.
        made.views.spinner.setSelection(0);
        shadowOf(made.requireActivity()).clickMenuItem(R.id.check);
        Backends.awaitUntil(made.requireActivity()::isFinishing);
        // Returning OK to the list makes it reload. The wait checks for exactly one slider image.
        shadowOf(slides.requireActivity()).receiveResult(made.requireActivity().getIntent(), Activity.RESULT_OK, null);
        Backends.awaitUntil(() -> slides.app.sliderImages != null && slides.app.sliderImages.size() == 1);

        // its row in the list
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView rows = slides.holder.listFrame.findViewById(R.id.list);
        Backends.tapRow(rows, 0);
        return Backends.awaitNextActivity(slides.requireActivity());
    }

    @Test
    public void theSlideOpensAnotherComponentOnceSaved() throws Exception {
        MySliderUpdateActivity activity = MyAppUpdateActivityTest.build(MySliderUpdateActivity.class, savedSlide("yanti"));
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        SliderFragment form = (SliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The slide id from the intent lets the test read the stored slide straight from the
        // backend's sliders.
        String slideId = activity.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_slider_id");
        // The spinner shows the slide's component; the last entry is "none".
        assertEquals(0, form.views.spinner.getSelectedItemPosition());
        // Two components plus "none" make three entries.
        assertEquals(3, form.views.spinner.getCount());

        form.views.spinner.setSelection(1);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored `component_unique_id` must equal the unique id of the component at spinner
        // index 1, "Katalog".
        assertEquals(form.components.get(1).uniqueId, Sliders.slider(backend, slideId).getString("component_unique_id"));
    }

    @Test
    public void theSlideIsShownAgainAfterRotation() throws Exception {
        ActivityController<MySliderUpdateActivity> controller = Robolectric.buildActivity(MySliderUpdateActivity.class, savedSlide("yusuf")).setup();
        Backends.awaitUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);

        // `recreate` destroys and rebuilds the activity as a rotation does. The new instance must
        // be read from the controller again.
        controller.recreate();
        MySliderUpdateActivity rotated = controller.get();
        // Exactly one fragment must be attached after the rebuild, so a recreated screen that
        // stacks a second form would fail the wait.
        Backends.awaitUntil(() -> rotated.formData != null && rotated.getSupportFragmentManager().getFragments().size() == 1
                && rotated.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        SliderFragment form = (SliderFragment) rotated.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(0, form.views.spinner.getSelectedItemPosition());
        assertEquals(3, form.views.spinner.getCount());
    }

    @Test
    public void aSlideThatCannotLoadSaysSo() throws Exception {
        Intent opened = savedSlide("yohan");
        // Only the build runs inside `offline`. `savedSlide` must run outside it, since it needs
        // the backend to make the slide.
        Backends.offline(backend, () -> {
            MySliderUpdateActivity activity = MyAppUpdateActivityTest.build(MySliderUpdateActivity.class, opened);
            // The error shows as a toast with the no-connection string. Polling the latest toast
            // waits for the failed load to report itself.
            Backends.awaitUntil(() -> activity.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
