/*
 * Robolectric tests of the driver points screens reached from an app's driver hub, and of the
 * customer points reached from the balance hub, all run against an in-process backend. Helpers at
 * the end chain the navigation. premiumApp makes a premium app. fromDriverHub walks from the App
 * tab to the driver hub to the points screen and lays that screen out. pointsOn switches points
 * on, saves and reopens the screen. addReward fills and saves a reward. Robolectric doesn't start
 * activities itself, so each started screen is built from the intent that awaitStarted captures.
 * Stored rows are checked through Points.rows by kind and app id, lists through adapter counts,
 * and two tests cut the network to check error toasts and later recovery.
 */
package com.welvevex.buataplikasiandroid.act.welbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppReportActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWelbeMexActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.MyAppDriverFragment;
import app.myapp3.MyAppWelbeMexFragment;
import app.myapp3.WelbeMexRewardFragment;
import backend.BackendServer;
import backend.MyApps;
import backend.Points;
import welbemex.OrderCreateFragment;
import welbemex.WelbeMexFragment;
import welbemex.WelbeMexRewardFormFragment;

/** The driver points of an app created through the app, from the App tab's driver hub. */
@RunWith(RobolectricTestRunner.class)
public class WelbeMexRewardCreateActivityTest {
    /**
     * Shared by every test; each test makes its own app under a distinct username, so point rows
     * are kept apart by app id.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Points switched on, then an order's points and a reward added: both are the app's and are listed. */
    @Test
    public void aRewardAndAnOrderAddedForTheCreatedAppAreListed() throws Exception {
        String appId = premiumApp("lina");
        MyAppWelbeMexFragment again = pointsOn(appId);
        // pointsOn saved the switch, so the stored app record now has driver_points_flag 1.
        assertEquals(1, MyApps.apps(backend, "lina").get(0).getInt("driver_points_flag"));
        // The reopened screen loads the app before it sets its switch from it, so the test waits
        // for both.
        Backends.awaitUntil(() -> again.app != null && again.views.flagSwitch.isChecked());
        // pointsHistory is the order tab's fragment; its add button starts the order form.
        Backends.tap(((MyAppWelbeMexActivity) again.getActivity()).pointsHistory.views.addButton);
        WelbeMexOrderCreateActivity orderScreen = Robolectric.buildActivity(WelbeMexOrderCreateActivity.class,
                Backends.awaitStarted(WelbeMexOrderCreateActivity.class)).setup().get();
        OrderCreateFragment order = (OrderCreateFragment) orderScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The courier types arrive from the backend; a selection made before the adapter exists
        // would do nothing.
        Backends.awaitUntil(() -> order.views.courierSpinner.getAdapter() != null);
        // Courier position 1 and order type position 2 are stored as courrier_type 1 and
        // order_type 2, as the row checks below show.
        order.views.courierSpinner.setSelection(1);
        order.views.orderTypeSpinner.setSelection(2);
        order.views.pointsInput.setText("15");
        // The toolbar's check item saves, and the screen finishes with RESULT_OK once the backend
        // has accepted the order.
        shadowOf(orderScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(orderScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(orderScreen).getResultCode());

        // pointsSummary is the reward tab's fragment; its add button starts the reward form.
        Backends.tap(((MyAppWelbeMexActivity) again.getActivity()).pointsSummary.views.addButton);
        WelbeMexRewardCreateActivity rewardScreen = Robolectric.buildActivity(WelbeMexRewardCreateActivity.class,
                Backends.awaitStarted(WelbeMexRewardCreateActivity.class)).setup().get();
        WelbeMexFragment reward = (WelbeMexFragment) rewardScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> reward.views.driverTypeSpinner.getAdapter() != null);
        // Driver type position 1 is stored as driver_type 1.
        reward.views.driverTypeSpinner.setSelection(1);
        reward.views.pointsInput.setText("100");
        reward.views.rewardInput.setText("5000");
        shadowOf(rewardScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(rewardScreen::isFinishing);

        // Points.rows reads this app's backend rows of one kind; order and reward rows are kept
        // under separate kinds.
        JSONObject orderRow = Points.rows(backend, "order", appId).get(0);
        assertEquals(15, orderRow.getInt("points"));
        assertEquals(1, orderRow.getInt("courrier_type"));
        assertEquals(2, orderRow.getInt("order_type"));
        JSONObject rewardRow = Points.rows(backend, "reward", appId).get(0);
        assertEquals(100, rewardRow.getInt("points"));
        assertEquals(5000, rewardRow.getInt("reward"));
        assertEquals(1, rewardRow.getInt("driver_type"));
        // Reopened without switching drivers on, since pointsOn already did that on its first
        // visit.
        MyAppWelbeMexFragment listed = fromDriverHub(appId, false);
        WelbeMexRewardFragment rewards = ((MyAppWelbeMexActivity) listed.getActivity()).pointsSummary;
        // Each list is counted once its adapter exists. One row in each shows that both writes
        // were stored for this app and read back.
        Backends.awaitUntil(() -> rewards.views.rewardList.getAdapter() != null && rewards.views.rewardList.getAdapter().getItemCount() == 1);
        Backends.awaitUntil(() -> ((MyAppWelbeMexActivity) listed.getActivity()).pointsHistory.views.orderList.getAdapter() != null
                && ((MyAppWelbeMexActivity) listed.getActivity()).pointsHistory.views.orderList.getAdapter().getItemCount() == 1);
    }

    /** A reward opened from the list shows what was stored, takes the new points, and is deleted after the confirmation. */
    @Test
    public void aListedRewardIsEditedThenDeleted() throws Exception {
        String appId = premiumApp("nina");
        MyAppWelbeMexFragment points = pointsOn(appId);
        // Stores a reward of 50 points for a reward of 2000, the values the edit form is expected
        // to show.
        addReward(((MyAppWelbeMexActivity) points.getActivity()).pointsSummary, "50", "2000");

        WelbeMexRewardFragment listed = ((MyAppWelbeMexActivity) fromDriverHub(appId, false).getActivity()).pointsSummary;
        Backends.awaitUntil(() -> listed.views.rewardList.getAdapter() != null && listed.views.rewardList.getAdapter().getItemCount() == 1);
        // layOut gives the list a size, so row 0 has a view holder; its update button starts the
        // edit screen.
        Backends.tap(layOut(listed.views.rewardList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.update_button));
        WelbeMexRewardUpdateActivity update = Robolectric.buildActivity(WelbeMexRewardUpdateActivity.class,
                Backends.awaitStarted(WelbeMexRewardUpdateActivity.class)).setup().get();
        WelbeMexRewardFormFragment edit = (WelbeMexRewardFormFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        // the form is filled first, then its courier types arrive
        Backends.awaitUntil(() -> "2000".equals(String.valueOf(edit.views.reward.getText())) && edit.views.driverTypeSpinner.getAdapter() != null);
        // The stored points are shown before the edit.
        assertEquals("50", edit.views.points.getText().toString());
        edit.views.points.setText("75");
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);
        // The first reward row now holds 75 points.
        assertEquals(75, Points.rows(backend, "reward", appId).get(0).getInt("points"));

        // Built again from the same intent, the screen opens the same reward, now showing the
        // saved 75.
        WelbeMexRewardUpdateActivity again = Robolectric.buildActivity(WelbeMexRewardUpdateActivity.class, update.getIntent()).setup().get();
        WelbeMexRewardFormFragment delete = (WelbeMexRewardFormFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> "75".equals(String.valueOf(delete.views.points.getText())) && delete.views.driverTypeSpinner.getAdapter() != null);
        // Delete asks for confirmation, and the dialog's positive button is pressed next.
        shadowOf(again).clickMenuItem(R.id.delete);
        Backends.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(again::isFinishing);
        assertTrue(Points.rows(backend, "reward", appId).isEmpty());
    }

    /** The points screen opened again while the server can't be reached: the reward tab says so. */
    @Test
    public void theRewardTabOpenedWithoutReachingTheServerSaysSo() throws Exception {
        // Opened once while online (switching drivers on) to capture the points screen's intent,
        // which is reused offline.
        Intent opened = fromDriverHub(premiumApp("rani"), true).getActivity().getIntent();
        Backends.offline(backend, () -> {
            // Built while the backend is offline, the screen cannot load the reward tab and shows
            // the no-connection toast.
            MyAppWelbeMexActivity again = Robolectric.buildActivity(MyAppWelbeMexActivity.class, opened).setup().get();
            Backends.awaitUntil(() -> again.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** A reward added, then the list's reload on return can't reach the server: the owner is told. */
    @Test
    public void aRewardListReloadThatCannotReachTheServerSaysSo() throws Exception {
        WelbeMexRewardFragment rewards = ((MyAppWelbeMexActivity) pointsOn(premiumApp("rino")).getActivity()).pointsSummary;
        WelbeMexRewardCreateActivity create = addReward(rewards, "40", "1000");
        Backends.offline(backend, () -> {
            // Delivers RESULT_OK to the points screen as if the create screen had just returned,
            // which starts a reload of the list that fails while offline.
            shadowOf(rewards.getActivity()).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
            Backends.awaitUntil(() -> rewards.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /**
     * The customers' points of the created app: the points an order earns and a reward, added from
     * the balance's points screen (the balance hub's own view_balance.php is another area's), are
     * kept for the app and listed.
     */
    @Test
    public void customerPointsForAnOrderAndARewardAreKeptAndListed() throws Exception {
        JSONObject app = AppTab.app(backend, "oki", "premium");
        String appId = app.getString("unique_id");
        // The balance hub (the App tab's Balance tile, balances switched on) and its Points tile.
        Backends.tap(MyAppReportActivityTest.balanceOn(AppTab.open(app), app).views.pointLayout);
        // Built step by step, with visible() straight after create(), so the window is attached
        // before start and resume run.
        com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointActivity screen = Robolectric.buildActivity(
                com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointActivity.class,
                Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointActivity.class)).create().visible().start().postCreate(null).resume().get();
        // Lets the hub create its pages and their fragments.
        shadowOf(Looper.getMainLooper()).idle();
        app.myapp3.BalancePointFragment hub = (app.myapp3.BalancePointFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Tab 0 holds the order points and tab 1 the rewards; the casts fail if that order
        // changes.
        app.myapp3.PointOrderListFragment orders = (app.myapp3.PointOrderListFragment) hub.tabs.get(0).fragment;
        app.myapp3.PointRewardFragment rewards = (app.myapp3.PointRewardFragment) hub.tabs.get(1).fragment;
        // The test waits until both pages have views before tapping either add button.
        Backends.awaitUntil(() -> orders.views != null && rewards.views != null);

        Backends.tap(orders.views.addButton);
        com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointOrderCreateActivity orderScreen = Robolectric.buildActivity(
                com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointOrderCreateActivity.class,
                Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointOrderCreateActivity.class)).setup().get();
        app.myapp3.BalancePointOrderFragment order = (app.myapp3.BalancePointOrderFragment) orderScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The form's three values are stored as points 2, multiples 10000 and max_points 20, as
        // checked below.
        order.views.pointsInput.setText("2");
        order.views.multiplesInput.setText("10000");
        order.views.maxPointsInput.setText("20");
        shadowOf(orderScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(orderScreen::isFinishing);

        Backends.tap(rewards.views.addButton);
        com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointRewardCreateActivity rewardScreen = Robolectric.buildActivity(
                com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointRewardCreateActivity.class,
                Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointRewardCreateActivity.class)).setup().get();
        app.myapp3.BalancePointRewardFragment reward = (app.myapp3.BalancePointRewardFragment) rewardScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        reward.views.pointsInput.setText("40");
        reward.views.rewardInput.setText("10000");
        shadowOf(rewardScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(rewardScreen::isFinishing);

        // Customer rows use their own kinds, apart from the driver order and reward kinds.
        JSONObject orderRow = Points.rows(backend, "customer_order", appId).get(0);
        assertEquals(2, orderRow.getInt("points"));
        assertEquals(10000, orderRow.getInt("multiples"));
        assertEquals(20, orderRow.getInt("max_points"));
        JSONObject rewardRow = Points.rows(backend, "customer_reward", appId).get(0);
        assertEquals(40, rewardRow.getInt("points"));
        assertEquals(10000, rewardRow.getInt("reward"));
        // Reloaded by hand before its rows are counted, so the count reflects the order just
        // saved.
        orders.loadPoints();
        Backends.awaitUntil(() -> orders.views.pointList.getAdapter() != null && orders.views.pointList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyPointsAndRewardAreMarkedAndNothingIsSent() throws Exception {
        String appId = premiumApp("maya");
        Backends.tap(((MyAppWelbeMexActivity) pointsOn(appId).getActivity()).pointsSummary.views.addButton);
        // AppTab.start builds the form from the captured intent.
        WelbeMexRewardCreateActivity activity = AppTab.start(Backends.awaitStarted(WelbeMexRewardCreateActivity.class), WelbeMexRewardCreateActivity.class);
        WelbeMexFragment form = (WelbeMexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.views.driverTypeSpinner.getAdapter() != null);
        // The points screen behind still loads its lists: what the form sends is counted once all is quiet.
        AppTab.awaitQuiet(backend);
        // Marks the log's length, so only requests made after the save tap are searched.
        int requests = backend.log.size();
        // Both inputs are left empty.
        shadowOf(activity).clickMenuItem(R.id.check);

        String empty = activity.getString(R.string.form_error_empty);
        // Each error is the shared empty-field format filled with that field's label.
        assertEquals(String.format(empty, activity.getString(R.string.driver_points_reward_points)), String.valueOf(form.views.pointsLayout.getError()));
        assertEquals(String.format(empty, activity.getString(R.string.driver_points_reward_reward)), String.valueOf(form.views.rewardLayout.getError()));
        assertTrue(Points.rows(backend, "reward", appId).isEmpty());
        // No reward_create request appears among the new log entries, so validation stopped the
        // save on the client.
        assertFalse(backend.log.subList(requests, backend.log.size()).toString().contains("reward_create"));
    }

    /** An order screen opened offline loads its courier types once the owner comes back to it online. */
    @Test
    public void anOrderScreenOpenedOfflineLoadsItsCourierTypesWhenTheOwnerComesBack() throws Exception {
        String appId = premiumApp("odin");
        MyAppWelbeMexFragment points = pointsOn(appId);
        Backends.tap(((MyAppWelbeMexActivity) points.getActivity()).pointsHistory.views.addButton);
        Intent opened = Backends.awaitStarted(WelbeMexOrderCreateActivity.class);
        // The connectivity service that the screens consult; its shadow lets the test switch the
        // network off and on.
        ConnectivityManager connectivity = points.getActivity().getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info, the screen sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // setup() runs the screen from create through resume while offline, so the courier load is
        // refused with the no-connection toast.
        ActivityController<WelbeMexOrderCreateActivity> screen = Robolectric.buildActivity(WelbeMexOrderCreateActivity.class, opened).setup();
        assertEquals(screen.get().getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Going through stop and restart lets the screen retry the load on resume, now online.
        screen.pause().stop().restart().start().resume();

        OrderCreateFragment order = (OrderCreateFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> order.views.courierSpinner.getAdapter() != null);
        order.views.courierSpinner.setSelection(1);
        order.views.pointsInput.setText("20");
        shadowOf(screen.get()).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen.get()::isFinishing);
        // Courier position 1 was saved as courrier_type 1, so the retried load filled the spinner.
        assertEquals(1, Points.rows(backend, "order", appId).get(0).getInt("courrier_type"));
    }

    /** Saving an order whose courier types never loaded (the screen was opened offline) loads them, and the order is then saved. */
    @Test
    public void anOrderIsSavedWhenItsCourierTypesNeverLoaded() throws Exception {
        String appId = premiumApp("ugo");
        MyAppWelbeMexFragment points = pointsOn(appId);
        Backends.tap(((MyAppWelbeMexActivity) points.getActivity()).pointsHistory.views.addButton);
        Intent opened = Backends.awaitStarted(WelbeMexOrderCreateActivity.class);
        ConnectivityManager connectivity = points.getActivity().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built while offline, so the courier types never load.
        WelbeMexOrderCreateActivity screen = Robolectric.buildActivity(WelbeMexOrderCreateActivity.class, opened).setup().get();
        // Back online before the save is tried.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        OrderCreateFragment order = (OrderCreateFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        order.views.pointsInput.setText("30");
        // With no courier types loaded, the save shows the data-not-loaded toast and starts
        // loading them instead of sending.
        shadowOf(screen).clickMenuItem(R.id.check);
        assertEquals(screen.getString(R.string.data_not_loaded_error), ShadowToast.getTextOfLatestToast());
        // The load started by the save fills the spinner.
        Backends.awaitUntil(() -> order.views.courierSpinner.getAdapter() != null);
        order.views.courierSpinner.setSelection(1);
        shadowOf(screen).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen::isFinishing);
        // The points entered before the first try, 30, are kept for the second save.
        assertEquals(30, Points.rows(backend, "order", appId).get(0).getInt("points"));
        assertEquals(1, Points.rows(backend, "order", appId).get(0).getInt("courrier_type"));
    }

    /** The reward tab's add button, the form filled with these points and reward and saved: the form's screen, closed. */
    private static WelbeMexRewardCreateActivity addReward(WelbeMexRewardFragment rewards, String points, String reward) throws Exception {
        Backends.tap(rewards.views.addButton);
        WelbeMexRewardCreateActivity create = Robolectric.buildActivity(WelbeMexRewardCreateActivity.class,
                Backends.awaitStarted(WelbeMexRewardCreateActivity.class)).setup().get();
        WelbeMexFragment form = (WelbeMexFragment) create.getSupportFragmentManager().findFragmentById(R.id.container);
        // The test waits for the driver types before filling the form.
        Backends.awaitUntil(() -> form.views.driverTypeSpinner.getAdapter() != null);
        form.views.pointsInput.setText(points);
        form.views.rewardInput.setText(reward);
        shadowOf(create).clickMenuItem(R.id.check);
        // Returned after it closes; callers reuse its intent as the request to deliver a result
        // for.
        Backends.awaitUntil(create::isFinishing);
        return create;
    }

    /** A signed-in user's app created through the app, made premium by a membership whose payment the test reports as received. */
    private static String premiumApp(String username) throws Exception {
        return AppTab.app(backend, username, "premium").getString("unique_id");
    }

    /** The points screen once the owner has switched points on there and saved (drivers switched on in the hub on the way), opened again. */
    private static MyAppWelbeMexFragment pointsOn(String appId) throws Exception {
        // The first visit turns the hub's driver switch on.
        MyAppWelbeMexFragment points = fromDriverHub(appId, true);
        Backends.awaitUntil(() -> points.app != null);
        // Checking the switch doesn't save; the check menu item does, and the screen then
        // finishes.
        points.views.flagSwitch.setChecked(true);
        shadowOf(points.getActivity()).clickMenuItem(R.id.check);
        Backends.awaitUntil(points.getActivity()::isFinishing);
        // Reopened so the caller gets a new screen showing the saved state.
        return fromDriverHub(appId, false);
    }

    /** The points screen: the App tab's driver tile, the hub (its driver switch turned on the first time) and its points tile. */
    private static MyAppWelbeMexFragment fromDriverHub(String appId, boolean switchDriversOn) throws Exception {
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(appId);
        Backends.tap(tab.views.driverLayout);
        MyAppDriverActivity hubScreen = Robolectric.buildActivity(MyAppDriverActivity.class, Backends.awaitStarted(MyAppDriverActivity.class)).setup().get();
        MyAppDriverFragment hub = (MyAppDriverFragment) hubScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The hub loads its app before the switch is touched.
        Backends.awaitUntil(() -> hub.app != null);
        if (switchDriversOn) {
            hub.views.driverSwitch.setChecked(true);
        }
        // The points tile gets its click listener after the hub has loaded, so the test waits for
        // the listener before tapping.
        Backends.awaitUntil(() -> hub.views.pointLayout.hasOnClickListeners());
        Backends.tap(hub.views.pointLayout);
        // Its first layout makes the pager's pages at once, before the points arrive, as a device's first frame does.
        org.robolectric.android.controller.ActivityController<MyAppWelbeMexActivity> started = Robolectric.buildActivity(
                MyAppWelbeMexActivity.class, Backends.awaitStarted(MyAppWelbeMexActivity.class)).create().visible().start();
        // Laid out between start and postCreate at 1080 by 1920.
        layOut(started.get().getWindow().getDecorView());
        MyAppWelbeMexActivity screen = started.postCreate(null).resume().get();
        // Runs the posted work so the container's fragment and its pages exist before the caller
        // uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return (MyAppWelbeMexFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Measures and lays out any view at exactly 1080 by 1920, so lists bind rows and have view
     * holders. Returns the same view for chaining.
     */
    private static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
