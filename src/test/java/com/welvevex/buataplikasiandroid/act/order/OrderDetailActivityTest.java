package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

import app.order.OrderDetailFragment;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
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

    private static OrderDetailFragment open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        return (OrderDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theBuyerSeesTheOrderAndCanComplain() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend);
        OrderDetailFragment fragment = open(orderId);
        Backends.awaitUntil(() -> fragment.order != null);

        assertEquals(Orders.orders(backend).get(orderId).getString("order_no"), fragment.detailHolder.orderNumber.getText().toString());
        assertEquals(NumberFormat.getNumberInstance().format(15000), fragment.detailHolder.totalPrice.getText().toString());
        assertEquals(1, fragment.detailHolder.lineList.getAdapter().getCount());

        fragment.buttonHolder.complainButton.performClick();
        Intent next = Backends.awaitNextActivity(fragment.getActivity());
        assertEquals(OrderGiveComplainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }

    @Test
    public void anOrderOfSomeoneElseShowsTheServerMessage() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend);
        OrderFixtures.buyerWithCart(backend, 0);
        OrderDetailFragment fragment = open(orderId);
        Backends.awaitUntil(() -> "order not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fragment.order);
    }
}
