package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewCourierTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverActivityTest;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.cart.CartFragment;
import app.cart.PaymentTypeFragment;
import app.itemview.ItemViewCourierFragment;
import backend.Drivers;
import backend.Orders;

/** An order that the shop's own drivers carry: the checkout looks for one of them. */
public class OrderDriverFindActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** With the shop's drivers on (a premium owner's hub), an order sent by its own courier finds an accepted driver. */
    @Test
    public void theCheckoutOfAnOrderForTheShopsDriversFindsAnAcceptedDriver() throws Exception {
        JSONObject order = driverOrder(backend);
        Backends.awaitUntil(() -> "drv-s1".equals(order.optString("driver_assigned")));
        assertEquals(24000, order.getLong("freight_charge"));
    }

    /**
     * The shop of "sopir" (drivers on, the accepted driver Joko "drv-s1", user "joko"), a buyer's
     * order of its food sent by its own courier, checked out: the order, whose driver search the
     * checkout started.
     */
    public static JSONObject driverOrder(backend.BackendServer backend) throws Exception {
        JSONObject shop = Market.shop(backend, "sopir", "Toko Sopir", true, false);
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        MyAppDriverActivityTest.hubOn(shop);
        // a driver who registered through the driver app and whom the owner accepted
        Drivers.seedDriver(backend, shop.getString("unique_id"), new JSONObject().put("view_uid", "drv-s1").put("username", "joko")
                .put("name", "Joko").put("driver_status", 2));
        Market.addProduct(backend, shop.getString("list_component"), "Nasi Goreng", 20000, 500);
        Market.addItem(backend, shop.getString("list_component"), 3, "Kurir Sopir", 3000, 0);

        Backends.signIn(backend, "rudi");
        ItemViewCourierTest.deviceAt(-8.65, 115.22);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("nasi").holder.addCartButton);
        CartAct cart = Robolectric.buildActivity(CartAct.class, Market.started(CartAct.class)).setup().get();
        Intent addressForm = Market.started(MyUserAddressUpdateActivity.class);
        Market.fillAddress(addressForm);
        shadowOf(cart).receiveResult(addressForm, Activity.RESULT_OK, null);
        // the shop's one courier opens to choose the route, which comes back to the cart with its price
        Intent courier = Market.started(ItemViewAct.class);
        ItemViewAct screen = Robolectric.buildActivity(ItemViewAct.class, courier).setup().get();
        Backends.awaitUntil(() -> Market.shown(screen) instanceof ItemViewCourierFragment);
        ItemViewCourierFragment route = (ItemViewCourierFragment) Market.shown(screen);
        ItemViewCourierTest.route(route);
        com.welvevex.buataplikasiandroid.Backends.tap(route.views.buyButton);
        Backends.awaitUntil(screen::isFinishing);
        shadowOf(cart).receiveResult(courier, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Backends.awaitUntil(() -> Market.shown(cart) instanceof CartFragment);
        CartFragment fragment = (CartFragment) Market.shown(cart);
        assertEquals(24000, fragment.checkout.shipping.price);

        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.paymentTypeButton2);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentTypeFragment payment = (PaymentTypeFragment) Market.shown(cart);
        Backends.awaitUntil(() -> payment.views.list.getAdapter() != null);
        shadowOf(payment.views.list).populateItems();
        com.welvevex.buataplikasiandroid.Backends.tap(payment.views.list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.checkoutButton);

        Intent find = Market.started(OrderDriverFindActivity.class);
        Robolectric.buildActivity(OrderDriverFindActivity.class, find).setup();
        return Orders.orders(backend).get(find.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }
}
