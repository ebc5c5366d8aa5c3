package com.welvevex.buataplikasiandroid.act.ordersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ordersell.OrderSellDetailFragment;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderSellDetailActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        OrderFixtures.seller(backend);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A buyer's new order, opened by the seller. */
    private static OrderSellDetailFragment openNewOrder() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend);
        Backends.signIn(backend, "toko");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSellDetailActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        OrderSellDetailActivity activity = Robolectric.buildActivity(OrderSellDetailActivity.class, intent).setup().get();
        OrderSellDetailFragment fragment = (OrderSellDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.orderDetail != null);
        return fragment;
    }

    @Test
    public void theSellerAcceptsANewOrder() throws Exception {
        OrderSellDetailFragment fragment = openNewOrder();
        assertEquals("Budi", fragment.orderViews.fullName.getText().toString());
        assertEquals(fragment.getString(R.string.order_sell_detail_button_accept), fragment.toolbarViews.actionButton.getText().toString());

        fragment.toolbarViews.actionButton.performClick();
        Backends.awaitUntil(() -> fragment.orderDetail.orderStatus == 2);
        assertEquals(2, Orders.orders(backend).get(fragment.orderId).getInt("order_status"));
        assertEquals(View.GONE, fragment.toolbarViews.actionButton.getVisibility());
    }

    @Test
    public void anOrderTakenMeanwhileShowsTheServerMessage() throws Exception {
        OrderSellDetailFragment fragment = openNewOrder();
        Orders.orders(backend).get(fragment.orderId).put("order_status", 2);

        fragment.toolbarViews.actionButton.performClick();
        Backends.awaitUntil(() -> "order already accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fragment.toolbarViews.actionButton.isEnabled());
    }
}
