/*
 * Checks what the seller sees when one order is accepted on one screen while a second screen for
 * it is still open. Both screens come from openFromSales on the same latest Sales notice, so each
 * holds the order as it was before either accept.
 */
package com.welvevex.buataplikasiandroid.act.ordersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ordersell.OrderSellDetailFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderSellDetailActivityTest extends OrderFixtures.Shop {

    /** The seller has a new order open twice (from the Sales notices): taken on one screen, the other's accept shows the server's message. */
    @Test
    public void anOrderTakenMeanwhileShowsTheServerMessage() throws Exception {
        OrderFixtures.placeOrder(backend);
        // The stale screen is opened first and keeps the order as loaded, before the accept on the
        // other screen changes it.
        OrderSellDetailFragment stale = OrderFixtures.openFromSales(backend, "toko");
        OrderSellDetailFragment fragment = OrderFixtures.openFromSales(backend, "toko");
        assertEquals("Budi Santoso", fragment.orderViews.fullName.getText().toString());
        Backends.tap(fragment.toolbarViews.actionButton);
        Backends.awaitUntil(() -> fragment.orderDetail.orderStatus == 2);
        // Status 2 is expected both on the screen that accepted and in the backend's stored order.
        assertEquals(2, Orders.orders(backend).get(fragment.orderId).getInt("order_status"));

        Backends.tap(stale.toolbarViews.actionButton);
        // The stale screen still shows the old state, so its accept reaches the server, which
        // refuses it; the toast carries the server's text as it stands.
        Backends.awaitUntil(() -> "order already accepted".equals(ShadowToast.getTextOfLatestToast()));
        // The action button is enabled again after the refusal, so the seller is not left with a
        // dead button.
        assertTrue(stale.toolbarViews.actionButton.isEnabled());
    }
}
