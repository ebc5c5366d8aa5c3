package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.volley.RequestQueue;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.act.item.ItemViewCourierTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.NumberFormat;

import app.order.OrderDetailFragment;
import backend.Drivers;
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

    /**
     * A courier order that a customer placed in a shop's built app, opened from the customer's
     * Shopping list: its map shows, the customer's position goes to the server and the driver's
     * marker stands where the driver last was.
     */
    @Test
    public void theBuyerFollowsTheDriverOfACourierOrder() throws Exception {
        JSONObject shop = Market.shop(backend, "kurir", "Toko Kurir", false);
        // the courier form shows for premium lists only: the owner pays a month first
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        Drivers.seedDriver(backend, shop.getString("unique_id"), new JSONObject().put("view_uid", "drv-k1").put("username", "bayu")
                .put("name", "Bayu").put("driver_status", 2));
        String courier = Market.addItem(backend, shop.getString("list_component"), 3, "Kurir Kilat", 3000, 0);
        // the customer orders the ride in the shop's built app, which then looks for a driver
        Backends.signIn(backend, "nina");
        JSONObject order = Orders.courierOrder(backend, "nina", courier, new double[] {-8.65, 115.22}, new double[] {-8.70, 115.17});
        Backends.postAsSignedIn(backend, "/api/v3/order/driver_find.php", "unique_id=" + order.getString("unique_id"));
        // the driver app posts the driver's positions on the way
        Backends.signIn(backend, "bayu");
        for (String at : new String[] {"lat=-8.66&lng=115.21", "lat=-8.67&lng=115.20"}) {
            Backends.postAsSignedIn(backend, "/api/v3/basic/location_update_order.php", "order_unique_id=" + order.getString("unique_id") + "&" + at);
        }

        ItemViewCourierTest.deviceAt(-8.69, 115.18);
        OrderDetailActivity screen = OrderFixtures.openFromShopping(backend, "nina", OrderDetailActivity.class);
        OrderDetailFragment detail = (OrderDetailFragment) Market.shown(screen);
        Backends.awaitUntil(() -> screen.driverMarker != null);
        android.view.View map = detail.slidingHolder.mapFragment.getView();
        assertTrue(map.isShown() && map.getWidth() > 0 && map.getHeight() > 0);
        assertEquals(-8.69, order.getDouble("customer_lat"), 1e-9);
        assertEquals(115.18, order.getDouble("customer_lng"), 1e-9);
        assertEquals(-8.67, screen.driverMarker.getPosition().latitude, 1e-9);
        assertEquals(115.20, screen.driverMarker.getPosition().longitude, 1e-9);
    }

    /** The order's screen, left before the order came and shown again, loads the order. */
    @Test
    public void theOrderLeftBeforeItCameLoadsOnReturn() throws Exception {
        Intent placed = OrderFixtures.placeOrder(backend);
        String orderId = placed.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        // the queue is held, so the order's load is still unanswered when the screen stops
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        ActivityController<OrderDetailActivity> screen;
        try {
            screen = Robolectric.buildActivity(OrderDetailActivity.class, placed).setup();
            screen.pause().stop();
        } finally {
            queue.start();
        }
        OrderDetailFragment fragment = (OrderDetailFragment) Market.shown(screen.get());
        screen.start().resume();

        Backends.awaitUntil(() -> fragment.order != null);
        assertEquals(Orders.orders(backend).get(orderId).getString("order_no"), fragment.detailHolder.orderNumber.getText().toString());
    }
}
