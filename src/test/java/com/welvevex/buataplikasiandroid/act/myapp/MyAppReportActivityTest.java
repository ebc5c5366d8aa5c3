/*
 * Tests the App tab's Report and Balance tiles against the backend test server, with the screens
 * driven as a user would tap them. The reports helper opens the report list from MainAct's App tab
 * and waits for its data. tapReport then lays the list out so its rows exist and taps the row
 * whose button carries a title. Each test confirms the send, waits for the toast with the row
 * count and reads the last report the backend recorded. The balance test changes the default time
 * zone, and restoreTimeZone resets it after every test.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.myapp3.MyAppBalanceFragment;
import app.myapp3.MyAppBalanceReportFragment;
import app.myapp3.MyAppReportFragment;
import app.ui.BalanceAdjustDialog;
import app.ui.ReportDatesDialog;
import backend.Members;
import backend.Reports;

/** The App tab's reports: one sent with the app's members, and the balance feature's adjustment read in a dated report. */
public class MyAppReportActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** The report list of the App tab's Report tile, once loaded. */
    private static MyAppReportFragment reports(MainAct main) throws Exception {
        MyAppReportActivity screen = AppTab.tap(main, views -> views.reportLayout, MyAppReportActivity.class);
        MyAppReportFragment fragment = (MyAppReportFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is set only once the report list's data has arrived; until then there are no
        // rows to tap.
        Backends.awaitUntil(() -> fragment.header.list.getAdapter() != null);
        return fragment;
    }

    /** Taps a report's button as the list lays it out. */
    private static void tapReport(MyAppReportFragment fragment, String title) {
        ListView list = fragment.header.list;
        // A ListView creates child views only when it is measured and laid out, so a fixed 480 by
        // 4000 pixel area gives getChildCount and getChildAt rows to search; rows that do not fit
        // in it are not searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.Button button = list.getChildAt(i).findViewById(R.id.list_my_app_report_button);
            if (title.contentEquals(button.getText())) {
                Backends.tap(button);
                // Idling runs the work the click posted, such as showing the confirmation or the
                // dates dialog, before the caller looks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no laid-out row's button carries the title.
        throw new AssertionError("no report " + title);
    }

    @Test
    public void aMembersReportIsSentWithTheAppsMembers() throws Exception {
        JSONObject app = AppTab.app(backend, "joni", "premium", "silver");
        // Members register through the app itself, which only the test stands in for.
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "mbr-j1").put("username", "ani").put("name", "Ani"));
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "mbr-j2").put("username", "budi").put("name", "Budi"));
        MyAppReportFragment fragment = reports(AppTab.open(app));
        assertEquals(4, fragment.reports.size());

        tapReport(fragment, "Members");
        AppTab.confirm();
        // "2 rows" counts the two members joined above.
        String sent = "Members report of " + app.getString("name") + " (2 rows) sent to joni@mail.example";
        Backends.awaitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> all = Reports.sent(backend);
        // The last recorded report is the one just sent; its rows are expected in join order, Ani
        // at index 0 and Budi at 1.
        assertEquals("Budi", all.get(all.size() - 1).getJSONArray("rows").getJSONObject(1).getString("name"));
    }

    @org.junit.After
    public void restoreTimeZone() {
        // Passing null makes the next getDefault derive the zone from the system again, so a zone
        // set by one test does not leak into later tests.
        java.util.TimeZone.setDefault(null);
    }

    @Test
    public void theAdminBalanceIsAdjustedAndItsTransactionReported() throws Exception {
        // the owner's phone keeps the backend's (Western Indonesia) day, which the report's dates offer and the backend dates by
        java.util.TimeZone.setDefault(app.billing.DateUtils.SERVER_TIME_ZONE);
        JSONObject app = AppTab.app(backend, "kiki", "premium", "silver");
        MainAct main = AppTab.open(app);
        MyAppBalanceFragment hub = balanceOn(main, app);

        Backends.tap(hub.views.reportLayout);
        MyAppBalanceReportActivity reportScreen = AppTab.start(Backends.awaitStartedActivity(), MyAppBalanceReportActivity.class);
        MyAppBalanceReportFragment report = (MyAppBalanceReportFragment) reportScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The currency is set once the balance report's data has arrived, and the totals shown are
        // prefixed with it.
        Backends.awaitUntil(() -> report.currency != null);
        Backends.tap(report.views.adminLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag only after the idle above has let its
        // transaction commit.
        BalanceAdjustDialog adjust = (BalanceAdjustDialog) reportScreen.getSupportFragmentManager().findFragmentByTag("balance_adjust_admin");

        // Nothing to add is refused by the form itself.
        Backends.tap(adjust.views.submitButton);
        assertEquals(reportScreen.getString(R.string.dialog_balance_value_error), ShadowToast.getTextOfLatestToast());

        adjust.views.adjustValueInput.setText("50000");
        adjust.views.noteInput.setText("Modal awal");
        Backends.tap(adjust.views.submitButton);
        // Both must hold: the fragment has taken the new admin value and the dialog has been
        // dismissed.
        Backends.awaitUntil(() -> report.adminValue == 50000 && !adjust.isAdded());
        // The amount is formatted with the default locale's grouping, for example "IDR 50,000" in
        // an English locale, so the expected text follows whatever locale the run uses.
        String total = "IDR " + NumberFormat.getNumberInstance(Locale.getDefault()).format(50000);
        Backends.awaitUntil(() -> total.contentEquals(report.views.totalValueText.getText()));
        // With a single adjustment, the admin value equals the total.
        assertEquals(total, report.views.adminValueText.getText().toString());

        // The App tab's dated transactions report, over the dates its dialog offers, holds the adjustment.
        MyAppReportFragment reports = reports(main);
        tapReport(reports, "Balance transactions");
        ReportDatesDialog dates = reports.dialog;
        // Submitting the dialog unchanged keeps the dates it offers; the adjustment was made today
        // in the server's time zone, which the default zone now matches.
        Backends.tap(dates.holder.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        AppTab.confirm();
        // "1 rows" counts the single adjustment made above.
        String sent = "Balance transactions report of " + app.getString("name") + " (1 rows) sent to kiki@mail.example";
        Backends.awaitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> all = Reports.sent(backend);
        assertEquals("Modal awal", all.get(all.size() - 1).getJSONArray("rows").getJSONObject(0).getString("note"));
    }

    /** The balance hub of a premium owner's app (the App tab's Balance tile), balances switched on. */
    public static MyAppBalanceFragment balanceOn(MainAct main, JSONObject app) throws Exception {
        MyAppBalanceActivity hubScreen = AppTab.tap(main, views -> views.balanceLayout, MyAppBalanceActivity.class);
        MyAppBalanceFragment hub = (MyAppBalanceFragment) hubScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // selectedApp is set once the hub's app has loaded, so the switch shows the stored state
        // before switchOn checks that it is off.
        Backends.awaitUntil(() -> hub.selectedApp != null);
        AppTab.switchOn(app, "balance_flag", hub.views.balanceSwitch);
        return hub;
    }
}
