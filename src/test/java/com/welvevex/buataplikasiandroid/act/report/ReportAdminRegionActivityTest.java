/*
 * Robolectric tests of the admin region screen, run against an in-process backend that is started
 * once for the class. Each test creates a gold premium app, joins one staff member and seeds three
 * candidate cities for that member's view uid. It then reaches the screen by tapping the region
 * button on the first row of the admin hub's list. The backend's base URL is published through the
 * backend.url system property before any screen is built, so the screens send their requests to
 * this server. Assertions read the fragment's views and the city ids the backend stored.
 */
package com.welvevex.buataplikasiandroid.act.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppAdminActivityTest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.report.AdminRegionFragment;
import app.report.ReportUserFragment;
import backend.AdminRegions;
import backend.BackendServer;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class ReportAdminRegionActivityTest {
    /**
     * Shared by both tests; each test passes its own username and admin view uid, so their apps
     * and city choices don't collide on the one server.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server bind any free port; baseUrl then reports the port actually bound.
        backend = BackendServer.start(0);
        // Set before any activity is built, so the screens under test send their requests to this
        // server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so that test classes run later in the same JVM don't read this server's URL.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * A user of a new gold owner's app (registered through the app's own apps, which only the test
     * stands in for) who may work in three cities, and the region screen that the region button of
     * the user's row in the admin hub's list opens.
     */
    private static ReportAdminRegionActivity open(String username, String adminViewUid) throws Exception {
        JSONObject app = AppTab.app(backend, username, "premium", "gold");
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", adminViewUid).put("username", "staf" + username).put("name", "Staf"));
        // Three cities over two provinces, in this order: Bandung 101 at position 0, Bogor 102 at
        // 1 and Semarang 201 at 2. The save test ticks rows 0 and 2 and expects 101 and 201.
        AdminRegions.seedCities(backend, adminViewUid, new JSONArray()
                .put(new JSONObject().put("city_id", 101).put("city_name", "Bandung").put("province_id", 11).put("province_name", "Jawa Barat"))
                .put(new JSONObject().put("city_id", 102).put("city_name", "Bogor").put("province_id", 11).put("province_name", "Jawa Barat"))
                .put(new JSONObject().put("city_id", 201).put("city_name", "Semarang").put("province_id", 12).put("province_name", "Jawa Tengah")));
        ReportUserFragment users = MyAppAdminActivityTest.admins(backend, MyAppAdminActivityTest.hubOn(backend, app));
        // Row 0 is the single staff member joined above; its region button starts the region
        // screen with an intent.
        Backends.tap(AppTab.row(users.adminFragment.views.list, 0).findViewById(R.id.region_admin));
        // Robolectric doesn't launch a started intent by itself: awaitStarted captures the intent
        // and AppTab.start builds the activity from it.
        ReportAdminRegionActivity activity = AppTab.start(Backends.awaitStarted(ReportAdminRegionActivity.class), ReportAdminRegionActivity.class);
        // The city list loads from the backend, so the test waits for the fragment's regions field
        // before reading the list.
        Backends.awaitUntil(() -> regions(activity).regions != null);
        // Runs the main-thread work posted after the data arrived, so the adapter holds the three
        // rows when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AdminRegionFragment regions(ReportAdminRegionActivity activity) {
        // The region screen hosts its fragment in R.id.container; the cast fails if a different
        // fragment is there.
        return (AdminRegionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static CheckBox row(AdminRegionFragment fragment, int position) {
        // Robolectric doesn't lay out views by itself. Measuring and laying out the list at 480 by
        // 2000 lets its rows bind, and without this findViewHolderForAdapterPosition would return
        // null.
        fragment.views.regionList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fragment.views.regionList.layout(0, 0, 480, 2000);
        // Each row's name view is itself the CheckBox that gets ticked.
        return fragment.views.regionList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name_region);
    }

    @Test
    public void theTickedCitiesAreSavedForTheAdmin() throws Exception {
        ReportAdminRegionActivity activity = open("fajar", "adm-1");
        AdminRegionFragment fragment = regions(activity);
        // All three seeded cities are listed before any search.
        assertEquals(3, fragment.views.regionList.getAdapter().getItemCount());

        // Rows 0 and 2 are Bandung (101) and Semarang (201); Bogor at row 1 stays unticked.
        Backends.tap(row(fragment, 0));
        Backends.tap(row(fragment, 2));
        Backends.tap(fragment.views.saveButton);
        // The save ends by finishing the activity, so waiting on isFinishing puts the backend
        // check after the save.
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The backend returns the chosen city ids as strings, in the order of the seeded list.
        assertEquals(List.of("101", "201"), AdminRegions.chosen(backend, "adm-1"));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyState() throws Exception {
        AdminRegionFragment fragment = regions(open("gita", "adm-2"));
        // Submitting a query that matches no city hides the list and shows the empty-state view.
        fragment.views.searchLocation.setQuery("Medan", true);
        assertEquals(View.VISIBLE, fragment.views.noListRegion.getVisibility());
        assertEquals(View.GONE, fragment.views.regionList.getVisibility());

        // The lower-case query bog still finds Bogor, so matching ignores case, and it narrows the
        // list to that one city.
        fragment.views.searchLocation.setQuery("bog", true);
        assertEquals(1, fragment.views.regionList.getAdapter().getItemCount());
        // startsWith, not equals, allows for more text after the city name in the row.
        assertTrue(row(fragment, 0).getText().toString().startsWith("Bogor"));
    }
}
