/*
 * Tests the onboarding slide editor that an app's Exclusive screen opens, against a local backend
 * started once for the class. A slide is added by tapping the list's last entry and handing a
 * cropped image back as that tap's activity result. Rows are read only after a forced layout pass.
 * One test adds two slides, switches onboarding on, and reopens the screen from the same Exclusive
 * fragment to check the list, preview pager, stored files and switch. The other deletes a slide
 * while offline and checks the error toast, the re-enabled button and the unchanged slide count.
 */
package com.welvevex.buataplikasiandroid.act.myapp.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppExclusiveActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.myapp4.OnboardFragment;
import app.myapp3.ExclusiveFragment;
import backend.BackendServer;
import onboard.OnboardAdapter;

/** The onboarding slides of an app (Exclusive → Onboarding): two are added and shown again, with the onboarding switched on. */
@RunWith(RobolectricTestRunner.class)
public class MyAppOnboardActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The base URL is set before any screen opens and cleared in stopBackend.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void twoSlidesAddedAreShownAgain() throws Exception {
        // Onboarding is on the Exclusive screen, a platinum feature: the owner pays for platinum first.
        JSONObject app = AppTab.app(backend, "wulan", "platinum");
        ExclusiveFragment exclusive = exclusive(app);
        MyAppOnboardActivity activity = open(exclusive);
        OnboardFragment onboard = (OnboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first check on items comes only after the fragment has filled it.
        Backends.awaitUntil(() -> onboard.items != null);
        // With no slides, the list still holds one item, the trailing entry that adds a slide. So
        // items.size() is the slide count plus one.
        assertEquals(1, onboard.items.size());

        for (String name : new String[] {"onboard1.png", "onboard2.png"}) {
            addSlide(onboard, name);
        }
        onboard.views.flagSwitch.setChecked(true);
        JSONObject setting = app.getJSONObject("setting");
        // The switch's effect is awaited in the app's setting before the screen is reopened, so
        // the reopened screen has a saved value to show.
        Backends.awaitUntil(() -> setting.optInt("onboard_flag") == 1);

        // Opening again from the same Exclusive fragment gives a new activity and fragment. The
        // checks below therefore see what the reopened screen loads, not the first screen's list.
        OnboardFragment again = (OnboardFragment) open(exclusive).getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> again.items != null);
        JSONArray slides = app.getJSONArray("onboard");
        assertEquals(2, slides.length());
        // Two slides plus the add entry make 3 items, while the preview pager counts only the 2
        // slides.
        assertEquals(3, again.items.size());
        assertEquals(2, again.views.previewPager.getAdapter().getCount());
        // Index 1 is the second slide both on the backend and in items, so slides keep their order
        // and the add entry stays last.
        assertEquals(slides.getJSONObject(1).getString("image"), again.items.get(1).imageUrl);
        // The image URL must name a file the backend actually received, not just a string it
        // stored.
        assertNotNull(backend.files.get(again.items.get(1).imageUrl));
        assertTrue(again.views.flagSwitch.isChecked());
    }

    /** A slide whose delete can't reach the server: the failure is told and its delete button can be tapped again. */
    @Test
    public void aFailedDeleteIsToldAndCanBeTriedAgain() throws Exception {
        JSONObject app = AppTab.app(backend, "intan", "platinum");
        MyAppOnboardActivity activity = open(exclusive(app));
        OnboardFragment onboard = (OnboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> onboard.items != null);
        addSlide(onboard, "intan1.png");
        // Inside offline the delete can't reach the server. AppTab.confirm answers the delete's
        // confirmation dialog, and the wait is on the toast's text rather than a fixed delay.
        Backends.offline(backend, () -> {
            Backends.tap(row(onboard, 0).deleteButton);
            AppTab.confirm();
            Backends.awaitUntil(() -> activity.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        // Once the call fails, the button is enabled again for a retry, and the backend still
        // holds the one slide.
        assertTrue(row(onboard, 0).deleteButton.isEnabled());
        assertEquals(1, app.getJSONArray("onboard").length());
    }

    private static ExclusiveFragment exclusive(JSONObject app) throws Exception {
        return (ExclusiveFragment) AppTab.tap(AppTab.open(app), views -> views.exclusiveLayout, MyAppExclusiveActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The last entry of the list adds a slide from a cropped image. */
    private static void addSlide(OnboardFragment onboard, String name) throws Exception {
        // The count is taken first: the add entry is at shown - 1, and success is one more item,
        // e.g. 1 becomes 2 for the first slide.
        int shown = onboard.items.size();
        Backends.tap(row(onboard, shown - 1).image);
        Activity activity = onboard.getActivity();
        // The intent that the tap started for a result is popped, and RESULT_OK with the crop
        // result is delivered against it, as if the cropper had returned.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Backends.cropResult(Backends.imageFile(name)));
        Backends.awaitUntil(() -> onboard.items.size() == shown + 1);
    }

    /** The screen the Exclusive screen's Onboarding tile starts. */
    private static MyAppOnboardActivity open(ExclusiveFragment exclusive) throws Exception {
        Backends.tap(exclusive.holder.onboardingLayout);
        // The tile's intent is built into a live activity, because Robolectric only records
        // started activities.
        return AppTab.start(Backends.awaitStarted(MyAppOnboardActivity.class), MyAppOnboardActivity.class);
    }

    private static OnboardAdapter.OnboardViewHolder row(OnboardFragment onboard, int position) {
        RecyclerView list = onboard.views.imageList;
        // Each entry is as wide as the list: the one asked for is scrolled to first.
        list.scrollToPosition(position);
        // The exact 2400×400 spec stands in for a real screen. Without this measure and layout
        // pass the RecyclerView may have no bound rows, and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2400, 400);
        return (OnboardAdapter.OnboardViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
