/*
 * Robolectric tests of the screen that changes an existing app's layout, each starting from the
 * layout editor of a newly made app and following the intent its choose-layout button starts.
 * Every test builds the screen from that intent, waits until the choose fragment has a view, then
 * acts on it: paging to the next layout and saving it, recreating the activity first, feeding it a
 * template result while it stops and resumes, holding the request queue while it stops, or running
 * it with the backend unreachable. The saved layout and the guide's progress text are checked by
 * polling.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.Test;

import app.myapp.layout.ChooseLayoutFragment;
import backend.MyApps;

/** Choosing another layout for an app: the next demo page, then the choose button; the guide counts the step. */
public class MyAppChooseLayoutActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void theLayoutOfTheNextPageIsSaved() throws Exception {
        // the layout editor's choose button
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "eko");
        // The app record is fetched once here and only polled afterwards, so the wait below
        // depends on this object showing the layout the server saves.
        JSONObject app = MyApps.apps(backend, "eko").get(0);
        Backends.tap(preview.views.chooseLayout);
        // The choose button does not run the next screen; its started intent is taken and the
        // activity is built from it.
        MyAppChooseLayoutActivity activity = MyAppUpdateActivityTest.build(MyAppChooseLayoutActivity.class, Backends.awaitNextActivity(preview.getActivity()));
        Backends.awaitUntil(() -> activity.currentFragment instanceof ChooseLayoutFragment && activity.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) activity.currentFragment;
        // The layout shown on opening, kept to prove the arrow moves to a different one.
        int before = choose.appLayout.layout;

        Backends.tap(choose.views.endArrow);
        // The arrow's page change runs on the main looper, so it is drained before the new layout
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = choose.appLayout.layout;
        assertNotEquals(before, chosen);
        Backends.tap(choose.views.chooseButton);
        // Saving is asynchronous, so the app's stored layout is awaited rather than asserted.
        Backends.awaitUntil(() -> app.optInt("layout") == chosen);
        // another layout chosen is a step of the owner's guide done
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
        // The expected progress text after this single guide step.
        Backends.awaitUntil(() -> "1/12".contentEquals(tab.views.progressText.getText()));
    }

    @Test
    public void aTurnedChooserShowsTheLayoutsAndSavesTheChosenOne() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "tono");
        JSONObject app = MyApps.apps(backend, "tono").get(0);
        Backends.tap(preview.views.chooseLayout);
        MyAppChooseLayoutActivity activity = MyAppUpdateActivityTest.build(MyAppChooseLayoutActivity.class, Backends.awaitNextActivity(preview.getActivity()));
        Backends.awaitUntil(() -> activity.currentFragment instanceof ChooseLayoutFragment && activity.currentFragment.getView() != null);
        // Recreating the activity mimics a configuration change such as a rotation, after which
        // the old instance and its fragment are no longer the ones in use.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated instance is found among the resumed activities, since recreate() returns
        // no reference to it.
        MyAppChooseLayoutActivity turned = (MyAppChooseLayoutActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(MyAppChooseLayoutActivity.class::isInstance).findFirst().get();
        Backends.awaitUntil(() -> turned.currentFragment instanceof ChooseLayoutFragment && turned.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) turned.currentFragment;
        Backends.tap(choose.views.endArrow);
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = choose.appLayout.layout;
        Backends.tap(choose.views.chooseButton);
        Backends.awaitUntil(() -> app.optInt("layout") == chosen);
    }

    @Test
    public void aTemplateChangeLeftUnfinishedLeavesNoProgressOnTheScreen() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "wati");
        Backends.tap(preview.views.chooseLayout);
        org.robolectric.android.controller.ActivityController<MyAppChooseLayoutActivity> screen = org.robolectric.Robolectric
                .buildActivity(MyAppChooseLayoutActivity.class, Backends.awaitNextActivity(preview.getActivity())).setup();
        Backends.awaitUntil(() -> screen.get().currentFragment instanceof ChooseLayoutFragment && screen.get().currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) screen.get().currentFragment;

        // a template picked comes back, and the owner leaves before the change is answered
        choose.onActivityResult(109, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("com.welvevex.buataplikasiandroid.selected_app_template", 2));
        assertTrue(choose.progressDialog.isShowing());
        // The screen is stopped and brought back while the change is still unanswered; the dialog
        // must be gone after the looper is drained.
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(choose.progressDialog.isShowing());
        screen.pause().stop().destroy();
    }

    @Test
    public void layoutsLeftBeforeTheyArriveAreShownOnReturn() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "bayu");
        Backends.tap(preview.views.chooseLayout);
        android.content.Intent intent = Backends.awaitNextActivity(preview.getActivity());
        // the queue held, so the layout is still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // With the queue held, the layout request made during setup cannot complete before the
        // screen stops.
        Backends.stopQueue(queue);
        org.robolectric.android.controller.ActivityController<MyAppChooseLayoutActivity> screen;
        try {
            // The queue is restarted in finally so later tests get a running queue even if
            // building the screen throws.
            screen = org.robolectric.Robolectric.buildActivity(MyAppChooseLayoutActivity.class, intent).setup().pause().stop();
        } finally {
            queue.start();
        }
        // Once resumed, the held request completes and the fragment must still appear with its
        // view.
        screen.restart().resume();
        Backends.awaitUntil(() -> screen.get().currentFragment instanceof ChooseLayoutFragment && screen.get().currentFragment.getView() != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void layoutsThatCannotLoadSaySo() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "dodi");
        Backends.tap(preview.views.chooseLayout);
        android.content.Intent opened = Backends.awaitNextActivity(preview.getActivity());
        // While the backend is offline, opening the screen must end in the no-connection toast and
        // not in a crash.
        Backends.offline(backend, () -> {
            MyAppChooseLayoutActivity activity = MyAppUpdateActivityTest.build(MyAppChooseLayoutActivity.class, opened);
            Backends.awaitUntil(() -> activity.getString(R.string.no_connection_error).equals(
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        });
    }
}
