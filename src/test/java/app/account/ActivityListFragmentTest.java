/*
 * An end-to-end Robolectric test against a local backend server: a seller turns on order QR codes
 * in the app's order settings, a customer orders a product, and the seller scans that order's id
 * from the Activity tab. The server starts once per class and its address is published through the
 * "backend.url" system property. The steps are strictly ordered: each screen is built from the
 * intent the previous tap started, and awaitUntil polls until asynchronous loads have finished.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.QRScanActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingOrderActivity;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inbox.MainFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp5.MyAppOrderSettingFragment;
import backend.BackendServer;

/** The Activity tab's QR scan: once the seller's app shows order codes, a scanned order code opens that sold order. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The property is set from baseUrl after start, so it carries whatever address the server
        // actually bound.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so later classes do not pick up this server's address.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aScannedOrderCodeOpensTheSoldOrder() throws Exception {
        Backends.signIn(backend, "seno");
        JSONObject app = Backends.createApp(backend, "seno", "Servis Seno", false);
        // The order settings: orders show their QR code.
        MainFragment home = home(Robolectric.buildActivity(MainAct.class).setup().get());
        // Page 1 of the home pager is the app dashboard; its views stay null until the fragment
        // inflates, hence the wait.
        MyAppDashboardFragment tab = (MyAppDashboardFragment) home.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.views != null);
        com.welvevex.buataplikasiandroid.Backends.tap(tab.views.appSettingApp);
        // Robolectric does not launch the started activity itself, so the settings screen is built
        // from the intent the tap started.
        MyAppSettingListActivity settings = Robolectric.buildActivity(MyAppSettingListActivity.class, Backends.awaitStartedActivity()).setup().get();
        com.welvevex.buataplikasiandroid.Backends.tap(settings.findViewById(R.id.setting_order));
        MyAppSettingOrderActivity orders = Robolectric.buildActivity(MyAppSettingOrderActivity.class, Backends.awaitStartedActivity()).setup().get();
        MyAppOrderSettingFragment form = (MyAppOrderSettingFragment) orders.getSupportFragmentManager().findFragmentById(R.id.container);
        // form.settings is filled asynchronously; the switch is flipped only once it is set.
        Backends.awaitUntil(() -> form.settings != null);
        form.views.showQrSwitch.setChecked(true);
        // The check menu item saves the settings; the activity finishing marks the save as done.
        shadowOf(orders).clickMenuItem(R.id.check);
        Backends.awaitUntil(orders::isFinishing);

        // A customer finds the seller's product, added on the list form, and orders it in the cart.
        Market.addProduct(backend, OrderFixtures.listComponent(backend, "seno", app.getString("unique_id")), "Servis ringan", 75000, 1000);
        Backends.signIn(backend, "citra");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("servis").holder.addCartButton);
        // The order id from the checkout intent is both the text scanned below and the extra
        // expected on the detail screen.
        String orderId = Market.checkout(backend, "", 0).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        // The seller opens the app again: the screens it had open are closed.
        Backends.signIn(backend, "seno");
        // Earlier screens are closed and a fresh MainAct built, so the home screen loads the saved
        // QR setting anew.
        OrderFixtures.closeAll();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainFragment shown = home(main);
        // allowQr reaches 1 only once the seller's app settings have loaded; the scan button is
        // checked after that.
        Backends.awaitUntil(() -> main.allowQr == 1);
        shown.views.mainTab.getTabAt(0).select();
        // Idling the main looper runs the work the tab switch posted before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityListFragment activity = (ActivityListFragment) shown.pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, activity.views.scanQrButton.getVisibility());

        // Granted ahead of the tap that starts the scanner.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.welvevex.buataplikasiandroid.Backends.tap(activity.views.scanQrButton);
        Intent scan = Backends.awaitStarted(QRScanActivity.class);
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, scan).setup().get();
        // The camera decodes the customer's order code.
        scanner.codeScanner.decodeCallback.onDecoded(new Result(orderId, null, null, BarcodeFormat.QR_CODE));
        // Idling the main looper runs the decode callback's posted work, which sets the scanner's
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner's result intent is handed to MainAct by hand; that is how it receives the
        // scanned text.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent opened = Backends.awaitStarted(OrderSellDetailActivity.class);
        assertEquals(OrderSellDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen gets the scanned text as its selected order id extra.
        assertEquals(orderId, opened.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }

    /**
     * Returns MainAct's current fragment as the home fragment, only after its apps list and the
     * activity's appUniqueId have loaded.
     */
    private static MainFragment home(MainAct main) throws Exception {
        MainFragment home = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        return home;
    }
}
