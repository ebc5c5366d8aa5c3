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
import app.util2.NotificationTab;
import backend.BackendServer;
import backend.Home;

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
        System.clearProperty("backend.url");
        backend.stop();
    }

    private ActivityController<NotificationAct> controller;

    /** The screen as MainAct starts it; destroyed after the test, as a closed one is (its pages are shared). */
    private NotificationAct open() {
        controller = Robolectric.buildActivity(NotificationAct.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theOwnersNotificationsLoadIntoTheirPages() throws Exception {
        Backends.signIn(backend, "ani");
        Home.notify(backend, "ani", "premium", new JSONObject().put("attr_name", "Premium aktif").put("attr1", 1).put("attr2", 1));
        Home.notify(backend, "ani", "shopping", new JSONObject().put("attr_name", "Pesanan dikirim").put("status", 2));
        Home.notify(backend, "ani", "sales", new JSONObject().put("attr_name", "Produk terjual").put("customer_name", "Budi"));

        NotificationAct act = open();
        Backends.awaitUntil(() -> act.notifications != null);

        assertEquals(2, act.notifications.size());
        assertEquals("Premium aktif", act.notifications.get(0).attrName);
        assertEquals("Budi", act.salesNotifications.get(0).customerName);
        NotificationFragment shopping = (NotificationFragment) NotificationTab.SHOPPING.fragment;
        assertEquals(2, shopping.viewHolder.notificationList.getAdapter().getItemCount());
        assertEquals(View.GONE, shopping.viewHolder.emptyNotificationText.getVisibility());
    }

    @Test
    public void withoutNotificationsThePageSaysSo() throws Exception {
        Backends.signIn(backend, "eko");
        NotificationAct act = open();
        Backends.awaitUntil(() -> act.notifications != null);

        NotificationFragment shopping = (NotificationFragment) NotificationTab.SHOPPING.fragment;
        assertEquals(View.VISIBLE, shopping.viewHolder.emptyNotificationText.getVisibility());
        assertEquals(View.GONE, shopping.viewHolder.notificationList.getVisibility());
    }
}
