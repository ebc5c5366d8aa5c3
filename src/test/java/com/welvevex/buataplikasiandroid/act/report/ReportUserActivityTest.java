/*
 * Robolectric tests of the user report screen, run against an in-process backend started once per
 * class. They cover the driver report (registered and accepted lists, and suspending a driver with
 * a reason) and the members report (blocking, adding points and showing their history, resetting a
 * password, and adjusting a balance). Each test creates its own premium app and seeds drivers or
 * members straight into the backend. It then reaches the report through the hub or App tab helpers
 * and drives the real views. Server-side changes are checked by reading fields off the very
 * JSONObjects that were seeded, which the backend updates in place.
 */
package com.welvevex.buataplikasiandroid.act.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.DateUtils;
import app.report.ReportUserFragment;
import backend.BackendServer;
import backend.Drivers;
import backend.Members;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportUserActivityTest {
    /**
     * Shared by every test; each test uses its own owner username, so apps and their members stay
     * apart on the one server.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl then reports the port it actually
        // bound.
        backend = BackendServer.start(0);
        // Must be set before any screen is built, or the screens would not reach this server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void theDriverReportListsRegisteredThenAcceptedDrivers() throws Exception {
        JSONObject app = AppTab.app(backend, "hana", "premium");
        String appId = app.getString("unique_id");
        // Drivers register through the app's driver app, which only the test stands in for.
        Drivers.seedDriver(backend, appId, new JSONObject().put("view_uid", "d1").put("username", "andi").put("name", "Andi").put("driver_status", 1));
        Drivers.seedDriver(backend, appId, new JSONObject().put("view_uid", "d2").put("username", "beni").put("name", "Beni").put("driver_status", 2));
        Drivers.seedDriver(backend, appId, new JSONObject().put("view_uid", "d3").put("username", "cici").put("name", "Cici").put("driver_status", 2));

        // The driver hub's Drivers tile (drivers switched on): the registered drivers first.
        ReportUserFragment report = MyAppDriverActivityTest.drivers(backend, MyAppDriverActivityTest.hubOn(app));
        // The report fragment's host, used below to resolve the title's string resource.
        ReportUserActivity activity = (ReportUserActivity) report.getActivity();
        // The first submenu entry shows the registered drivers, so the list holds just the
        // status-1 driver.
        assertEquals(1, report.reportFragment.members.size());
        assertEquals("Andi", report.reportFragment.members.get(0).name);

        // Robolectric's setSelection(int) calls the listener at once and again on layout; the
        // two-argument form tells it once, on layout, as a pick on a device does.
        report.views.submenuSpinner.setSelection(1, false);
        // Choosing another submenu entry reloads the list from the backend; the test waits for the
        // backend to settle before counting.
        AppTab.awaitQuiet(backend);
        assertEquals(2, report.reportFragment.members.size());
        // Both the fragment's data and the adapter are checked, so the reload has reached the list
        // on screen as well as the model.
        assertEquals(2, report.reportFragment.views.list.getAdapter().getItemCount());
        // The accepted title takes the count first and the app's name second, here 2 and the
        // seeded app's name.
        assertEquals(String.format(activity.getString(R.string.report_driver_title_accepted), 2, app.getString("name")),
                report.views.reportName.getText().toString());
    }

    @Test
    public void aDriverIsSuspendedWithAReasonFromTheReport() throws Exception {
        JSONObject app = AppTab.app(backend, "ilham", "premium");
        // Kept as a local so the suspend reason that the backend writes into this same object can
        // be read back at the end.
        org.json.JSONObject driver = new JSONObject().put("view_uid", "d7").put("username", "dodi").put("name", "Dodi").put("driver_status", 1);
        Drivers.seedDriver(backend, app.getString("unique_id"), driver);
        ReportUserFragment report = MyAppDriverActivityTest.drivers(backend, MyAppDriverActivityTest.hubOn(app));
        ReportUserActivity activity = (ReportUserActivity) report.getActivity();
        assertEquals(1, report.reportFragment.members.size());

        androidx.recyclerview.widget.RecyclerView list = report.reportFragment.views.list;
        // Laid out at 480 by 4000, because without a layout the first row has no bound view holder
        // to tap.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        Backends.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.driver_suspend));
        // The suspend button shows its dialog through a fragment transaction; idling the main
        // looper commits it, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.SuspendDriverDialog dialog = (app.ui.SuspendDriverDialog) activity.getSupportFragmentManager().findFragmentByTag("driver_suspend");

        // Without a reason nothing is sent.
        Backends.tap(dialog.holder.saveButton);
        assertEquals(activity.getString(R.string.dialog_suspend_driver_save_warning), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, backend.log.contains("POST /api/suspend"));

        dialog.holder.reasonInput.setText("Sering membatalkan order");
        Backends.tap(dialog.holder.saveButton);
        // The dialog removes itself after the suspension is accepted, so waiting for that puts the
        // reason check after the backend's write.
        Backends.awaitUntil(() -> !dialog.isAdded());
        assertEquals("Sering membatalkan order", driver.getString("suspend_reason"));
    }

    /** The App tab's Members tile: the report of the app's members, once loaded. */
    private static ReportUserFragment members(JSONObject app) throws Exception {
        // Taps the Members tile (usersLayout) on the App tab and gets back the ReportUserActivity
        // that it starts.
        ReportUserActivity screen = AppTab.tap(AppTab.open(app), views -> views.usersLayout, ReportUserActivity.class);
        ReportUserFragment report = (ReportUserFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // reportMenu is created after the screen starts, so the test waits for it to exist and for
        // its loaded flag.
        Backends.awaitUntil(() -> report.reportMenu != null && report.reportMenu.loaded);
        // Lets any follow-up requests settle before callers count rows.
        AppTab.awaitQuiet(backend);
        return report;
    }

    @Test
    public void aMemberIsBlockedGivenPointsAndANewPassword() throws Exception {
        JSONObject app = AppTab.app(backend, "joko", "premium");
        // Members register through the app itself, which only the test stands in for.
        JSONObject ani = Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "mbr-1").put("username", "ani")
                .put("name", "Ani").put("email", "ani@mail.example").put("point", 10).put("app_customer_points_flag", 1));
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "mbr-2").put("username", "budi").put("name", "Budi"));
        ReportUserFragment report = members(app);
        ReportUserActivity screen = (ReportUserActivity) report.getActivity();
        // Both joined members are in the default list.
        assertEquals(2, report.reportMenu.members.size());
        // they joined today
        assertTrue(((android.widget.TextView) AppTab.row(report.reportMenu.views.accountList, 0).findViewById(R.id.creation_date)).getText().toString()
                .contains(java.time.LocalDate.now(DateUtils.SERVER_TIME_ZONE.toZoneId()).toString()));

        // Row 0's status button asks for confirmation; AppTab.confirm accepts it, and the block is
        // then sent.
        Backends.tap(AppTab.row(report.reportMenu.views.accountList, 0).findViewById(R.id.status));
        AppTab.confirm();
        String blocked = screen.getString(R.string.report_member_detail_change_status_block_success);
        // The success toast is awaited rather than read at once, because it appears after the
        // backend has answered.
        Backends.awaitUntil(() -> blocked.equals(ShadowToast.getTextOfLatestToast()));
        // The backend records a blocked member with status -1.
        assertEquals(-1, ani.getInt("status"));
        // Submenu position 1 lists one member once the block is saved.
        report.views.submenuSpinner.setSelection(1, false);
        AppTab.awaitQuiet(backend);
        assertEquals(1, report.reportMenu.members.size());

        // Points: 15 more, then the member's history shows the adjustment.
        Backends.tap(AppTab.row(report.reportMenu.views.accountList, 0).findViewById(R.id.point_layout));
        // Commits the point dialog's transaction so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.PointAdjustDialog points = (app.ui.PointAdjustDialog) screen.getSupportFragmentManager().findFragmentByTag("point_adjust");
        points.views.pointValueInput.setText("15");
        Backends.tap(points.views.submitButton);
        // 10 seeded points plus 15 gives 25. The test also waits for the dialog to close before
        // the list is refreshed.
        Backends.awaitUntil(() -> ani.optInt("point") == 25 && !points.isAdded());
        AppTab.awaitQuiet(backend);
        // The first dialog has closed, so row 0 is tapped again and a new dialog is looked up
        // under the same tag.
        Backends.tap(AppTab.row(report.reportMenu.views.accountList, 0).findViewById(R.id.point_layout));
        shadowOf(Looper.getMainLooper()).idle();
        // The history link puts the point history fragment into the screen's container.
        Backends.tap(((app.ui.PointAdjustDialog) screen.getSupportFragmentManager().findFragmentByTag("point_adjust")).views.historyText);
        shadowOf(Looper.getMainLooper()).idle();
        app.report.PointHistoryFragment history = (app.report.PointHistoryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> history.history != null);
        // The first history entry holds the 15 points just added.
        assertEquals(15, history.history.get(0).points);

        // Pops the history off the back stack, so the report's list is shown again before the
        // reset-password tap.
        screen.getSupportFragmentManager().popBackStackImmediate();
        Backends.tap(AppTab.row(report.reportMenu.views.accountList, 0).findViewById(R.id.reset_password));
        AppTab.confirm();
        // The toast names the email the member was seeded with.
        Backends.awaitUntil(() -> "A new password was sent to ani@mail.example".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMembersBalanceIsAdjustedFromTheBalancesReport() throws Exception {
        JSONObject app = AppTab.app(backend, "lina", "premium");
        // A member registered through the app itself, which only the test stands in for.
        JSONObject citra = Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "mbr-3").put("username", "citra").put("name", "Citra"));
        ReportUserFragment report = members(app);
        ReportUserActivity screen = (ReportUserActivity) report.getActivity();
        // Menu position 1 switches the report to balances. That creates reportSubmenu and loads
        // its apps list, and the test waits for both.
        report.views.menuSpinner.setSelection(1, false);
        Backends.awaitUntil(() -> report.reportSubmenu != null && report.reportSubmenu.apps != null);
        AppTab.awaitQuiet(backend);
        // One row, for the single member joined above.
        assertEquals(1, report.reportSubmenu.apps.size());

        // The amount icon opens the balance adjust dialog, found by its tag after idling.
        Backends.tap(AppTab.row(report.reportSubmenu.binding.accountList, 0).findViewById(R.id.amount_icon));
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.BalanceAdjustFragment adjust = (app.ui.BalanceAdjustFragment) screen.getSupportFragmentManager().findFragmentByTag("balance_adjust");
        // The type spinner is left at its first entry, which adds: 0 plus 20000 gives the 20000
        // checked below.
        adjust.views.adjustValueInput.setText("20000");
        Backends.tap(adjust.views.submitButton);
        Backends.awaitUntil(() -> citra.optLong("balance") == 20000 && !adjust.isAdded());
        // The list row's model shows the new balance too, not just the backend.
        assertEquals(20000, report.reportSubmenu.apps.get(0).balance);

        // Taking more than the member has is refused with the stand-in's message.
        Backends.tap(AppTab.row(report.reportSubmenu.binding.accountList, 0).findViewById(R.id.amount_icon));
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.BalanceAdjustFragment take = (app.ui.BalanceAdjustFragment) screen.getSupportFragmentManager().findFragmentByTag("balance_adjust");
        take.views.adjustValueInput.setText("30000");
        // Type position 1 takes money away. 30000 is more than the 20000 held, so the request is
        // refused.
        take.views.adjustTypeSpinner.setSelection(1);
        Backends.tap(take.views.submitButton);
        Backends.awaitUntil(() -> "not enough balance".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the balance at 20000.
        assertEquals(20000, citra.getLong("balance"));
    }
}
