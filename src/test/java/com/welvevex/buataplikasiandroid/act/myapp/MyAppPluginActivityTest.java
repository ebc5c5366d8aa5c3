/*
 * Drives the App tab's plugin screens under Robolectric against a local backend server that is
 * started once for the class and shared by all its tests. Each test gets a fresh user name from a
 * static counter and a new app, so tests share the server but not an app. The helpers chain
 * together: plugins waits for the list fragment's data and lays out its RecyclerView so rows get
 * bound, row scrolls through positions to find a row by its shown name, and page opens that row's
 * plugin page and waits for it to load. The tests then follow checkout, confirmation, a trial
 * request and a detail save, and check both fragment fields and the JSON the backend holds.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static com.welvevex.buataplikasiandroid.act.myapp.MyAppOwnerSettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.myapp3.PluginDetailFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp3.MyAppPluginCheckoutFragment;
import app.myapp3.MyAppPluginFragment;
import app.myapp3.ShowPluginFragment;
import app.myapp3.PluginConfirmationFragment;
import backend.BackendServer;
import backend.Plugins;

/** The App tab's plugins: the list, a plugin's page, its order (left unpaid), a free trial asked for, a plugin the app has. */
@RunWith(RobolectricTestRunner.class)
public class MyAppPluginActivityTest {
    /**
     * Shared by every test in the class; set before the first test runs and stopped after the last
     * one.
     */
    private static BackendServer backend;
    /**
     * Static, so the count keeps rising across the new instance JUnit creates for each test.
     */
    private static int users;

    private String username;
    private JSONObject app;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port; the base URL it ends up with is what goes
        // into the property below.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so code that runs later in the same JVM does not see
        // the URL of a stopped server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Before
    public void createApp() throws Exception {
        // Pre-increment yields plugin1, plugin2 and so on, so each test signs up a user name that
        // no earlier test used.
        username = "plugin" + (++users);
        app = AppTab.app(backend, username);
    }

    /** The plugin list, loaded. */
    private MyAppPluginFragment plugins(MyAppPluginActivity activity) throws Exception {
        MyAppPluginFragment list = (MyAppPluginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's plugins field stays null until its load finishes, and awaitUntil polls
        // until it is set.
        Backends.awaitUntil(() -> list.plugins != null);
        RecyclerView rows = list.holder.pluginList;
        // An exact 800 by 3000 pixel measure and layout gives the RecyclerView a size, so it has
        // room to create view holders for its rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 3000);
        return list;
    }

    /** The row of the plugin of this name. */
    private static View row(MyAppPluginFragment list, String name) {
        // Walks the adapter positions in order and returns the first row whose shown name equals
        // the given text exactly.
        for (int i = 0; i < list.plugins.size(); i++) {
            // scrolled to, as a user scrolls to a row below the screen
            list.holder.pluginList.scrollToPosition(i);
            // Idling the main looper lets the scroll run and bind the row before its view holder
            // is looked up.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = list.holder.pluginList.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.plugin_name)).getText())) {
                return row;
            }
        }
        // Reached only when no row matches, so a renamed or missing plugin fails with the name it
        // was looked up by.
        throw new AssertionError("no plugin " + name);
    }

    /** A plugin's page, opened from its row and loaded. */
    private static ShowPluginFragment page(MyAppPluginFragment list, String name) throws Exception {
        MyAppShowPluginActivity show = open(row(list, name), MyAppShowPluginActivity.class);
        ShowPluginFragment page = (ShowPluginFragment) show.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page's plugin field is set once its data has loaded; fields read before then would
        // still be empty.
        Backends.awaitUntil(() -> page.plugin != null);
        return page;
    }

    @Test
    public void twoMonthsOfAPluginAreOrderedAndLeftUnpaid() throws Exception {
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        MyAppPluginFragment list = plugins(open(tab.views.appPlugin, MyAppPluginActivity.class));
        ShowPluginFragment page = page(list, "Google login");
        assertEquals("Customers sign in with their Google account", page.views.shortDescription.getText().toString());

        MyAppCheckoutPluginActivity checkout = open(page.views.button, MyAppCheckoutPluginActivity.class);
        MyAppPluginCheckoutFragment bill = (MyAppPluginCheckoutFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        // The plus button is awaited as enabled as well, so the tap is not made while the checkout
        // is still loading and the button is disabled.
        Backends.awaitUntil(() -> bill.checkout != null && bill.views.plusButton.isEnabled());
        Backends.tap(bill.views.plusButton);
        // One tap raises pluginNum from 1 to 2; the continue button is awaited too, so the tap
        // that follows opens the confirmation.
        Backends.awaitUntil(() -> bill.checkout.pluginNum == 2 && bill.views.continueButton.isEnabled());
        // Two months at 50,000 instead of 75,000.
        assertEquals(100000, bill.checkout.pluginTotal);
        // The discount is what the two months save: 2 × 75,000 − 2 × 50,000 = 50,000.
        assertEquals(50000, bill.checkout.pluginDiscount);

        MyAppPluginConfirmationActivity confirmation = open(bill.views.continueButton, MyAppPluginConfirmationActivity.class);
        PluginConfirmationFragment order = (PluginConfirmationFragment) confirmation.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> order.order != null);
        // The order names the plugin by its unique name, login_google, not by the title shown in
        // the list.
        assertEquals("login_google", order.order.pluginUniqueName);
        // The code is added to both sides, so this holds exactly when total is 100,000, the two
        // months' price without the unique code.
        assertEquals(100000 + order.order.confirmationCode, order.order.total + order.order.confirmationCode);
        @SuppressWarnings("unchecked")
        JSONObject stored = ((List<JSONObject>) backend.store.get("plugins.orders")).get(0);
        assertEquals(app.getString("view_uid"), stored.getString("app_vuid"));
        // A new order starts with status 0, unpaid.
        assertEquals(0, stored.getInt("order_status"));

        // "I have paid", Yes: the confirmation is sent for the order, which stays unpaid until its payment arrives.
        Backends.awaitUntil(() -> order.views.confirmationPaymentButton.getVisibility() == View.VISIBLE);
        com.welvevex.buataplikasiandroid.Backends.tap(order.views.confirmationPaymentButton);
        // Idling lets the dialog show, so the latest dialog read next is the one this tap opened.
        shadowOf(Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTab.start(Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.web.ConfirmPaymentActivity.class),
                com.welvevex.buataplikasiandroid.act.web.ConfirmPaymentActivity.class);
        // Confirming a payment sets payment_confirmed on the order but leaves order_status at 0.
        Backends.awaitUntil(() -> stored.optInt("payment_confirmed") == 1);
        assertEquals(0, stored.getInt("order_status"));

        // Unpaid: the list shows the plugin's price, with no end date.
        MyAppPluginFragment again = plugins(open(tab.views.appPlugin, MyAppPluginActivity.class));
        // A hidden date layout means the row has no end date to show.
        assertEquals(View.GONE, row(again, "Google login").findViewById(R.id.plugin_date_layout).getVisibility());
    }

    @Test
    public void theCopiedTotalIsTheAmountShownWithItsUniqueCode() throws Exception {
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        ShowPluginFragment page = page(plugins(open(tab.views.appPlugin, MyAppPluginActivity.class)), "Google login");
        MyAppCheckoutPluginActivity checkout = open(page.views.button, MyAppCheckoutPluginActivity.class);
        MyAppPluginCheckoutFragment bill = (MyAppPluginCheckoutFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        // No plus tap here, so the bill stays at one month.
        Backends.awaitUntil(() -> bill.checkout != null && bill.views.continueButton.isEnabled());
        MyAppPluginConfirmationActivity confirmation = open(bill.views.continueButton, MyAppPluginConfirmationActivity.class);
        PluginConfirmationFragment order = (PluginConfirmationFragment) confirmation.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> order.order != null);

        // The amount is compared as digits only: shown text such as "Rp 100.123" becomes "100123",
        // which must equal the clipboard text.
        Backends.tap(order.views.totalPaymentCopy);
        android.content.ClipboardManager clipboard = confirmation.getSystemService(android.content.ClipboardManager.class);
        // the transfer's amount as shown, its unique code included
        assertEquals(order.views.totalPayment.getText().toString().replaceAll("[^0-9]", ""),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The bill goes to the back before it arrives and comes back: it is shown and can be changed. */
    @Test
    public void theBillLeftBeforeItArrivesIsShownOnReturn() throws Exception {
        ShowPluginFragment page = page(plugins(open(AppTab.tab(AppTab.open(app)).views.appPlugin, MyAppPluginActivity.class)), "Google login");
        Backends.tap(page.views.button);
        // The started intent is taken rather than the built activity, so the test can build the
        // checkout itself while the queue is held.
        android.content.Intent intent = Backends.awaitStarted(MyAppCheckoutPluginActivity.class);
        // the queue held, so the bill is still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // With the queue stopped, the checkout's request stays pending through the lifecycle steps
        // below.
        Backends.stopQueue(queue);
        MyAppCheckoutPluginActivity checkout;
        try {
            // setup followed by pause, stop, restart, start and resume takes the screen to the
            // back and returns it while the bill is still unanswered.
            checkout = org.robolectric.Robolectric.buildActivity(MyAppCheckoutPluginActivity.class, intent).setup()
                    .pause().stop().restart().start().resume().get();
        } finally {
            // In finally, so the queue runs again even if building the activity throws; the held
            // request then completes and the bill arrives.
            queue.start();
        }
        MyAppPluginCheckoutFragment bill = (MyAppPluginCheckoutFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> bill.checkout != null && bill.views.plusButton.isEnabled());
        // With no plus tap, the count is still the starting one month.
        assertEquals(1, bill.checkout.pluginNum);
    }

    @Test
    public void aFreeTrialAskedForIsNotGrantedByTheRequest() throws Exception {
        MyAppPluginActivity activity = open(AppTab.tab(AppTab.open(app)).views.appPlugin, MyAppPluginActivity.class);
        ShowPluginFragment page = page(plugins(activity), "Invoice");
        Backends.tap(page.views.button);
        // The plugin page's button opens a dialog, and its positive button sends the trial
        // request.
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Backends.awaitUntil(() -> page.getActivity().isFinishing());
        // The page's activity finishes after the request, with a toast naming the plugin.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("14-day free trial of Invoice was asked for"));
        assertEquals("invoice", app.getJSONArray("plugin_trials").getString(0));
        // Holds when the app has no plugins object at all or has one without invoice: the request
        // is recorded in plugin_trials without activating the plugin.
        assertFalse(app.optJSONObject("plugins") != null && app.getJSONObject("plugins").has("invoice"));
    }

    @Test
    public void aPluginTheAppHasIsSwitchedOnFromItsDetail() throws Exception {
        // The plugin became the app's as a paid order makes it: a call of the stand-in.
        Plugins.activate(backend, username, app.getString("view_uid"), "login_google", 30);
        MyAppPluginFragment list = plugins(open(AppTab.tab(AppTab.open(app)).views.appPlugin, MyAppPluginActivity.class));
        MyAppPluginDetailActivity detail = open(row(list, "Google login"), MyAppPluginDetailActivity.class);
        PluginDetailFragment settings = (PluginDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> settings.plugin != null);
        // Owning the plugin does not switch it on; the switch starts unchecked.
        assertFalse(settings.views.pluginFlag.isChecked());

        settings.views.pluginFlag.setChecked(true);
        settings.views.webClientId.setText("1234-abc.apps.example");
        // The check menu item saves the detail; the activity finishes once the save succeeds.
        shadowOf(detail).clickMenuItem(R.id.check);
        Backends.awaitUntil(detail::isFinishing);
        JSONObject has = app.getJSONObject("plugins").getJSONObject("login_google");
        // The backend stores the flag as the string "1", not as a number.
        assertEquals("1", has.getString("active_flag"));
        assertEquals("1234-abc.apps.example", has.getJSONObject("metas").getString("web_client_id"));
    }

    @Test
    public void aDetailOpenedOfflineSaysItIsNotLoadedWhenSaved() throws Exception {
        Plugins.activate(backend, username, app.getString("view_uid"), "login_google", 30);
        MyAppPluginFragment list = plugins(open(AppTab.tab(AppTab.open(app)).views.appPlugin, MyAppPluginActivity.class));
        Backends.tap(row(list, "Google login"));
        android.content.Intent opened = Backends.awaitStarted(MyAppPluginDetailActivity.class);

        // The connection drops as the detail opens, and is back when the owner taps save.
        MyAppPluginDetailActivity detail = AppTab.startOffline(opened, MyAppPluginDetailActivity.class);
        // Its data never loaded, since the connection was down when it opened.
        PluginDetailFragment settings = (PluginDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);

        settings.views.pluginFlag.setChecked(true);
        shadowOf(detail).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        // Saving a detail whose data is missing shows data_not_loaded_error, and the screen stays
        // open for another try.
        assertEquals(detail.getString(R.string.data_not_loaded_error), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
