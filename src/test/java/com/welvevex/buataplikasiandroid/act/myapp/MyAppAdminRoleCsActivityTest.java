/*
 * Drives the customer-service role screen of a gold owner's admin hub against one BackendServer
 * started for the whole class, whose base URL goes into the backend.url system property. Each test
 * makes a fresh owner through ownApp, reaches the screen through open or the same taps written
 * inline, and waits in loaded until the fragment holds its adminRole. It then ticks boxes and
 * presses the check menu item. Results are read back from the app's JSON object, where admin_role
 * holds each flag as "1" or "0", and from backend.log, the list of requests the server has seen.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.AdminRoleCsFragment;
import app.myapp3.MyAppAdminRoleMenuFragment;
import backend.BackendServer;

/** What the customer service admins of an app may do: loaded, ticked and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppAdminRoleCsActivityTest {
    /**
     * Shared by every test in the class, so each test needs an owner of its own to keep apps
     * apart.
     */
    private static BackendServer backend;
    /**
     * Counts the owners made so far; ownApp raises it before use.
     */
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so the property does not outlive the server it points
        // at.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void tickedAccessIsStoredAndTheScreenCloses() throws Exception {
        JSONObject app = ownApp();
        MyAppAdminRoleCsActivity activity = open(app);
        AdminRoleCsFragment fragment = loaded(activity);
        // A fresh app starts with chat unticked, so the "1" read later can only come from this
        // save.
        assertFalse(fragment.views.chatCheckBox.isChecked());

        fragment.views.chatCheckBox.setChecked(true);
        fragment.views.salesCheckBox.setChecked(true);
        fragment.views.confirmPaymentCheckBox.setChecked(true);
        // The check menu item saves, and the test waits on isFinishing because the screen closes
        // once the save is done.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject roles = app.getJSONObject("admin_role");
        assertEquals("1", roles.getString("admin_role_cs_chat"));
        assertEquals("1", roles.getString("admin_role_cs_confirm_payment"));
        // Balance was never ticked, so it is stored as "0" beside the ticked flags.
        assertEquals("0", roles.getString("admin_role_cs_balance"));
    }

    @Test
    public void noAccessOrPaymentConfirmationWithoutSalesIsRefused() throws Exception {
        JSONObject app = ownApp();
        MyAppAdminRoleCsActivity activity = open(app);
        AdminRoleCsFragment fragment = loaded(activity);
        // Request count once loading is done, so only requests sent by the save attempts below are
        // searched.
        int requests = backend.log.size();

        // With nothing ticked, the save is refused with the no-access toast.
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.warning_admin_role_no_access), ShadowToast.getTextOfLatestToast());

        // Payment confirmation ticked alone, without sales, is refused with a toast of its own.
        fragment.views.confirmPaymentCheckBox.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.report_admin_detail_need_sales_permission_confirm_payment), ShadowToast.getTextOfLatestToast());

        // Neither refusal closed the screen, posted to this app's admin-role path or changed the
        // stored flag.
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/myapp/admin-role/" + app.getString("unique_id")));
        assertTrue(app.getJSONObject("admin_role").getString("admin_role_cs_confirm_payment").equals("0"));
    }

    /** Opened while the connection is down, the screen stores the access ticked once it is back. */
    @Test
    public void accessTickedOnAScreenOpenedOfflineIsStoredOnceOnline() throws Exception {
        JSONObject app = ownApp();
        Backends.tap(MyAppAdminActivityTest.hubOn(backend, app).views.roleLayout);
        MyAppAdminRoleActivity roles = AppTab.start(Backends.awaitStarted(MyAppAdminRoleActivity.class), MyAppAdminRoleActivity.class);
        Backends.tap(((MyAppAdminRoleMenuFragment) roles.getSupportFragmentManager().findFragmentById(R.id.container)).views.csLayout);
        // startOffline clears the active network while the screen is created and restores it
        // afterwards, so the screen starts offline but its save goes out online.
        MyAppAdminRoleCsActivity activity = AppTab.startOffline(Backends.awaitStarted(MyAppAdminRoleCsActivity.class), MyAppAdminRoleCsActivity.class);

        AdminRoleCsFragment fragment = (AdminRoleCsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(fragment.views.chatCheckBox);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals("1", app.getJSONObject("admin_role").getString("admin_role_cs_chat"));
    }

    /** Left while the stored access was on the way, the screen loads it again on return. */
    @Test
    public void theStoredAccessIsShownAfterLeavingWhileItWasOnTheWay() throws Exception {
        Backends.tap(MyAppAdminActivityTest.hubOn(backend, ownApp()).views.roleLayout);
        MyAppAdminRoleActivity roles = AppTab.start(Backends.awaitStarted(MyAppAdminRoleActivity.class), MyAppAdminRoleActivity.class);
        // Kept so the same customer-service row of the still-open roles screen can be tapped a
        // second time.
        View cs = ((MyAppAdminRoleMenuFragment) roles.getSupportFragmentManager().findFragmentById(R.id.container)).views.csLayout;
        Backends.tap(cs);
        MyAppAdminRoleCsActivity first = AppTab.start(Backends.awaitStarted(MyAppAdminRoleCsActivity.class), MyAppAdminRoleCsActivity.class);
        // The first visit stores chat as ticked, so the second visit has a stored value to show.
        loaded(first).views.chatCheckBox.setChecked(true);
        shadowOf(first).clickMenuItem(R.id.check);
        Backends.awaitUntil(first::isFinishing);

        // the customer-service row again
        Backends.tap(cs);
        Intent opened = Backends.awaitStarted(MyAppAdminRoleCsActivity.class);
        ActivityController<MyAppAdminRoleCsActivity> screen;
        // the stand-in answers nothing while the test holds it, so the user leaves before the reply
        synchronized (backend) {
            screen = Robolectric.buildActivity(MyAppAdminRoleCsActivity.class, opened).setup();
            screen.pause().stop();
        }
        // Back on the screen after the lock is released, it has to load again; loaded waits for
        // adminRole and the chat box then shows the stored tick.
        screen.start().resume();
        assertTrue(loaded(screen.get()).views.chatCheckBox.isChecked());
    }

    /** A new gold owner's app (admins and their roles are a gold feature, see AppTab.app). */
    private static JSONObject ownApp() throws Exception {
        // The prefix increment makes the first name chief1; gold is ordered on top of premium.
        return AppTab.app(backend, "chief" + (++users), "premium", "gold");
    }

    /** The admin hub's Role tile, then its customer-service row. */
    private static MyAppAdminRoleCsActivity open(JSONObject app) throws Exception {
        Backends.tap(MyAppAdminActivityTest.hubOn(backend, app).views.roleLayout);
        MyAppAdminRoleActivity roles = AppTab.start(Backends.awaitStarted(MyAppAdminRoleActivity.class), MyAppAdminRoleActivity.class);
        Backends.tap(((MyAppAdminRoleMenuFragment) roles.getSupportFragmentManager().findFragmentById(R.id.container)).views.csLayout);
        return AppTab.start(Backends.awaitStarted(MyAppAdminRoleCsActivity.class), MyAppAdminRoleCsActivity.class);
    }

    private static AdminRoleCsFragment loaded(MyAppAdminRoleCsActivity activity) throws Exception {
        AdminRoleCsFragment fragment = (AdminRoleCsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // adminRole is set once the screen's data has arrived, so callers read the boxes only
        // after this.
        Backends.awaitUntil(() -> fragment.adminRole != null);
        return fragment;
    }
}
