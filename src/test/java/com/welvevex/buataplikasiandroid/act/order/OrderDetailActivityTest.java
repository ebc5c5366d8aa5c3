package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;

import app.order.OrderDetailFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends OrderFixtures.Shop {

    /** The order's screen, as the cart's checkout opens it, shows the order and opens the complaint form. */
    @Test
    public void theBuyerSeesTheOrderAndCanComplain() throws Exception {
        Intent placed = OrderFixtures.placeOrder(backend);
        String orderId = placed.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        OrderDetailFragment fragment = (OrderDetailFragment) Market.shown(Robolectric.buildActivity(OrderDetailActivity.class, placed).setup().get());
        Backends.awaitUntil(() -> fragment.order != null);

        assertEquals(Orders.orders(backend).get(orderId).getString("order_no"), fragment.detailHolder.orderNumber.getText().toString());
        assertEquals(NumberFormat.getNumberInstance().format(15000), fragment.detailHolder.totalPrice.getText().toString());
        assertEquals(1, fragment.detailHolder.lineList.getAdapter().getCount());

        Backends.tap(fragment.buttonHolder.complainButton);
        assertEquals(orderId, Market.started(OrderGiveComplainActivity.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }
}
