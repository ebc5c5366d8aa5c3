package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.admin.AdminSettingActivity;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;

import org.json.JSONObject;
import org.junit.Test;

import account.admin.AdminSettingFragment;
import app.myapp3.MyAppAdminFragment;
import app.report.AdminReportFragment;
import app.report.ReportUserFragment;
import backend.BackendServer;
import backend.Members;

/** The App tab's admin hub: the switch, a user given a role from the access list, the products she handles, and the roles' screen. */
public class MyAppAdminActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    @Test
    public void adminsAreSwitchedOnAndAUserIsMadeCustomerService() throws Exception {
        JSONObject app = AppTab.app(backend, "indra", "premium", "gold");
        String component = AppTab.addListComponent(app.getString("unique_id"), "Produk");
        com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, component, "Kopi", 15000, 200);
        String tea = com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, component, "Teh", 12000, 100);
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

        // Her edit: the app's two products, all hers until some are ticked; the coffee unticked is kept and shown again.
        AdminSettingFragment products = products(report.adminFragment);
        assertEquals(2, products.products.size());
        Backends.tap(AppTab.row(products.views.productList, 0).findViewById(R.id.product_check));
        org.robolectric.Shadows.shadowOf(products.getActivity()).clickMenuItem(R.id.check);
        Backends.awaitUntil(products.getActivity()::isFinishing);
        assertEquals(tea.substring(3), rina.getString("admin_products"));
        products = products(report.adminFragment);
        assertEquals(false, products.products.get(0).selected);
        assertEquals(true, products.products.get(1).selected);

        Backends.tap(hub.views.roleLayout);
        AppTab.start(Backends.awaitStartedActivity(), MyAppAdminRoleActivity.class);
    }

    /** Left before its data has come, the admin hub shows it once the owner is back. */
    @Test
    public void theHubLeftWhileLoadingShowsItsDataOnReturn() throws Exception {
        JSONObject app = AppTab.app(backend, "joni", "premium", "gold");
        Backends.tap(AppTab.tab(AppTab.open(app)).views.adminLayout);
        org.robolectric.android.controller.ActivityController<MyAppAdminActivity> screen =
                org.robolectric.Robolectric.buildActivity(MyAppAdminActivity.class, Backends.awaitStarted(MyAppAdminActivity.class)).create().start();
        screen.stop().restart().start().resume();

        MyAppAdminFragment hub = (MyAppAdminFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> hub.appDetail != null);
    }

    /** The products screen that the first admin row's edit opens, once loaded. */
    private static AdminSettingFragment products(AdminReportFragment admins) throws Exception {
        Backends.tap(AppTab.row(admins.views.list, 0).findViewById(R.id.admin_edit_layout));
        AdminSettingActivity screen = AppTab.start(Backends.awaitStarted(AdminSettingActivity.class), AdminSettingActivity.class);
        AdminSettingFragment products = (AdminSettingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> products.views.productList.getAdapter() != null);
        return products;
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
