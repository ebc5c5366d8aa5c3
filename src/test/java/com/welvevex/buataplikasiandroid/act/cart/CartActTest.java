package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.cart.CartFragment;
import app.itemview.ProductViewFragment;
import app.cart.PaymentTypeFragment;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class CartActTest {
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

    private static CartAct openCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartAct.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", OrderFixtures.shopApp);
        return Robolectric.buildActivity(CartAct.class, intent).setup().get();
    }

    private static Fragment shown(CartAct cart) {
        return cart.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void buyingFromTheProductScreenFillsTheCart() throws Exception {
        String buyer = OrderFixtures.buyerWithCart(backend, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemViewAct.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", OrderFixtures.product);
        ItemViewAct item = Robolectric.buildActivity(ItemViewAct.class, intent).setup().get();
        Backends.awaitUntil(() -> item.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        ProductViewFragment product = (ProductViewFragment) item.getSupportFragmentManager().findFragmentById(R.id.container);

        product.holder.w.performClick();
        Intent next = Backends.awaitNextActivity(item);
        assertEquals(CartAct.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderFixtures.shopApp, next.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id"));
        assertEquals(1, Orders.cart(backend, buyer).size());

        CartAct cart = Robolectric.buildActivity(CartAct.class, next).setup().get();
        CartFragment fragment = (CartFragment) shown(cart);
        Backends.awaitUntil(() -> fragment.checkout != null);
        assertEquals("Kopi", fragment.checkout.items.get(0).title);
        assertEquals(1, fragment.views.cartList.getAdapter().getCount());
    }

    @Test
    public void cartShowsWhatWasAddedAndCheckoutStoresTheOrder() throws Exception {
        String buyer = OrderFixtures.buyerWithCart(backend, 2);
        CartAct cart = openCart();
        CartFragment fragment = (CartFragment) shown(cart);
        Backends.awaitUntil(() -> fragment.checkout != null);
        assertEquals(1, fragment.views.cartList.getAdapter().getCount());
        assertEquals(java.text.NumberFormat.getNumberInstance().format(30000), fragment.views.totalItemCount.getText().toString());
        assertEquals("Budi", fragment.checkout.recipientName);

        fragment.views.paymentTypeButton2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentTypeFragment payment = (PaymentTypeFragment) shown(cart);
        Backends.awaitUntil(() -> payment.views.listView.getAdapter() != null);
        ListView list = payment.views.listView;
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CartFragment back = (CartFragment) shown(cart);
        assertEquals(2, back.checkout.itemCount);

        back.views.checkoutButton.performClick();
        Intent next = Backends.awaitNextActivity(cart);
        assertEquals(com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = Orders.orders(backend).get(next.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        assertEquals(30000, order.getLong("total_price"));
        assertEquals(2, order.getJSONArray("lines").getJSONObject(0).getInt("quantity"));
        assertEquals(2, order.getInt("payment_type"));
        assertTrue(Orders.cart(backend, buyer).isEmpty());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutWaitsForAPaymentType() throws Exception {
        OrderFixtures.buyerWithCart(backend, 1);
        CartAct cart = openCart();
        CartFragment fragment = (CartFragment) shown(cart);
        Backends.awaitUntil(() -> fragment.checkout != null);
        int ordersBefore = Orders.orders(backend).size();

        fragment.views.checkoutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cart.getString(R.string.cart_payment_type_not_select_payment_type), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.views.checkoutButton.isEnabled());
        assertEquals(ordersBefore, Orders.orders(backend).size());
    }

    @Test
    public void aBuyerWithoutAnAddressIsAskedForOne() throws Exception {
        Backends.signIn(backend, "noaddress");
        OrderFixtures.post(backend, "/api/v3/item/add_cart.php", "token="
                + new app.session.AppPrefs(RuntimeEnvironment.getApplication()).getUserToken() + "&view_uid=" + OrderFixtures.product);
        CartAct cart = openCart();
        Intent next = Backends.awaitNextActivity(cart);
        assertEquals(com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyCartShowsTheServerMessage() throws Exception {
        OrderFixtures.buyerWithCart(backend, 0);
        CartAct cart = openCart();
        Backends.awaitUntil(() -> "your cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((CartFragment) shown(cart)).checkout);
        assertFalse(cart.isFinishing());
    }
}
