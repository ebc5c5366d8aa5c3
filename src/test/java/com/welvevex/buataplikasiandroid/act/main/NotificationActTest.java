/*
 * Drives the notification screen against a BackendServer started once for the class, whose base
 * URL reaches the app through the backend.url system property. Each test signs a user in and seeds
 * orders or notices on the backend. It then opens NotificationAct through MainAct's notification
 * button and checks what its lists and its Shopping page show. open() and close() share the
 * controller field, so one notification screen is alive at a time, and the @After close tears down
 * whichever was opened last.
 */
package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.inbox.NotificationFragment;
import backend.BackendServer;
import backend.Home;
import backend.Orders;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

@RunWith(RobolectricTestRunner.class)
public class NotificationActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is removed before the server stops, so nothing reading backend.url
        // afterwards gets this stopped server's address.
        System.clearProperty("backend.url");
        backend.stop();
    }

    private ActivityController<NotificationAct> controller;

    /** The screen that MainAct's notification button opens; destroyed after the test, as a closed one is. */
    private NotificationAct open() throws Exception {
        // A test that opens a second screen, as the seller's check after the buyer's does, first
        // tears the earlier one down through close(), which also resets the field to null.
        if (controller != null) {
            close();
        }
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        com.welvevex.buataplikasiandroid.Backends.tap(main.findViewById(R.id.icon_notification));
        // NotificationAct is built from the intent that awaitStarted hands back after the tap, not
        // from a blank intent.
        controller = Robolectric.buildActivity(NotificationAct.class, Backends.awaitStarted(NotificationAct.class)).setup();
        NotificationAct act = controller.get();
        // The tests read notifications straight after open() returns, so open() waits until the
        // screen has filled the list.
        Backends.awaitUntil(() -> act.notifications != null);
        return act;
    }

    @After
    public void close() {
        // This runs after every test and from open(), and it expects a controller to exist; each
        // test here opens at least one screen.
        controller.pause().stop().destroy();
        controller = null;
    }

    /** An order placed through the app: its notice shows in the buyer's Shopping page and, with the buyer's name, in the seller's sales. */
    @Test
    public void anOrdersNoticeReachesTheBuyersShoppingAndTheSellersSales() throws Exception {
        JSONObject shop = Market.shop(backend, "ani", "Toko Ani", true);
        Market.addProduct(backend, shop.getString("list_component"), "Kue Lapis", 15000, 500);
        Backends.signIn(backend, "budi");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kue").holder.addCartButton);
        Market.checkout(backend, "", 0);
        // a notice that the backend sends on its own (the operator's)
        Home.notify(backend, "budi", "premium", new JSONObject().put("attr_name", "Premium aktif").put("attr1", 1).put("attr2", 1));

        NotificationAct buyer = open();
        // Only one order is placed among this class's tests, so the first order in the backend's
        // map is the one checked out above.
        JSONObject order = Orders.orders(backend).values().iterator().next();
        // The assertions require newest first: the operator notice, sent after checkout, is at
        // index 0, and the order's notice, titled with its order number, is at index 1.
        assertEquals("Premium aktif", buyer.notifications.get(0).attrName);
        assertEquals(order.getString("order_no"), buyer.notifications.get(1).attrName);
        NotificationFragment shopping = OrderFixtures.page(buyer, NotificationFragment.class);
        Backends.awaitUntil(() -> shopping.viewHolder.notificationList.getAdapter() != null);
        assertEquals(buyer.notifications.size(), shopping.viewHolder.notificationList.getAdapter().getItemCount());
        assertEquals(View.GONE, shopping.viewHolder.emptyNotificationText.getVisibility());

        Backends.signIn(backend, "ani");
        NotificationAct seller = open();
        // The seller's sales list fills separately, so the wait is for a non-empty list, not just
        // a non-null one.
        Backends.awaitUntil(() -> seller.salesNotifications != null && !seller.salesNotifications.isEmpty());
        assertEquals(order.getString("customer_name"), seller.salesNotifications.get(0).customerName);
    }

    @Test
    public void withoutNotificationsThePageSaysSo() throws Exception {
        Backends.signIn(backend, "eko");
        NotificationFragment shopping = OrderFixtures.page(open(), NotificationFragment.class);
        assertEquals(View.VISIBLE, shopping.viewHolder.emptyNotificationText.getVisibility());
        assertEquals(View.GONE, shopping.viewHolder.notificationList.getVisibility());
    }

    /** A notification screen rebuilt (a rotation) lists the notices again. */
    @Test
    public void aRebuiltScreenListsTheNotices() throws Exception {
        Backends.signIn(backend, "fajar");
        Home.notify(backend, "fajar", "premium", new JSONObject().put("attr_name", "Premium aktif").put("attr1", 1).put("attr2", 1));
        open();
        // recreate() rebuilds the activity under the same controller, so the fragment is taken
        // from controller.get() again rather than from the screen open() returned.
        controller.recreate();
        NotificationFragment shopping = OrderFixtures.page(controller.get(), NotificationFragment.class);
        Backends.awaitUntil(() -> shopping.viewHolder.notificationList.getAdapter() != null);
        // There is exactly one row: fajar's single premium notice, listed again by the rebuilt
        // screen.
        assertEquals(1, shopping.viewHolder.notificationList.getAdapter().getItemCount());
    }
}
