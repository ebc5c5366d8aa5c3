package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;

import org.json.JSONObject;
import org.junit.Test;

import app.myapp3.MyAppAdminFragment;
import app.report.AdminReportFragment;
import app.report.ReportUserFragment;
import backend.BackendServer;
import backend.Members;

/** The App tab's admin hub: the switch, a user given a role from the access list, and the roles' screen. */
public class MyAppAdminActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    @Test
    public void adminsAreSwitchedOnAndAUserIsMadeCustomerService() throws Exception {
        JSONObject app = AppTab.app(backend, "indra", "premium", "gold");
        // Users register through the app's own apps, which only the test stands in for.
        JSONObject rina = Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "usr-i1")
                .put("username", "rina").put("name", "Rina"));

        MyAppAdminFragment hub = hubOn(backend, app);
        ReportUserFragment report = admins(backend, hub);
        AdminReportFragment users = report.adminFragment;
        assertEquals(1, users.members.size());

        android.widget.Spinner role = AppTab.row(users.views.list, 0).findViewById(R.id.status);
        role.setSelection(1, false);
        AppTab.row(users.views.list, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTab.confirm();
        Backends.awaitUntil(() -> rina.optInt("admin_status") == 1);

        report.views.submenuSpinner.setSelection(1, false);
        AppTab.awaitQuiet(backend);
        assertEquals("Rina", report.adminFragment.members.get(0).name);

        Backends.tap(hub.views.roleLayout);
        AppTab.start(Backends.awaitStartedActivity(), MyAppAdminRoleActivity.class);
    }

    /** The admin hub of a gold owner's app (the App tab's Admin tile), admins switched on. */
    public static MyAppAdminFragment hubOn(BackendServer backend, JSONObject app) throws Exception {
        MyAppAdminActivity screen = AppTab.tap(AppTab.open(app), views -> views.adminLayout, MyAppAdminActivity.class);
        MyAppAdminFragment hub = (MyAppAdminFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> hub.appDetail != null);
        AppTab.switchOn(app, "admin_flag", hub.views.adminSwitch);
        return hub;
    }

    /** The hub's Access tile: the app's users and admins, once loaded. */
    public static ReportUserFragment admins(BackendServer backend, MyAppAdminFragment hub) throws Exception {
        Backends.tap(hub.views.accessLayout);
        ReportUserActivity list = AppTab.start(Backends.awaitStarted(ReportUserActivity.class), ReportUserActivity.class);
        ReportUserFragment report = (ReportUserFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> report.adminFragment != null && report.adminFragment.members != null);
        AppTab.awaitQuiet(backend);
        return report;
    }
}
